/*
 * Lists name suggestions as tappable text rows and hands a tapped, non-empty name to the
 * NameClickListener given at construction. A tap is dropped for rapid clicks, and a toast replaces
 * it while AddEventActivity.birthdayEdit is set.
 */
package com.raldator.timereminder_android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.timereminder_android.AddEventActivity;
import com.raldator.timereminder_android.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class NameTipsAdapter extends RecyclerView.Adapter<NameTipsAdapter.ViewHolder> {
    /**
     * Kept by reference, so outside changes to the list reach getItemCount and binding; the caller
     * must notify the adapter after changing it.
     */
    public final List<String> names;
    public final NameTipsAdapter.NameClickListener listener;

    public NameTipsAdapter(AddEventActivity activity, List<String> names, NameClickListener listener) {
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public NameTipsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NameTipsAdapter.ViewHolder holder, int position) {
        String str = names.get(position);
        // The 7dp padding per side is recomputed on each bind; at density 3.0 dp2px gives 21px.
        holder.csl_main.setPadding(SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F), SizeUtils.dp2px(7.0F));
        holder.tv_name.setText(str);
        holder.tv_name.setOnClickListener(view -> {
            if (BaseActivity.isRapidClick()) {
                return;
            }
            // birthdayEdit is a static flag read at tap time, so a change to it takes effect
            // without rebinding.
            if (AddEventActivity.birthdayEdit) {
                ToastUtils.showShort("出生日事件不可编辑！");
                return;
            }
            // The name is read back from the view at tap time. An empty label is ignored, so the
            // listener only ever gets non-empty text.
            if (!TextUtils.isEmpty(holder.tv_name.getText().toString()))
                listener.onNameClick(holder.tv_name.getText().toString());
        });
    }

    /**
     * Receives the tapped name text, called on the main thread from a row's click listener.
     */
    public interface NameClickListener {
        void onNameClick(String text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
