// Stand-in for the touch-effects library: the kinds of touch effect.
package com.lky.toucheffectsmodule.types;

public enum TouchEffectsWholeType {
    SCALE,
    NONE
}
