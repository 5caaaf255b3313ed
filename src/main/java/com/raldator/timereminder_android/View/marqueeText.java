/*
 * A TextView that always reports itself focused, since TextView runs marquee scrolling only for
 * focused or selected views; the scroll still depends on the view's ellipsize setting.
 */
package com.raldator.timereminder_android.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class marqueeText extends TextView {

    public marqueeText(Context context) {
        super(context);
    }

    public marqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public marqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //重写方法，实现文字滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
