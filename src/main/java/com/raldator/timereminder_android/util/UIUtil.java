/*
 * Maps an event colour resource id to the triangle drawable for that colour, so a bubble's pointer
 * matches the event's colour. One switch lists fifteen colour ids, and every other id falls to the
 * 47cf7a triangle.
 */
package com.raldator.timereminder_android.util;

import com.raldator.timereminder_android.R;

public class UIUtil {
    // The bubble's triangle drawn in the event colour.
    public static int getBackground(int colorRes) {
        // Java needs each case label to be a constant expression, so this switch compiles only
        // while the R.color fields are compile-time constants.
        switch (colorRes) {
            case R.color.color_f07a46_100:
                return R.drawable.icon_trangle_f07a46;
            case R.color.color_e2aa74_100:
                return R.drawable.icon_trangle_e2aa74;
            case R.color.color_c372f2_100:
                return R.drawable.icon_trangle_c372f2;
            case R.color.color_f9768a_100:
                return R.drawable.icon_trangle_f9768a;
            case R.color.color_5fdadf_100:
                return R.drawable.icon_trangle_5fdadf;
            case R.color.color_ef585a_100:
                return R.drawable.icon_trangle_ef585a;
            case R.color.color_ebc752_100:
                return R.drawable.icon_trangle_ebc752;
            case R.color.color_9156fb_100:
                return R.drawable.icon_trangle_9156fb;
            case R.color.color_2e9eef_100:
                return R.drawable.icon_trangle_2e9eef;
            case R.color.color_2ec4f0_100:
                return R.drawable.icon_trangle_2ec4f0;
            case R.color.color_f09e16_100:
                return R.drawable.icon_trangle_f09e16;
            case R.color.color_a8ca4b_100:
                return R.drawable.icon_trangle_a8ca4b;
            case R.color.color_6d82f7_100:
                return R.drawable.icon_trangle_6d82f7;
            case R.color.color_31d5cf_100:
                return R.drawable.icon_trangle_31d5cf;
            case R.color.color_ffc362_100:
                return R.drawable.icon_trangle_ffc362;
            // This covers color_47cf7a_100, which has no case of its own, and any unknown id, 0
            // included, so the method never returns 0.
            default:
                return R.drawable.icon_trangle_47cf7a;
        }
    }
}
