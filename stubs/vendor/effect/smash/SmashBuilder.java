// Stand-in for the particle-smasher library's smash builder: plain, start() gives the end state only (the view hidden).
package vendor.effect.smash;

import android.view.View;

public class SmashBuilder {

    private final View view;
    private int style;
    private float horizontalFactor;
    private float verticalFactor;

    public SmashBuilder(View view) {
        this.view = view;
    }

    public SmashBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public SmashBuilder setHorizontalFactor(float factor) {
        horizontalFactor = factor;
        return this;
    }

    public SmashBuilder setVerticalFactor(float factor) {
        verticalFactor = factor;
        return this;
    }

    public void start() {
        view.setVisibility(View.INVISIBLE);
    }
}
