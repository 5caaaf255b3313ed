/*
 * Lets the user pick an icon image and a background colour from two seven-column grids, previews
 * the pair live, and on save stores the pair in preferences and posts a selfIcon event. initData
 * builds the icon grid, then the background grid, which also sets the default preview pair, and
 * then wires the buttons. Saving is immediate when ads are off, in review state or the user is
 * pro. Otherwise a loading dialog shows for 2.5 s, a rewarded video must be watched, and a
 * lightning and particle celebration plays before the screen closes 2.1 s later. A pair already in
 * savedIcons is refused with a toast before any of this.
 */
package com.raldator.timereminder_android;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.timereminder_android.View.LightningView;
import com.raldator.timereminder_android.adapter.SelfBackgroundAdapter;
import com.raldator.timereminder_android.adapter.SelfIconAdapter;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.bean.IconBean;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.RewardCallBack;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;

import com.blankj.utilcode.util.SizeUtils;
import com.fadai.particlesmasher.SmashAnimator;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.layer.core.DialogLayer;
import lib.layer.core.LayerListeners;

public class SelfIconActivity extends BaseActivity {

    /**
     * Filled outside this class; isIconExists compares the current pair against each entry, and
     * null or empty means nothing counts as a duplicate.
     */
    public static List<IconBean> savedIcons;
    @BindView(R.id.rtl_background)
    public RelativeLayout rtl_background;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.iv_save)
    public ImageView iv_save;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.icon_recyclerview)
    public RecyclerView icon_recyclerview;
    @BindView(R.id.background_recyclerview)
    public RecyclerView background_recyclerview;
    @BindView(R.id.flt_main_ad)
    public FrameLayout flt_main_ad;
    @BindView(R.id.lv_light)
    public LightningView lv_light;
    public SelfBackgroundAdapter backgroundAdapter;
    public SelfIconAdapter iconAdapter;
    public List<Integer> colorList, iconResList;
    public List<String> iconNames;
    /**
     * colorRes holds a colour resource id (it is passed to getColor) and iconRes a drawable
     * resource id; initBackground gives both a default and saveIcon persists them as they stand.
     */
    int colorRes, iconRes;
    /**
     * Captured when the loading dialog binds its views, so the delayed task in the save handler
     * can dismiss it.
     */
    DialogLayer tipsDialog;
    /**
     * Watchdog for the ad request; cancelled as soon as the ad reports it is shown.
     */
    CountDownTimer rewardTimer;
    /**
     * Reset to false before each ad request and set true only once the ad is shown, so a close
     * callback without a shown ad grants nothing.
     */
    private boolean rewardPending;
    /**
     * Created only on the reward path, just before showTipsAnimation; the smash step is skipped
     * while it is null.
     */
    private ParticleSmasher particleSmasher;

    private ImageView rotateView;
    /**
     * Counts ad timeouts, 0 or 1; it returns to 0 only when a second timeout grants the reward.
     */
    private int retryCount = 0;

    /**
     * Stops with a toast when offline; otherwise it shows the wait dialog, starts a 4 s timer and
     * requests the ad. callBack runs either when a shown ad is closed after being fully watched,
     * or when the timer expires with retryCount already 1.
     */
    private void showRewardVideo(RewardCallBack callBack) {
        if (!isNetworkAvailable(this)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        showWaitDialog();
        // 4秒内广告未展示则提示重试，再次超时直接发放奖励
        rewardTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                dismissWaitDialog();
                // Example: the first tap times out after 4 s, so a retry toast appears, retryCount
                // becomes 1 and nothing is granted; if the next tap also times out, retryCount
                // goes back to 0 and callBack runs without any ad.
                if (retryCount == 1) {
                    retryCount = 0;
                    callBack.onRewardSuccessShow();
                } else {
                    Toast.makeText(SelfIconActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    retryCount = 1;
                }
            }
        }.start();

        // Cleared before the request so that only this request's ad, once shown, can lead to a
        // reward.
        rewardPending = false;

        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShow) {
                rewardPending = true;
                // Posted to the UI thread so the timer cancel and dialog dismissal happen there,
                // whichever thread delivers the callback.
                runOnUiThread(() -> {
                    rewardTimer.cancel();
                    dismissWaitDialog();
                });
            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                // isReward true calls the reward callback; false shows a toast and grants nothing.
                if (rewardPending) {
                    if (isReward) {
                        callBack.onRewardSuccessShow();
                    } else {
                        CommonUtil.showToast(SelfIconActivity.this, "未看完，不能获得奖励！");
                    }
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isUp, String name, int sort, boolean isLast) {
                if (isUp) {
                    HashMap<String, String> map = new HashMap<>();
                    if (name.equals("tt")) {
                        map.put("chuanshanjia", String.valueOf(sort));
                    } else {
                        map.put("youlianghui", String.valueOf(sort));
                    }
                }
            }

            @Override
            public void onGetReward(boolean isGetSuccess, int rewardType, String name, int rewardAmount, String msg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_icon;
    }

    /**
     * Resets both static selection positions, then builds the icon grid before the background
     * grid. The save button shows the plain create image only under the same condition that sends
     * a save through the ad flow, and the vip image otherwise.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        selectedPosition = 0;
        selectedBackgroundPosition = 0;
        // recyclerview设置
        initIcons();
        //背景
        initBackground();
        // 点击事件
        initClickListeners();
        //如果付费了右上角icon为vip
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false))
            iv_save.setImageResource(R.mipmap.icon_create);
        else iv_save.setImageResource(R.mipmap.icon_create_vip);
    }

    /**
     * Builds a dialog with the given message and a spinning image; bind stores the dialog in
     * tipsDialog and the image in rotateView, and dismissal stops the spin.
     */
    private void showAdTips(String message) {
        DialogLayer adTipsDialog = DialogLayer.with(SelfIconActivity.this);
        adTipsDialog.contentView(R.layout.dialog_ad_tips);
        // Neither an outside touch nor back closes it, so the delayed task in the save handler is
        // what dismisses it.
        adTipsDialog.cancelableOnTouchOutside(false);
        adTipsDialog.cancelableOnBack(false);
        adTipsDialog.onVisibleChangeListener(new LayerListeners.OnVisibleChangeListener() {
            @Override
            public void onShow(DialogLayer dialog) {

            }

            @Override
            public void onDismiss(DialogLayer dialog) {
                if (rotateView != null)
                    rotateView.clearAnimation();
            }
        });
        adTipsDialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                tipsDialog = dialog;
                rotateView = dialog.getView(R.id.iv_rote);
                TextView tv_message = dialog.getView(R.id.tv_message);

                tv_message.setText(message);
                Animation rotate = AnimationUtils.loadAnimation(SelfIconActivity.this, R.anim.anim_rotate);
                rotate.setFillAfter(true);
                rotateView.startAnimation(rotate);
            }
        });
        adTipsDialog.show();
    }

    /**
     * isRapidClick drops repeated taps, so a quick double tap on save does not start two ad flows.
     */
    private void initClickListeners() {
        setOnClickListeners(new int[]{R.id.iv_save, R.id.iv_close},
                new OnViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isRapidClick()) {
                            return;
                        }
                        int id = view.getId();
                        if (id == R.id.iv_close) {
                            finish();
                        } else if (id == R.id.iv_save) {
                            //判断当前图标是否存在，如果存在就return, 否则持久化并关闭本界面
                            if (isIconExists()) return;
                            // The exact negation of the ad condition used in initData: free users
                            // in ad mode take the else branch.
                            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
                                saveIcon();
                                finish();
                            } else {
                                showAdTips("一小段视频后应用VIP自定义图标~");
                                // After 2500 ms the loading dialog is dismissed if still showing
                                // and the rewarded-video flow starts.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tipsDialog != null && tipsDialog.isShowing()) tipsDialog.dismiss();
                                        showRewardVideo(() -> {
                                            // The reward callback records password_ad, saves,
                                            // shows the overlay with the lightning view and tips
                                            // animation, and finishes after 2100 ms, which leaves
                                            // room for the 500 ms scale, the 500 ms pause and the
                                            // smash.
                                            PreferenceUtil.put("password_ad", true);
                                            saveIcon();
                                            flt_main_ad.setVisibility(View.VISIBLE);
                                            lv_light.setAutoRun(true);
                                            lv_light.start();
                                            // Must exist before showTipsAnimation's delayed smash
                                            // runs, or that step returns early.
                                            particleSmasher = new ParticleSmasher(SelfIconActivity.this);
                                            showTipsAnimation();
                                            new Handler().postDelayed(() -> {
                                                finish();
                                            }, 2100);
                                        });

                                    }
                                }, 2500);
                            }
                        }
                    }
                });
    }


    // Stores the chosen pair and tells the add screen (message selfIcon); both save paths use it.
    private void saveIcon() {
        // Fixed keys, so each save overwrites the previously stored pair.
        PreferenceUtil.put("color", colorRes);
        PreferenceUtil.put("icon", iconRes);
        postEvent(MessageEvent.selfIcon);
    }

    //判断当前图标是否存在，如果存在就return
    private boolean isIconExists() {
        // A match needs both colour and image equal; the same image with a different colour is
        // allowed.
        if (savedIcons != null && savedIcons.size() != 0) {
            for (IconBean icon :
                    savedIcons) {
                if (icon.getColor() == colorRes && icon.getImage() == iconRes) {
                    ToastUtils.showShort("该图标已存在！");
                    return true;
                }
            }
        }
        return false;
    }


    @SuppressLint("WrongConstant")
    private void initBackground() {
        colorList = TimerUtils.getColorAll();
        // Seven colour swatches per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        background_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        backgroundAdapter = new SelfBackgroundAdapter(colorList, this, new SelfBackgroundAdapter.BackgroundSelectListener() {
            @Override
            public void onBackgroundSelected(int position) {
                // The listener argument is stored directly as the colour resource id and passed to
                // getColor.
                colorRes = position;

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置渐变
                // A 360 dp radius exceeds the view's half-size, so the background is drawn with
                // fully rounded ends, a circle if the view is square.
                gradientDrawable.setCornerRadius(SizeUtils.dp2px(360f));
                gradientDrawable.setColor(getResources().getColor(colorRes));
                rtl_background.setBackground(gradientDrawable);
            }
        });

        background_recyclerview.setAdapter(backgroundAdapter);
        // Disabled so the grid does not handle nested scrolling itself.
        background_recyclerview.setNestedScrollingEnabled(false);

        // 初始化背景色
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置渐变
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360f));
        // Default preview pair set here, so saving without touching either grid stores
        // color_47cf7a_100 with icon_default.
        gradientDrawable.setColor(getResources().getColor(R.color.color_47cf7a_100));
        colorRes = R.color.color_47cf7a_100;
        rtl_background.setBackground(gradientDrawable);
        iv_icon.setImageResource(R.mipmap.icon_default);
        iconRes = R.mipmap.icon_default;
    }

    /**
     * The icon list comes from TimerUtils, seeded with icon_default and the name list; selecting
     * an item sets iconRes and updates the preview.
     */
    private void initIcons() {
        iconNames = TimerUtils.getNameAll();
        List<Integer> iconIntList = new ArrayList<>();
        iconIntList.add(R.mipmap.icon_default);
        iconResList = TimerUtils.getSelfIcon(iconIntList, iconNames);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        icon_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        iconAdapter = new SelfIconAdapter(iconResList, this, new SelfIconAdapter.IconSelectListener() {
            @Override
            public void onIconSelected(int position) {
                // The argument is a drawable resource id, used directly by setImageResource.
                iconRes = position;
                iv_icon.setImageResource(iconRes);
            }
        });

        icon_recyclerview.setAdapter(iconAdapter);
        icon_recyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * Public statics, reset to 0 by initData each time the screen is created.
     */
    public static int selectedBackgroundPosition = 0, selectedPosition = 0;

    /**
     * Timeline: the overlay appears and ll_tips scales from 0.3 to 1 over 500 ms, particles burst
     * from iv_tips at 100 ms, and about 500 ms after the scale ends ll_tips is smashed.
     */
    private void showTipsAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaX.setDuration(500);
        scaY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaX).with(scaY);
        animatorSet.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind sets this field to null, so a task that runs after the views are released
                // returns early.
                if (cl_show_ad_over_tips == null) return;
                // 粒子动画
                ParticleSystem particleSystem = new ParticleSystem(SelfIconActivity.this, 130, R.drawable.circle_white_8, 450);
                particleSystem.setSpeedRange(0.2f, 0.35f);
                particleSystem.setScaleRange(0.8f, 1.3f);
                particleSystem.setAcceleration(0.0001f, 90);
                particleSystem.setRotationSpeedRange(90f, 180f);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.oneShot(iv_tips, 100);
            }
        }, 100);

        // Added after start() but still in time, because the end event fires 500 ms later on the
        // same thread.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the smash if the views were released, the overlay is hidden, or
                        // particleSmasher was never created.
                        if (cl_show_ad_over_tips == null ||
                                cl_show_ad_over_tips.getVisibility() != View.VISIBLE ||
                                particleSmasher == null
                        ) return;
                        SmashAnimator smashAnimator = particleSmasher.with(ll_tips);
                        smashAnimator.setStyle(1);
                        smashAnimator.setHorizontalMultiple(1.3f);
                        smashAnimator.setVerticalMultiple(6f);
                        smashAnimator.start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
