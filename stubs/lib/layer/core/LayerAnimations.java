// Stand-in for the dialog-layer library: ready-made in/out animators for a layer's content.
package lib.layer.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public final class LayerAnimations {

    private static final long DURATION = 300L;

    private LayerAnimations() {
    }

    // Zoom and fade, about the view's centre.
    public static Animator createInAnim(View v) {
        return zoom(v, 0.8f, 1f, 0f, 1f);
    }

    public static Animator createOutAnim(View v) {
        return zoom(v, 1f, 0.8f, 1f, 0f);
    }

    // Slide from/to below the view's own bottom edge; the height is read per frame, as the view may not be laid out yet.
    public static Animator createBottomInAnim(View v) {
        return slide(v, 1f, 0f);
    }

    public static Animator createBottomOutAnim(View v) {
        return slide(v, 0f, 1f);
    }

    private static Animator zoom(View v, float scaleFrom, float scaleTo, float alphaFrom, float alphaTo) {
        return ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFrom, scaleTo),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFrom, scaleTo),
                PropertyValuesHolder.ofFloat(View.ALPHA, alphaFrom, alphaTo)).setDuration(DURATION);
    }

    private static Animator slide(final View v, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(DURATION);
        animator.addUpdateListener(a -> v.setTranslationY((float) a.getAnimatedValue() * v.getHeight()));
        return animator;
    }
}
