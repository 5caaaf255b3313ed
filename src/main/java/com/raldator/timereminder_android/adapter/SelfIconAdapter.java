/*
 * Shows one icon drawable per resource id and marks the chosen one, using the same row layout as
 * SelfBackgroundAdapter. The selected index is the static SelfIconActivity.selectedPosition,
 * separate from the background selection. A click stores the clicked index there, hands its icon
 * id to the listener and rebinds all rows.
 */
package com.raldator.timereminder_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class SelfIconAdapter extends RecyclerView.Adapter<SelfIconAdapter.ViewHolder> {

    /**
     * Drawable resource ids, shown with setImageResource and passed unchanged to the listener.
     */
    public List<Integer> iconIds;
    public SelfIconActivity activity;
    public IconSelectListener listener;

    public interface IconSelectListener {
        void onIconSelected(int iconId);
    }

    public SelfIconAdapter(List<Integer> iconIds, SelfIconActivity activity, IconSelectListener listener) {
        this.iconIds = iconIds;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int iconId = iconIds.get(position);

        holder.csl_main.setPadding(SizeUtils.dp2px(9.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(9.0F), SizeUtils.dp2px(7.0F));

        holder.iv_icon.setImageResource(iconId);

        //选中状态，避免滑动复用导致bug
        if (SelfIconActivity.selectedPosition == position) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }

        holder.csl_main.setOnClickListener(v -> {
            // Skips clicks whose position is NO_POSITION (-1), as while the holder is detached or
            // a layout is pending, or lies beyond a list that shrank since binding.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= iconIds.size()) {
                return;
            }
            // Drops the click when BaseActivity.isRapidClick reports true, so a quick second tap
            // neither changes the selection nor calls the listener again.
            if (BaseActivity.isRapidClick()) {
                return;
            }
            SelfIconActivity.selectedPosition = holder.getAdapterPosition();
            listener.onIconSelected(iconIds.get(holder.getAdapterPosition()));
            // Every row is rebound because the check mark is only updated in onBindViewHolder;
            // otherwise the old row would stay marked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return iconIds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
