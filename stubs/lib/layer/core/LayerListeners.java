// Stand-in for the dialog-layer library: the callbacks a DialogLayer takes.
package lib.layer.core;

import android.animation.Animator;
import android.view.View;

/**
 * Holds nested callback interfaces only; its private constructor blocks instantiation.
 */
public final class LayerListeners {

    private LayerListeners() {
    }

    public interface AnimatorCreator {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    public interface DataBinder {
        void bind(DialogLayer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(DialogLayer layer);

        void onDismiss(DialogLayer layer);
    }

    public interface OnLayerClickListener {
        void onClick(DialogLayer layer, View v);
    }
}
