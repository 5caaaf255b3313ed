// Stand-in for the touch-effects library: keeps the app-wide touch-effect settings (plain; no effect is drawn).
package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import java.util.ArrayList;
import java.util.List;

public class TouchEffectsManager {

    private static final TouchEffectsManager INSTANCE = new TouchEffectsManager();

    private TouchEffectsWholeType wholeType = TouchEffectsWholeType.NONE;
    private TouchEffectsWholeType listWholeType = TouchEffectsWholeType.NONE;
    private final List<String> viewTypes = new ArrayList<>();

    private TouchEffectsManager() {
    }

    public static TouchEffectsManager build(TouchEffectsWholeType type) {
        INSTANCE.wholeType = type;
        return INSTANCE;
    }

    public TouchEffectsManager addViewType(String viewType) {
        viewTypes.add(viewType);
        return this;
    }

    public TouchEffectsManager setListWholeType(TouchEffectsWholeType type) {
        listWholeType = type;
        return this;
    }
}
