/*
 * Shows one rounded swatch per colour resource id and marks the selected one. onBindViewHolder
 * paints each row and shows the check mark only on the row whose position equals the shared
 * selected index. A click stores the new index, passes that row's colour id to the listener and
 * rebinds every row so the old mark disappears.
 */
package com.raldator.timereminder_android.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.timereminder_android.R;
import com.raldator.timereminder_android.SelfIconActivity;
import com.raldator.timereminder_android.base.BaseActivity;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Lists colour swatches for the self icon screen. The selected row lives in the static
 * SelfIconActivity.selectedBackgroundPosition, so the selection outlives this adapter and is shared
 * by every instance.
 */
public class SelfBackgroundAdapter extends RecyclerView.Adapter<SelfBackgroundAdapter.ViewHolder> {

    /**
     * Colour resource ids, resolved through getResources().getColor when binding; the listener
     * receives these ids, not resolved colour values.
     */
    public List<Integer> backgroundColors;
    public SelfIconActivity activity;
    public BackgroundSelectListener listener;

    public interface BackgroundSelectListener {
        void onBackgroundSelected(int color);
    }

    public SelfBackgroundAdapter(List<Integer> backgroundColors, SelfIconActivity activity, BackgroundSelectListener listener) {
        this.backgroundColors = backgroundColors;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_icon, parent, false));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int backgroundColor = backgroundColors.get(position);

        holder.csl_main.setPadding(SizeUtils.dp2px(9.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(9.0F), SizeUtils.dp2px(7.0F));

        //圆形的纯色背景
        GradientDrawable shapeGradient = new GradientDrawable();
        shapeGradient.setShape(GradientDrawable.RECTANGLE);
        shapeGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // GradientDrawable limits the radius to half the shorter side, so 360 dp rounds the ends
        // fully and gives a circle for a square view.
        shapeGradient.setCornerRadius(SizeUtils.dp2px(360.0F));
        shapeGradient.setColor(activity.getResources().getColor(backgroundColor));
        holder.rtl_background.setBackground(shapeGradient);

        //选中状态，避免滑动复用导致bug
        if (SelfIconActivity.selectedBackgroundPosition == position) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder that last showed the selected row, say row 2, and is now rebound
            // to row 9 has its mark hidden here.
            holder.iv_choose.setVisibility(View.GONE);
        }

        holder.csl_main.setOnClickListener(v -> {
            // getAdapterPosition is NO_POSITION (-1) while the holder is detached or its position
            // is pending, and the list may have shrunk since binding, so such clicks are ignored
            // instead of indexing the list.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= backgroundColors.size()) {
                return;
            }
            if (BaseActivity.isRapidClick()) {
                return;
            }
            SelfIconActivity.selectedBackgroundPosition = holder.getAdapterPosition();
            listener.onBackgroundSelected(backgroundColors.get(holder.getAdapterPosition()));
            // Every row is rebound because the mark is only set in onBindViewHolder; refreshing
            // just the clicked row would leave the previous row marked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return backgroundColors.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind when the holder is created; iv_icon is
     * bound but not used by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;
        @BindView(R.id.rtl_background)
        public RelativeLayout rtl_background;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
