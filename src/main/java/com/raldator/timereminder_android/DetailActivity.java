/*
 * Shows one saved event, loaded from Realm through the "create_date" intent extra, and lets the
 * user delete it, edit it or add it to the alarm. initData loads eventData, refreshDetailView
 * fills the name, icon, coloured circle and the date and gap texts by event type, and onResume
 * reloads and redraws, so changes made in AddEventActivity appear on return. Adding to the alarm
 * first checks calendar permission and then calls notifyOrUnlock. When ads are shown, the user is
 * not in review state and is not "isPro", the alarm sits behind a rewarded video: a tips dialog
 * comes first, then the video, then a celebration overlay, and the alarm is set 2.1 s later.
 */
package com.raldator.timereminder_android;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.timereminder_android.View.LightningView;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.AlarmUtil;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.util.DialogUtils;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.OnClickCallBack;
import com.raldator.timereminder_android.util.RewardCallBack;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;

import com.fadai.particlesmasher.SmashAnimator;
import com.plattysoft.leonids.ParticleSystem;
import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lib.layer.core.DialogLayer;
import lib.layer.core.LayerListeners;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.lv_light)
    public LightningView lv_light;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    /**
     * Not bound by ButterKnife. It is set inside showTipsDialog's binder and stays null until the
     * first dialog is built, which is why the dismiss listener checks it.
     */
    public ImageView rotateView;
    @BindView(R.id.tv_add_alarm)
    public TextView tv_add_alarm;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.rtl_icon_background)
    public RelativeLayout rtl_icon_background;
    @BindView(R.id.rtl_background)
    public RelativeLayout rtl_background;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_leave)
    public TextView tv_leave;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    @BindView(R.id.tv_before_or_after)
    public TextView tv_before_or_after;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.flt_main_ad)
    public FrameLayout flt_main_ad;
    /**
     * Keeps the most recently bound tips dialog, so the delayed runnable in notifyOrUnlock can
     * dismiss it before the video starts.
     */
    public DialogLayer tipsDialog;
    /**
     * Created only in the reward-success callback, before showAdOverTips runs. The smash step
     * there skips itself while this is null.
     */
    public ParticleSmasher particleSmasher;
    /**
     * Realm-backed event shared by every method here. It is reloaded in initData and onResume, and
     * no longer usable after the delete transaction.
     */
    public DataDB eventData;
    /**
     * Produces today's date as yyyy-MM-dd, which the minute-type branch compares with
     * eventData.getDay().
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Fallback timer for the reward ad. It is cancelled in onShowRewardVideo; if the ad never
     * shows, onFinish decides what happens.
     */
    public CountDownTimer rewardTimer;
    /**
     * Reset to false before each ad request and set true only by onShowRewardVideo, so
     * onCloseRewardVideo acts only for a video that actually appeared.
     */
    public boolean rewardVideoShown;
    /**
     * Counts reward-timer timeouts across calls. With 0 the first timeout shows "try again" and
     * sets it to 1; a later timeout runs the callback and resets it to 0.
     */
    public int rewardFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra reads as the default 0, so eventData is loaded only when a nonzero
        // create date was passed. The calls below depend on it being set.
        if (getIntent().getLongExtra("create_date", 0) != 0) {
            //根据IntentCreateData获取单元数据
            eventData = DataDB.getTheMomentDate(realm, getIntent().getLongExtra("create_date", 0));
        }
        // Same ad condition as in notifyOrUnlock. The grey ad icon beside the alarm text appears
        // only when that button will lead to a video.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
            tv_add_alarm.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_ad_gray), null, null, null);
        } else {
            tv_add_alarm.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Hides the delete button for birthdays. The click handler repeats this check.
        if (eventData.isBirthday()) { // 生日事件不能删除
            iv_delete.setVisibility(View.GONE);
        }
        // Runs only after eventData has been loaded above, because every line of refreshDetailView
        // reads it.
        refreshDetailView();
        bindClickListeners();
        // Message detail closes this screen.
        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent messageEvent) {
                if (messageEvent.getMessage() == MessageEvent.detail) {
                    finish();
                }
            }
        });

    }


    /**
     * Needs a network; without one it only shows a toast. The reward callback can then run from
     * two places: from onCloseRewardVideo after a fully played video, or from the timer's onFinish
     * on a second timeout while the flag is 1.
     */
    public final void showRewardAd(RewardCallBack callBack) {
        if (!isNetworkAvailable(this)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        showWaitDialog();
        // 4000 ms total with 1000 ms ticks. Each tick logs the remaining whole seconds, for
        // example l = 2999 logs 2.
        rewardTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + (l / 1000));
            }

            @Override
            public void onFinish() {
                dismissWaitDialog();
                // Worked case: the first timeout finds rewardFlag 0, so it shows the try-again
                // toast and sets 1. The next call that also times out finds 1, resets it to 0 and
                // grants the reward.
                if (rewardFlag == 1) {
                    rewardFlag = 0;
                    callBack.onRewardSuccessShow();
                } else {
                    Toast.makeText(DetailActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    rewardFlag = 1;
                }
            }
        };
        rewardTimer.start();
        // Cleared after the timer starts and before the request, so a close event from a video
        // that never showed is ignored.
        rewardVideoShown = false;
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onCloseRewardVideo(boolean isCompletePlay) {
                //isCompletePlay是否播放完成
                if (rewardVideoShown) {
                    // A video closed early gives no reward and only shows a toast.
                    if (isCompletePlay) {
                        callBack.onRewardSuccessShow();
                    } else {
                        CommonUtil.showToast(DetailActivity.this, "未看完，不能获得奖励！");
                        return;
                    }
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isShow, String platform, int eCode, boolean isReward) {
                if (isShow) {
                    Map<String, String> map = new HashMap<>();
                    map.put(platform.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(eCode));
                }
            }

            @Override
            public void onShowRewardVideo(boolean isShow) {
                // Set before the UI runnable is posted, so a close callback that follows is
                // handled as a real showing.
                rewardVideoShown = true;
                // runOnUiThread moves the timer cancel and the dialog dismissal onto the main
                // thread, whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling stops onFinish from firing, so a shown video cannot also
                        // produce the timeout toast or a second reward.
                        rewardTimer.cancel();
                        dismissWaitDialog();
                    }
                });
            }

            @Override
            public void onGetReward(boolean isShow, int rewardType, String rewardName, int rewardAmount, String msgInfo) {
            }
        });
    }

    /**
     * Builds a dialog that neither an outside touch nor back can close, so it stays until code
     * dismisses it. The binder stores the dialog and its rotating image and starts the spin; the
     * dismiss listener stops it again.
     */
    public final void showTipsDialog(final String message) {
        DialogLayer tipsLayer = DialogLayer.with(this);
        tipsLayer.contentView(R.layout.dialog_ad_tips);
        tipsLayer.cancelableOnTouchOutside(false);
        tipsLayer.cancelableOnBack(false);
        tipsLayer.onVisibleChangeListener(new LayerListeners.OnVisibleChangeListener() {
            @Override
            public void onShow(DialogLayer dialog) {
            }

            @Override
            public void onDismiss(DialogLayer dialog) {
                if (rotateView != null) {
                    rotateView.clearAnimation();
                }
            }
        });
        tipsLayer.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(final DialogLayer dialog) {
                tipsDialog = dialog;
                rotateView = dialog.getView(R.id.iv_rote);
                ((TextView) dialog.getView(R.id.tv_message)).setText(message);
                Animation rotateAnimation = AnimationUtils.loadAnimation(DetailActivity.this, R.anim.anim_rotate);
                // Keeps the view at the animation's final transform instead of snapping back when
                // it ends.
                rotateAnimation.setFillAfter(true);
                rotateView.startAnimation(rotateAnimation);
            }
        });
        tipsLayer.show();
    }

    /**
     * 通知或者解锁
     */
    public final void notifyOrUnlock() {
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
            showTipsDialog("一小段视频后开启提醒功能~");
            // The tips dialog stays up for 2500 ms before it is dismissed and the reward video is
            // requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipsDialog != null && tipsDialog.isShowing()) {
                        tipsDialog.dismiss();
                    }
                    // On reward: stores "password_ad", reveals the ad frame, starts the lightning
                    // view, creates the smasher before showAdOverTips needs it, then plays the
                    // overlay.
                    showRewardAd(() -> {
                        PreferenceUtil.put("password_ad", true);
                        flt_main_ad.setVisibility(View.VISIBLE);
                        lv_light.setAutoRun(true);
                        lv_light.start();
                        particleSmasher = new ParticleSmasher(DetailActivity.this);
                        showAdOverTips();
                        // 2100 ms leaves room for the overlay: 500 ms scale-in plus the 500 ms
                        // wait before the smash starts, so the alarm is set after the tips have
                        // broken apart.
                        new Handler().postDelayed(() -> AlarmUtil.notifyByAlarm(DetailActivity.this, eventData.getCreate_date()), 2100);
                    });
                }
            }, 2500);
            return;
        }
        // Without ads the alarm is set at once, with no dialog or video.
        AlarmUtil.notifyByAlarm(this, eventData.getCreate_date());
    }

    public final void bindClickListeners() {
        // Only these four views get the shared listener. Each id is handled in the switch below.
        int[] ids = {R.id.iv_back, R.id.iv_delete, R.id.rtl_edit, R.id.rtl_add_to_alarm};
        setOnClickListeners(ids, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Drops clicks that come too soon after the previous one, so repeated taps cannot
                // open two dialogs or activities.
                if (isRapidClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.iv_delete:
                        if (eventData.isBirthday()) { // 生日事件不能删除
                            return;
                        }
                        DialogUtil.setDeleteDialog(DetailActivity.this, () -> {
                            // The delete runs in its own Realm transaction. Afterwards eventData
                            // cannot be read, so the code only posts the five update events that
                            // refresh the list screens and then finishes.
                            realm.beginTransaction();
                            eventData.deleteFromRealm();
                            realm.commitTransaction();
                            postEvent(MessageEvent.UpdateLife);
                            postEvent(MessageEvent.UpdateYear);
                            postEvent(MessageEvent.UpdateMonth);
                            postEvent(MessageEvent.UpdateWeek);
                            postEvent(MessageEvent.UpdateDay);
                            finish();
                        });
                        break;
                    case R.id.rtl_edit:
                        // Sets the "edit" flag before opening AddEventActivity with this event's
                        // create date. When the user returns, onResume reloads the edited object.
                        PreferenceUtil.put("edit", true);
                        Intent intent = new Intent(DetailActivity.this, AddEventActivity.class);
                        intent.putExtra("create_date", Objects.requireNonNull(eventData.getCreate_date()));
                        startActivity(intent);
                        break;
                    case R.id.rtl_add_to_alarm:
                        // Set before any request so the result is caught. It answers only code 5,
                        // which is the code passed to requestPermissions below.
                        permissionsLinsten = (requestCode, permissions, grantResults) -> {
                            if (requestCode == 5) {
                                notifyOrUnlock();
                            }
                        };
                        // Because of the &&, the permission dialog appears only when both calendar
                        // permissions are missing. If either one is granted, the code goes
                        // straight to notifyOrUnlock.
                        if (ContextCompat.checkSelfPermission(DetailActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(DetailActivity.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            int type = eventData.getType();
                            // Passes the event type plus one, so the day type 0 arrives as 1.
                            DialogUtils.setPermission(DetailActivity.this, type + 1, new OnClickCallBack() {
                                @Override
                                public void OnConfirm() {
                                    ActivityCompat.requestPermissions(DetailActivity.this, new String[]{Manifest.permission.WRITE_CALENDAR,
                                            Manifest.permission.READ_CALENDAR}, 5);
                                }

                                @Override
                                public void OnRejection() {
                                    ToastUtils.showShort("事件的提醒功能需要日历权限！");
                                }
                            });
                        } else {
                            notifyOrUnlock();
                        }
                        break;
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void refreshDetailView() {
        tv_name.setText(eventData.getName());
        iv_icon.setImageResource(eventData.getIcon());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置背景渐变的样式
        // A radius of 360 dp is larger than the background, so the drawable's corners are fully
        // rounded.
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360));
        gradientDrawable.setColor(getResources().getColor(eventData.getColor()));
        rtl_icon_background.setBackground(gradientDrawable);
        switch (eventData.getType()) {
            case 0: // 天
                tv_before_or_after.setText(TimerUtils.getGapCountGreatOrLess(eventData.getTime()));
                tv_leave.setText(TimerUtils.getGapCountTwo(eventData.getTime()));
                tv_date.setText(TimerUtils.turnDateFormat(eventData.getTime()));
                break;
            case 1: // 年
                // 获取当年
                String year = new SimpleDateFormat("yyyy").format(new Date());
                if (eventData.isLunar()) { // 是否农历
                    if (TimerUtils.getGapCountYear(eventData.getLunarDate(), true, eventData.getTime(),
                            eventData.getTodayYear()).contains("前")) { // 说明当年日期已过
                        // Turns a stored time such as "2020年05月01日" into "2020-05-01" and splits
                        // it, so split[1] is the month and split[2] the day. The date is then
                        // shown with getTodayYear() in front; this lunar branch adds no "日".
                        String date = eventData.getTime().replace("年", "-").replace("月", "-").replace("日", "");
                        String[] split = date.split("-");
                        tv_date.setText(eventData.getTodayYear() + "年" + split[1] + "月" + split[2]);
                    } else {
                        // If the stored time says "明年" but the saved year is still the current
                        // year, the date is shown with "今年" instead.
                        if (eventData.getTime().contains("明年") && year.equals(eventData.getTodayYear()))// 说明新增事件的时候显示的是明年，但当年还没到该日，需要更改详情页面的显示。
                        {
                            String date = eventData.getTime().replace("年", "-").replace("月", "-").replace("日", "");
                            String[] split = date.split("-");
                            tv_date.setText("今年" + split[1] + "月" + split[2]);
                        } else
                            tv_date.setText(eventData.getTime());
                    }
                    // Lunar events pass the lunar date with true plus the stored time; solar
                    // events below pass the time with false and an empty string.
                    tv_before_or_after.setText(TimerUtils.getGapCountYearGreatAndLess(eventData.getLunarDate(), true, eventData.getTime(),
                            eventData.getTodayYear()));
                    tv_leave.setText(TimerUtils.getGapCountYearTwo(eventData.getLunarDate(), true, eventData.getTime(),
                            eventData.getTodayYear()));
                } else {
                    if (TimerUtils.getGapCountYear(eventData.getTime(), false, "",
                            eventData.getTodayYear()).contains("前")) { // 说明当年日期已过
                        String date = eventData.getTime().replace("年", "-").replace("月", "-").replace("日", "");
                        String[] split = date.split("-");
                        // Same rebuild as the lunar branch, except this solar text ends with "日".
                        tv_date.setText(eventData.getTodayYear() + "年" + split[1] + "月" + split[2] + "日");
                    } else {
                        if (eventData.getTime().contains("明年") && year.equals(eventData.getTodayYear()))// 说明新增事件的时候显示的是明年，但当年还没到该日，需要更改详情页面的显示。
                        {
                            String date = eventData.getTime().replace("年", "-").replace("月", "-").replace("日", "");
                            String[] split = date.split("-");
                            tv_date.setText("今年" + split[1] + "月" + split[2] + "日");
                        } else
                            tv_date.setText(eventData.getTime());
                    }
                    tv_leave.setText(TimerUtils.getGapCountYearTwo(eventData.getTime(), false, "",
                            eventData.getTodayYear()));
                    tv_before_or_after.setText(TimerUtils.getGapCountYearGreatAndLess(eventData.getTime(), false, "",
                            eventData.getTodayYear()));
                }
                break;
            case 2: // 月
                // Month times such as "下月15日" become "下-15" after the replacements, so split[1] is
                // the day, here "15".
                tv_before_or_after.setText(TimerUtils.getGapCountMonthGreatAndLess(eventData.getTime(), eventData.getTodayMonth()));
                tv_leave.setText(TimerUtils.getGapCountMonthTwo(eventData.getTime(), eventData.getTodayMonth()));
                if (TimerUtils.getGapCountMonth(eventData.getTime(), eventData.getTodayMonth()).contains("前")) {
                    String date = eventData.getTime().replace("月", "-").replace("日", "");
                    String[] split = date.split("-");
                    // A passed date is shown as getTodayMonth(), a dash and the day.
                    tv_date.setText(eventData.getTodayMonth() + "-" + split[1] + "");
                } else {
                    // 获取当前年月
                    String year_month = new SimpleDateFormat("yyyy-MM").format(new Date());
                    if (eventData.getTime().contains("下月") && year_month.equals(eventData.getTodayMonth()))// 说明新增事件的时候显示的是下月，但当月还没到该日，需要更改详情页面的显示。
                    {
                        String date = eventData.getTime().replace("月", "-").replace("日", "");
                        String[] split = date.split("-");
                        tv_date.setText("本月" + split[1] + "日");
                    } else
                        tv_date.setText(eventData.getTime());
                }
                break;
            case 3: //周
                tv_before_or_after.setText(TimerUtils.getGapCountWeekGreatAndLess(eventData.getTime(), eventData.getTodayWeek()));
                tv_leave.setText(TimerUtils.getGapCountWeekTwo(eventData.getTime(), eventData.getTodayWeek()));
                if (TimerUtils.getGapCountWeek(eventData.getTime(), eventData.getTodayWeek()).contains("前")) {
                    // Once this week's time has passed, the stored getTodayWeek() text is shown in
                    // place of the time.
                    tv_date.setText(eventData.getTodayWeek());
                } else {
                    // A "下周" time is shown with "下周" changed to "本周".
                    if (eventData.getTime().contains("下周") && TimerUtils.getWeekTrue(eventData.getTodayWeek())) //说明是新增时候的下周，但这一周还未结束
                    {
                        tv_date.setText(eventData.getTime().replace("下周", "本周"));
                    } else
                        tv_date.setText(eventData.getTime());
                }
                // Only the week type sets the unit to hours. The minute type sets its own unit,
                // and the other types keep the layout's unit.
                tv_unit.setText("时");
                break;
            case 4: //分钟
                tv_unit.setText("分钟");
                // The minute type measures against getDay(), the stored yyyy-MM-dd date, instead
                // of the today fields the other types use.
                tv_before_or_after.setText(TimerUtils.getGapCountDayGreatAndLess(eventData.getTime(), eventData.getDay()));
                tv_leave.setText(TimerUtils.getGapCountDayTwo(eventData.getTime(), eventData.getDay()));
                if (TimerUtils.getGapCountDay(eventData.getTime(), eventData.getDay()).contains("前")) {
                    // Replaces "明天" or "今天" with a space and puts getDay() in front, so a relative
                    // time reads as an absolute date once it has passed.
                    String newTime = eventData.getTime().replace("明天", " ").replace("今天", " ");
                    tv_date.setText(eventData.getDay() + newTime);
                } else {
                    String format2 = format.format(new Date());
                    // Applies only when the stored day is still today, for example stored getDay()
                    // equals the formatted current date.
                    if (eventData.getTime().contains("明天") && format2.equals(eventData.getDay()))//说明新增事件时候是明天，但现在这个时间还没过。
                    {
                        String newTime = eventData.getTime().replace("明天", "今天");
                        tv_date.setText(newTime);
                    } else
                        tv_date.setText(eventData.getTime());
                }
                break;
        }
    }

    /**
     * Shows the overlay and scales the tips box from 0.3 to 1 over 500 ms. Fireworks start 100 ms
     * in, and 500 ms after the scale ends the box is smashed into particles.
     */
    public final void showAdOverTips() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        // 烟花
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted runnable can run after the views are gone; it returns early if the
                // overlay reference is null.
                if (cl_show_ad_over_tips == null) return;
                // A particle system with up to 130 particles that each live 450 ms. oneShot below
                // emits 100 of them from iv_tips.
                ParticleSystem particleSystem = new ParticleSystem(DetailActivity.this, 130, R.drawable.circle_white_8, 450);
                particleSystem.setSpeedRange(0.2f, 0.35f);
                particleSystem.setScaleRange(0.8f, 1.3f);
                // The small acceleration at a 90-degree angle pulls the particles slowly downward
                // while they fade.
                particleSystem.setAcceleration(0.0001f, 90);
                particleSystem.setRotationSpeedRange(90.0f, 180.0f);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.oneShot(iv_tips, 100);
            }
        }, 100);


        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The smash runs only while the overlay is still visible and the smasher
                        // has been created.
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE && particleSmasher != null) {
                            SmashAnimator smashAnimator = particleSmasher.with(ll_tips);
                            smashAnimator.setStyle(1);
                            smashAnimator.setHorizontalMultiple(1.3F);
                            smashAnimator.setVerticalMultiple(6);
                            smashAnimator.start();
                        }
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

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after initData on first start, so the view is drawn twice then. On
        // a return from editing, it reloads the object the edit may have changed.
        if (getIntent().getLongExtra("create_date", 0) != 0) {
            //根据IntentCreateData获取单元数据
            eventData = DataDB.getTheMomentDate(realm, getIntent().getLongExtra("create_date", 0));
        }
        refreshDetailView();
    }

}
