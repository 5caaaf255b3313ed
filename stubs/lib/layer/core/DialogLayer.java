// Stand-in for the dialog-layer library: shows a layout over the activity in a full-screen layer on the window's decor view.
package lib.layer.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer {

    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnBack = true;
    private long animDuration = -1;
    private LayerListeners.AnimatorCreator animatorCreator;
    private LayerListeners.DataBinder dataBinder;
    private LayerListeners.OnVisibleChangeListener visibleChangeListener;
    private final List<Click> clicks = new ArrayList<>();
    private FrameLayout container;
    private View content;
    private Animator running;
    private OnBackPressedCallback backCallback;
    private boolean showing;

    private DialogLayer(Context ctx) {
        while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        activity = (Activity) ctx;
    }

    public static DialogLayer with(Context ctx) {
        return new DialogLayer(ctx);
    }

    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundColor(int colorInt) {
        backgroundColor = colorInt;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean b) {
        cancelableOnTouchOutside = b;
        return this;
    }

    public DialogLayer cancelableOnBack(boolean b) {
        cancelableOnBack = b;
        return this;
    }

    public DialogLayer animDuration(long ms) {
        animDuration = ms;
        return this;
    }

    public DialogLayer contentAnim(LayerListeners.AnimatorCreator c) {
        animatorCreator = c;
        return this;
    }

    public DialogLayer bindData(LayerListeners.DataBinder b) {
        dataBinder = b;
        return this;
    }

    public DialogLayer onVisibleChangeListener(LayerListeners.OnVisibleChangeListener l) {
        visibleChangeListener = l;
        return this;
    }

    public DialogLayer addOnClickListener(LayerListeners.OnLayerClickListener l, int... ids) {
        return addClicks(l, false, ids);
    }

    public DialogLayer addOnClickToDismissListener(LayerListeners.OnLayerClickListener l, int... ids) {
        return addClicks(l, true, ids);
    }

    public DialogLayer onClickToDismiss(int... ids) {
        return addClicks(null, true, ids);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) return;
        showing = true;
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        // Taps on the content itself are not outside taps.
        content.setClickable(true);
        container.addView(content);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        for (final Click click : clicks) {
            View view = content.findViewById(click.id);
            if (view == null) continue;
            view.setOnClickListener(v -> {
                if (click.listener != null) click.listener.onClick(this, v);
                if (click.dismiss) dismiss();
            });
        }
        if (dataBinder != null) dataBinder.bind(this);
        // Back is taken by the layer while it shows; it dismisses only when cancelable.
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) onBack();
            return true;
        });
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        animate(animatorCreator == null ? null : animatorCreator.inAnim(content), null);
        if (visibleChangeListener != null) visibleChangeListener.onShow(this);
    }

    // The views are removed when the out animator ends, or at once when there is none.
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        final View layer = container;
        animate(animatorCreator == null ? null : animatorCreator.outAnim(content), () -> {
            if (layer.getParent() != null) ((ViewGroup) layer.getParent()).removeView(layer);
            if (visibleChangeListener != null) visibleChangeListener.onDismiss(this);
        });
    }

    private void onBack() {
        if (cancelableOnBack) dismiss();
    }

    private DialogLayer addClicks(LayerListeners.OnLayerClickListener l, boolean dismiss, int... ids) {
        for (int id : ids) {
            clicks.add(new Click(id, l, dismiss));
        }
        return this;
    }

    private void animate(Animator animator, final Runnable end) {
        if (running != null) running.cancel();
        running = animator;
        if (animator == null) {
            if (end != null) end.run();
            return;
        }
        if (animDuration > 0) animator.setDuration(animDuration);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private static final class Click {
        final int id;
        final LayerListeners.OnLayerClickListener listener;
        final boolean dismiss;

        Click(int id, LayerListeners.OnLayerClickListener listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }
}
