// Stand-in for the touch-effects library: the per-activity hook (plain; it applies no effect).
package com.lky.toucheffectsmodule.factory;

import android.app.Activity;

public class TouchEffectsFactory {

    public static void initTouchEffects(Activity activity) {
    }
}
