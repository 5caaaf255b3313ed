// Stand-in for the WheelPicker library: a vertical wheel of text items, the centred one selected; drag to pick.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int ITEM_COLOR = 0xFFAAAAAA;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List data = new ArrayList();
    private int position;
    private OnItemSelectedListener listener;
    private float downY;
    private int downPosition;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = Math.round(paint.getTextSize() * 2);
    }

    // The current position is kept while it is still in range, else it moves to the last item.
    public void setData(List data) {
        this.data = data;
        if (position >= data.size()) position = Math.max(0, data.size() - 1);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        this.position = clamp(position);
        invalidate();
    }

    public int getCurrentItemPosition() {
        return position;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int p) {
        return Math.max(0, Math.min(p, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = position + i;
            if (index < 0 || index >= data.size()) continue;
            paint.setColor(i == 0 ? SELECTED_COLOR : ITEM_COLOR);
            canvas.drawText(String.valueOf(data.get(index)), centerX, centerY + i * itemHeight + dragOffset, paint);
        }
    }

    // A drag moves one item per item height; on release the listener hears of a changed position.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downPosition = position;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        // The position follows the finger only while dragging and stops on release, whereas the
        // library's wheel flings on after a fast release.
        float dy = event.getY() - downY;
        position = clamp(downPosition - Math.round(dy / itemHeight));
        dragOffset = action == MotionEvent.ACTION_MOVE
                ? Math.max(-itemHeight, Math.min(itemHeight, dy + (position - downPosition) * itemHeight)) : 0;
        invalidate();
        if (action == MotionEvent.ACTION_UP && position != downPosition && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
        return true;
    }
}
