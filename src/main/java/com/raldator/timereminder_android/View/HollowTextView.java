/*
 * Draws a TextView's text as a cut into a filled rectangle: onDraw fills an offscreen layer with
 * fillPaint, then draws the text onto it with the blend mode in clearMode.
 */
package com.raldator.timereminder_android.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HollowTextView extends AppCompatTextView {
    public Paint fillPaint;
    public PorterDuffXfermode clearMode;

    @Override
    public void onDraw(Canvas canvas) {
        // The layer limits the blend mode to this fill and the text, so pixels behind the view are
        // left as they are.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), fillPaint);
        getPaint().setXfermode(clearMode);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * The constructor does not set fillPaint or clearMode; onDraw uses whatever values have been
     * assigned to them.
     */
    public HollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
