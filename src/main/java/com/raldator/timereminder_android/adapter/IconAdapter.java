/*
 * Lists the icons in iconList as coloured round tiles and marks the one whose position equals the
 * static AddEventActivity.selectedIndex. A tap stores the new index in that static field, passes
 * the icon's image and colour resources to the IconChooseListener and rebinds every row so the
 * mark moves. Taps do nothing while AddEventActivity.birthdayEdit is set or when
 * BaseActivity.isRapidClick reports a repeated tap.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.timereminder_android.AddEventActivity;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.bean.IconBean;
import com.blankj.utilcode.util.ToastUtils;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
    /**
     * Used only to resolve colour resource ids into colours while binding.
     */
    public final AddEventActivity activity;
    public List<IconBean> iconList;

    public interface IconChooseListener{
        void onIconChosen(int icon,int color);
    }
    /**
     * Receives the image and colour resource ids of the tapped icon.
     */
    public final IconChooseListener listener;

    public IconAdapter(List<IconBean> iconList, AddEventActivity activity,IconChooseListener listener) {
        this.iconList = iconList;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public IconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        return new IconAdapter.ViewHolder(v);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull IconAdapter.ViewHolder holder, int position) {
        IconBean iconBean = iconList.get(position);
        //最后一个padding加长
        if (position % 2 == 0) {
            if (position == iconList.size() - 2) {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(10.0F));
            } else {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(10.0F));
            }
        } else {
            if (position == iconList.size() - 1) {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 10, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(10.0F));
            } else {
                holder.rtl_main.setPadding(SizeUtils.dp2px(14.0F), 10, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(10.0F));
            }
        }
        // The row's final padding is 7 dp on every side for each position.
        holder.rtl_main.setPadding(SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(gradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(gradientDrawable.LINEAR_GRADIENT);
        // A 360 dp corner radius on a rectangle rounds the ends fully: a circle for a square tile,
        // a pill otherwise.
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360.0F));
        // getColor receives a colour resource id from the bean, not a packed colour value.
        gradientDrawable.setColor(activity.getResources().getColor(iconBean.getColor()));
        holder.tv_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(iconBean.getImage());
        // Only the row at selectedIndex shows the check; INVISIBLE keeps its space so the tile
        // does not shift.
        if (holder.getPosition() == AddEventActivity.selectedIndex) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.INVISIBLE);
        }
        holder.rtl_main.setOnClickListener(view->{
            // While birthdayEdit is set, the tap only shows a toast and nothing changes.
            if (AddEventActivity.birthdayEdit){
                ToastUtils.showShort("出生日图标不可编辑！");
                return;
            }
            // getAdapterPosition returns -1 when the row is no longer bound to data, so such taps
            // are dropped.
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < iconList.size()) {
                if (BaseActivity.isRapidClick()) {
                    return;
                }
                AddEventActivity.selectedIndex = holder.getAdapterPosition();
                listener.onIconChosen(iconList.get(holder.getAdapterPosition()).getImage(),iconList.get(holder.getAdapterPosition()).getColor());
                // A full rebind clears the old check and draws the new one, since only the static
                // index changed.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * No notify call happens here; the caller has to notify the adapter for rows to reflect the
     * new list.
     */
    public void setIconList(List<IconBean> iconList) {
        this.iconList = iconList;
    }

    @Override
    public int getItemCount() {
        return iconList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the four fields through
     * IconAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_background)
        public ImageView tv_background;
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
