/*
 * Shows the upgrade screen with the current and original price and handles its buttons: back, the
 * two policy pages, and buying or restoring the pro item through PayUtil. A successful purchase or
 * restore writes "isPro" as true to preferences and then opens a success dialog, whose close
 * button posts the update and ends the activity. All taps go through one listener registered in
 * initData, and taps that isRapidClick flags are ignored.
 */
package com.raldator.timereminder_android;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.gyf.immersionbar.BarHide;

import lib.layer.core.DialogLayer;
import lib.layer.core.LayerAnimations;
import lib.layer.core.LayerListeners;

public class ProActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_pro_tips_one)
    public TextView tv_pro_tips_one;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Swipe-back and the system bars are turned off, so the screen is left through its own
        // back button or the success dialog.
        setSwipeBackEnable(false);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        setClickListeners();
        // The tips line takes the original price as its format argument, while tv_price shows the
        // current price, both from CommonUtil.
        tv_pro_tips_one.setText(getString(R.string.pro_tips_one, CommonUtil.getOriginPrice()));
        tv_price.setText(CommonUtil.getPrice());
    }

    public void showProDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_open_pro_success);
        dialog.cancelableOnTouchOutside(true);
        // Back is disabled but an outside touch is allowed, so the dialog can close by a tap
        // outside without posting the event; only tv_close posts it and finishes.
        dialog.cancelableOnBack(false);
        dialog.backgroundColor(getResources().getColor(R.color.color_000000_80));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(1000L);
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createInAnim(root);
            }

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createOutAnim(root);
            }
        });
        // Closing posts event UpdatePro before finishing, so the event goes out while the activity is
        // still alive.
        dialog.addOnClickListener((layer, view) -> {
            postEvent(MessageEvent.UpdatePro);
            finish();
        }, R.id.tv_close);
        dialog.show();
    }

    public final void setClickListeners() {
        setOnClickListeners(new int[]{R.id.iv_back, R.id.tv_restore, R.id.tv_open, R.id.tv_term_of_use, R.id.tv_privacy_policy}, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isRapidClick flags return here, before any case runs.
                if (isRapidClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_restore:
                        // The item info is set again right before both the restore and the
                        // purchase call, so each uses the same product id.
                        PayUtil.setGoodInfo("Countdown_App_pro", "倒数日时间提醒_VIP");
                        PayUtil.restorePay(ProActivity.this, new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                // The pro flag is saved before the dialog opens, so it is already
                                // set when closing the dialog posts UpdatePro.
                                PreferenceUtil.put("isPro", true);
                                showProDialog();
                            }
                        });
                        break;
                    case R.id.tv_open:
                        PayUtil.setGoodInfo("Countdown_App_pro", "倒数日时间提醒_VIP");
                        PayUtil.pay(ProActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                PreferenceUtil.put("isPro", true);
                                showProDialog();
                            }
                        });
                        break;
                    case R.id.tv_term_of_use:
                        BFYMethod.openUrl(ProActivity.this, Enum.UrlType.UrlTypeUserAgreement);
                        break;
                    case R.id.tv_privacy_policy:
                        BFYMethod.openUrl(ProActivity.this, Enum.UrlType.UrlTypePrivacy);
                        break;
                }
            }
        });
    }

}
