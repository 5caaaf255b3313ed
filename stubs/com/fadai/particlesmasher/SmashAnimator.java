// Stand-in for the particle-smasher library's smash animator: plain, start() gives the end state only (the view hidden).
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {

    private final View view;
    private int style;
    private float horizontalMultiple;
    private float verticalMultiple;

    public SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        this.style = style;
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        horizontalMultiple = multiple;
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        verticalMultiple = multiple;
        return this;
    }

    public void start() {
        view.setVisibility(View.INVISIBLE);
    }
}
