/*
 * Hosts the main screen: five switchable time pages in one container, a settings drawer, and the
 * gating around rewarded and full-screen video ads. initData runs setup in a fixed order: the
 * update dot, fragments, click handlers, drawer and banner visibility, a pending-order check, the
 * message listener and ad gating. Unless that gating returns early, it then starts the shake
 * listener, the one-second timerTask and a full-screen ad. timerTask posts refresh events to every
 * page when the stored date changes or about once a minute, and showFragmentAt switches pages
 * while keeping currentPosition and the tab icons in step. For ad-eligible users, opening the
 * password screen chains showLoadingDialog, showRewardVideo and playTipsAnimation through delayed
 * handlers before PasswordActivity starts.
 */
package com.raldator.timereminder_android;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.timereminder_android.View.LightningView;
import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.fragment.DayFragment;
import com.raldator.timereminder_android.fragment.MonthFragment;
import com.raldator.timereminder_android.fragment.OneLifeFragment;
import com.raldator.timereminder_android.fragment.WeekFragment;
import com.raldator.timereminder_android.fragment.YearFragment;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.RewardCallBack;
import com.raldator.timereminder_android.util.SensorManagerHelper;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.ms.banner.Banner;
import com.fadai.particlesmasher.SmashAnimator;
import com.plattysoft.leonids.ParticleSystem;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.RealmResults;

import lib.layer.core.DialogLayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lib.layer.core.LayerListeners;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    @BindView(R.id.drawerlayout)
    public DrawerLayout drawerlayout;
    @BindView(R.id.iv_one_life)
    public ImageView iv_one_life;
    @BindView(R.id.iv_year)
    public ImageView iv_year;
    @BindView(R.id.iv_month)
    public ImageView iv_month;
    @BindView(R.id.iv_week)
    public ImageView iv_week;
    @BindView(R.id.iv_day)
    public ImageView iv_day;
    @BindView(R.id.rtl_setting)
    public RelativeLayout rtl_setting;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_password_pro)
    public ImageView iv_password_pro;
    @BindView(R.id.rl_pro)
    public RelativeLayout rl_pro;
    @BindView(R.id.settingBannerView)
    public Banner settingBannerView;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.ll_moreapp)
    public LinearLayout ll_moreapp;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;
    @BindView(R.id.flt_main_ad)
    public FrameLayout flt_main_ad;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.flt_main)
    public FrameLayout flt_main;
    @BindView(R.id.lv_light)
    public LightningView lv_light;

    public OneLifeFragment oneLifeFragment;
    public YearFragment yearFragment;
    public MonthFragment monthFragment;
    public WeekFragment weekFragment;
    public DayFragment dayFragment;
    public FragmentManager fragmentManager;
    /**
     * Index into fragments of the page now shown; showFragmentAt hides this page before showing
     * the next, so it must always match the visible page.
     */
    public int currentPosition = 0;
    /**
     * Page list in index order 0 to 4, as built by createFragmentList; it is filled in
     * initFragments before any page switch.
     */
    public ArrayList<Fragment> fragments;

    public SensorManagerHelper sensorHelper = null;

    /**
     * Fallback state for the rewarded-video timeout: 0 means the next timeout only warns, 1 means
     * the next timeout grants the reward.
     */
    public int rewardStatus = 0;
    public int resumeCount;
    public RealmResults<DataDB> dataDb;
    /**
     * Time of the last back press that did not exit, compared against the next press in
     * onBackPressed.
     */
    public long lastBackPressTime;
    /**
     * Created on reward success just before playTipsAnimation; the smash step there is skipped
     * while this is null.
     */
    public ParticleSmasher particleSmasher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setSwipeBackEnable(false);
        // Both config values must parse as integers, or parseInt throws NumberFormatException.
        // hasNewUpdate is true only when the update version is higher than the installed version
        // code.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            app.hasNewUpdate = true;
        } else {
            app.hasNewUpdate = false;
        }
        // The dot shows when an update exists or when the stored HomeFragment_point value differs
        // from the PrivacyPolicy remote parameter; both default to "0", so with neither set this
        // call leaves the dot unchanged.
        if (app.hasNewUpdate || !PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        setBarForWhite();
        // Must run before any showFragmentAt call, since it fills fragments and fragmentManager,
        // which showFragmentAt dereferences.
        initFragments();
        setupClickListeners();
        // Seeding ad_data with today's date means the first timerTask tick sees no date change and
        // does not fire the full refresh at once.
        PreferenceUtil.put("ad_data", dateFormat.format(new Date()));
        // Starts at 0 to match currentPosition, so the stored page agrees with the page
        // initFragments shows; showFragmentAt updates it on every switch.
        PreferenceUtil.put("position", 0);
        // The drawer listener only logs each drawer event; opening and closing are driven by the
        // message listener below.
        drawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                Log.e("drawer_debug", "slide");
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Log.e("drawer_debug", "open");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Log.e("drawer_debug", "colse");


            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.e("drawer_debug", "statechange");
            }
        });
        // The more-apps row is hidden on every launch; the check below also hides the banner, its
        // close button and the ad icon once the user has closed them or is pro.
        ll_moreapp.setVisibility(View.GONE);
        if (PreferenceUtil.getBoolean("is_more_app_close", false) || PreferenceUtil.getBoolean("isPro", false)) {
            iv_close.setVisibility(View.GONE);
            settingBannerView.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
        }


        // Checks for a pending VIP purchase order at startup; the success callback here does
        // nothing.
        PayUtil.checkOrderForHome(app.getAppInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), "Countdown_App_pro", "倒数日时间提醒_VIP", CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
            }


        });

        // Handles events posted through the base class: UpdateSetting opens the settings drawer,
        // and password re-evaluates the password badge against the current flags.
        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent messageEvent) {
                if (MessageEvent.UpdateSetting == messageEvent.getMessage()) {
                    drawerlayout.openDrawer(rtl_setting);
                } else if (messageEvent.getMessage() == MessageEvent.UpdatePro) {
                    // Message UpdatePro hides both pro entries and closes the drawer.
                    rl_pro.setVisibility(View.GONE);
                    iv_password_pro.setVisibility(View.GONE);
                    drawerlayout.closeDrawer(rtl_setting);
                } else if (messageEvent.getMessage() == MessageEvent.password) {
                    // password_ad defaults to true, so the badge can show until the reward flow
                    // stores false; even then it shows only while ads are on, review mode is off
                    // and the user is not pro.
                    if (PreferenceUtil.getBoolean("password_ad", true)) {
                        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
                            iv_password_pro.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_password_pro.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Ad gating needs ads enabled, review mode off and no pro flag; otherwise the pro row and
        // password badge are hidden and setup continues to the tail below.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
            if (PreferenceUtil.getBoolean("password_ad", true)) {
                iv_password_pro.setVisibility(View.VISIBLE);
                Log.e("2435131", "initView: 1111111");
            } else {
                Log.e("2435131", "initView: wwwwwww");
                iv_password_pro.setVisibility(View.GONE);
            }
            // With PopAd set to off, initData stops here, so the add_from reset, shake listener,
            // timerTask and full-screen ad below are all skipped for this launch.
            if (BFYConfig.getOtherParamsForKey("PopAd", "on").equals("off")) {
                return;
            }
            // The first launch with ads on only clears is_first_ad and returns, skipping the same
            // tail; later launches fall through to it.
            if (PreferenceUtil.getBoolean("is_first_ad", true)) {
                PreferenceUtil.put("is_first_ad", false);
                return;
            }
        } else {
            rl_pro.setVisibility(View.GONE);
            iv_password_pro.setVisibility(View.GONE);
        }

        // All five add_from flags are reset to false on each launch that reaches this point.
        PreferenceUtil.put("add_from_0", false);
        PreferenceUtil.put("add_from_1", false);
        PreferenceUtil.put("add_from_2", false);
        PreferenceUtil.put("add_from_3", false);
        PreferenceUtil.put("add_from_4", false);

        // sensorHelper is created only on this path, which is why onDestroy null-checks it before
        // calling stop().
        sensorHelper = new SensorManagerHelper(this);
        // The shake callback may arrive off the main thread, so the Shake post is moved onto
        // the UI thread.
        sensorHelper.setOnShakeListener(() -> MainActivity.this.runOnUiThread(() -> postEvent(MessageEvent.Shake)));
        // Calling run directly performs the first tick now; each tick then reposts itself one
        // second later through handler.
        timerTask.run();
        showFullScreenAd();
    }

    /**
     * Day-granular pattern, so two formatted strings differ only when the calendar day differs;
     * timerTask relies on this to detect a new day.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Counts ticks since the last minute refresh; only that refresh resets it, not the date-change
     * branch.
     */
    public int secondsElapsed = 0;
    /**
     * Created while the activity is constructed on the main thread, so timerTask and its reposts
     * run on the UI thread.
     */
    public Handler handler = new Handler();
    // Ticks every second; refreshes the pages when the date changes or once a minute has passed
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // A finishing activity ends the chain here, because this return skips the repost at
            // the end of run.
            if (isActivityFinishing()) {
                return;
            }
            secondsElapsed++;

            // On a new day, today's date is stored first so the next tick does not fire again,
            // then all five pages get their update events.
            if (!PreferenceUtil.getString("ad_data", "").equals(dateFormat.format(new Date()))) {
                PreferenceUtil.put("ad_data", dateFormat.format(new Date()));
                postEvent(MessageEvent.UpdateDay);
                postEvent(MessageEvent.UpdateMonth);
                postEvent(MessageEvent.UpdateWeek);
                postEvent(MessageEvent.UpdateYear);
                postEvent(MessageEvent.UpdateLife);
            } else if (secondsElapsed > 60) {
                postEvent(MessageEvent.UpdateDay);
                postEvent(MessageEvent.UpdateMonth);
                postEvent(MessageEvent.UpdateWeek);
                postEvent(MessageEvent.UpdateYear);
                postEvent(MessageEvent.UpdateLife);
                secondsElapsed = 0;
            }

            // The task reschedules itself every second. The chain ends when a tick finds
            // isActivityFinishing() true, or at onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    public boolean rewarded;
    /**
     * Latest loading dialog, stored by showLoadingDialog's binder; read by the take-pill handler
     * after its delay.
     */
    public DialogLayer dialog;
    public ImageView rotateImageView;
    /**
     * Timeout timer of the current showRewardVideo call; a new call replaces it, and the show
     * callback cancels it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Calls callBack.onRewardSuccessShow either when a shown video is closed after completion or,
     * if no video appears within the 4-second window, through the rewardStatus fallback.
     */
    public final void showRewardVideo(final RewardCallBack callBack) {
        // Without a network only the toast appears; no wait dialog, timer or ad request is
        // started.
        if (!isNetworkAvailable(this)) {
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        showWaitDialog();
        // A 4000 ms window whose 1000 ms ticks only log; onShowRewardVideo cancels it, so onFinish
        // runs only when no video started in time.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                dismissWaitDialog();
                // The fallback alternates: with rewardStatus 0 a timeout shows a retry toast and
                // sets it to 1; the next timeout finds 1, resets it to 0 and grants the reward.
                if (rewardStatus == 1) {
                    rewardStatus = 0;
                    callBack.onRewardSuccessShow();
                } else {
                    Toast.makeText(MainActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    rewardStatus = 1;
                }
            }
        }.start();

        //激励视频是否已经展示
        rewarded = false;
        // The request uses the ad server and the adJson remote parameter; the show callback moves
        // to the UI thread before touching the timer and the wait dialog.
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {

            @Override
            public void onShowRewardVideo(boolean b) {
                // Set before the UI-thread hop so onCloseRewardVideo can tell that the video
                // actually played.
                rewarded = true;
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.cancel();
                        dismissWaitDialog();
                    }
                });

            }

            @Override
            public void onCloseRewardVideo(boolean b) {
                // The reward is granted only when the video was shown and the close reports
                // completion in b; an early close gets a toast instead.
                if (rewarded) {
                    if (b) {
                        callBack.onRewardSuccessShow();
                    } else {
                        CommonUtil.showToast(MainActivity.this, "未看完，不能获得奖励！");
                    }
                }
            }

            @Override
            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
                if (b) {
                    Map<String, String> map = new HashMap<>();
                    map.put(s.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(i));
                }
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }
        });
    }

    /**
     * Shows a tips dialog with a spinning icon and the given message; it cannot be closed by the
     * user, so it stays until dismissed through the dialog field.
     */
    public final void showLoadingDialog(String message) {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_ad_tips);
        // Neither outside taps nor the back key close the dialog, so only code can dismiss it.
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnBack(false);
        dialog.onVisibleChangeListener(new LayerListeners.OnVisibleChangeListener() {
            @Override
            public void onShow(DialogLayer dialog) {

            }

            @Override
            public void onDismiss(DialogLayer dialog) {
                // Clearing the animation on dismiss stops the rotation started in bind; the null
                // check covers a dismiss before bind ran.
                if (rotateImageView != null) {
                    rotateImageView.clearAnimation();
                }
            }
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                // The dialog is kept in a field so the take-pill handler can call isShowing() and dismiss() on
                // it after its 2500 ms delay.
                MainActivity.this.dialog = dialog;
                rotateImageView = dialog.getView(R.id.iv_rote);
                ((TextView) dialog.getView(R.id.tv_message)).setText(message);
                // The rotation is loaded from resources, and fillAfter keeps its final frame
                // applied if it ends.
                Animation rotate = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_rotate);
                rotate.setFillAfter(true);
                rotateImageView.startAnimation(rotate);
            }
        });
        dialog.show();
    }

    /**
     * Switches the visible page to index i, adding its fragment to flt_main on first use and only
     * showing it afterwards.
     */
    public final void showFragmentAt(int i) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(i);
        PreferenceUtil.put("position", i);
        if (fragment.isAdded()) {
            // The current page is hidden rather than removed, so its fragment and state survive;
            // when i equals currentPosition the same fragment is hidden and shown in one
            // transaction.
            fragmentTransaction.hide(fragments.get(currentPosition)).show(fragment);
        } else {
            fragmentTransaction.hide(fragments.get(currentPosition)).add(R.id.flt_main, fragment);
        }
        // Committing while allowing state loss lets a switch go through even after the activity's
        // state was saved.
        fragmentTransaction.commitAllowingStateLoss();
        currentPosition = i;
        // The selected tab gets its _off icon and every other tab its _on icon; for i = 2 only
        // iv_month shows icon_month_off.
        iv_one_life.setImageResource(i != 0 ? R.mipmap.icon_one_life_on : R.mipmap.icon_one_life_off);
        iv_year.setImageResource(i != 1 ? R.mipmap.icon_year_on : R.mipmap.icon_year_off);
        iv_month.setImageResource(i != 2 ? R.mipmap.icon_month_on : R.mipmap.icon_month_off);
        iv_week.setImageResource(i != 3 ? R.mipmap.icon_week_on : R.mipmap.icon_week_off);
        iv_day.setImageResource(i != 4 ? R.mipmap.icon_day_on : R.mipmap.icon_day_off);
    }

    public final void setupClickListeners() {
        setOnClickListeners(new int[]{R.id.iv_close, R.id.ll_take_pill, R.id.ll_feedback, R.id.ll_score, R.id.ll_share, R.id.ll_about, R.id.ll_moreapp, R.id.rl_pro, R.id.rtl_life, R.id.rtl_year, R.id.rtl_month, R.id.rtl_week, R.id.rtl_day}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that isRapidClick flags are dropped before any case runs.
                if (isRapidClick()) return;
                switch (v.getId()) {
                    case R.id.iv_close:
                        // Closing is remembered in is_more_app_close, which initData reads on
                        // later launches to keep the banner hidden.
                        PreferenceUtil.put("is_more_app_close", true);
                        settingBannerView.setVisibility(View.GONE);
                        iv_close.setVisibility(View.GONE);
                        iv_ad.setVisibility(View.GONE);
                        break;
                    case R.id.ll_take_pill:
                        // Users who still have password_ad true and are ad-eligible go through the
                        // ad flow; everyone else opens PasswordActivity directly.
                        if (PreferenceUtil.getBoolean("password_ad", true) && BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false)) {
                            showLoadingDialog("一小段视频后开启密码保护功能~");

                            // The loading dialog stays for 2500 ms, then is dismissed if still
                            // showing and the rewarded video starts.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    showRewardVideo(new RewardCallBack() {
                                        @Override
                                        public void onRewardSuccessShow() {
                                            // On reward the overlay and lightning effect start,
                                            // the tip pops and breaks apart, and 2100 ms later the
                                            // flag is stored and PasswordActivity opens.
                                            flt_main_ad.setVisibility(View.VISIBLE);
                                            lv_light.setAutoRun(true);
                                            lv_light.start();
                                            // Must be set before playTipsAnimation, whose end
                                            // handler skips the smash while particleSmasher is
                                            // null.
                                            particleSmasher = new ParticleSmasher(MainActivity.this);
                                            playTipsAnimation();
                                            new Handler().postDelayed(() -> {
                                                PreferenceUtil.put("password_ad", false);
                                                // Event password is posted after password_ad is set to
                                                // false, so the listener hides the password badge.
                                                postEvent(MessageEvent.password);
                                                startActivity(new Intent(MainActivity.this, PasswordActivity.class));
                                                flt_main_ad.setVisibility(View.GONE);
                                            }, 2100);
                                        }
                                    });
                                }
                            }, 2500);
                        } else {
                            Intent intent = new Intent(MainActivity.this, PasswordActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.ll_feedback:
                        BFYMethod.openUrl(MainActivity.this, UrlType.UrlTypeFeedBack);
                        break;
                    case R.id.ll_score:
                        BFYMethod.score(MainActivity.this);
                        break;
                    case R.id.ll_share:
                        BFYMethod.share(MainActivity.this);
                        break;
                    case R.id.ll_about:
                        startActivity(new Intent(MainActivity.this, AboutActivity.class));
                        break;
                    case R.id.ll_moreapp:
                        BFYMethod.openUrl(MainActivity.this, UrlType.UrlTypeMoreApp);
                        break;
                    case R.id.rl_pro:
                        // The entry point is recorded in is_from_setting before ProActivity
                        // starts.
                        PreferenceUtil.put("is_from_setting", 1);
                        startActivity(new Intent(MainActivity.this, ProActivity.class));
                        break;
                    // Tab ids map to indices 0 to 4 in the order createFragmentList adds pages.
                    case R.id.rtl_life:
                        showFragmentAt(0);
                        break;
                    case R.id.rtl_year:
                        showFragmentAt(1);
                        break;
                    case R.id.rtl_month:
                        showFragmentAt(2);
                        break;
                    case R.id.rtl_week:
                        showFragmentAt(3);
                        break;
                    case R.id.rtl_day:
                        showFragmentAt(4);
                        break;
                }
            }
        });
    }

    /**
     * Each fragment is created only if its field is null, so repeated calls reuse the same
     * instances; the order of the add calls defines the indices used by showFragmentAt and the
     * tabs.
     */
    public final ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (dayFragment == null) {
            dayFragment = new DayFragment();
        }
        if (monthFragment == null) {
            monthFragment = new MonthFragment();
        }
        if (weekFragment == null) {
            weekFragment = new WeekFragment();
        }
        if (yearFragment == null) {
            yearFragment = new YearFragment();
        }
        if (oneLifeFragment == null) {
            oneLifeFragment = new OneLifeFragment();
        }
        fragments.add(oneLifeFragment);
        fragments.add(yearFragment);
        fragments.add(monthFragment);
        fragments.add(weekFragment);
        fragments.add(dayFragment);
        return fragments;
    }

    /**
     * Only the page at currentPosition (0 at startup) is placed now, with replace clearing
     * whatever the container held; the other pages are added lazily by showFragmentAt.
     */
    public final void initFragments() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flt_main, fragments.get(currentPosition));
        transaction.commit();
    }

    public boolean isActivityFinishing() {
        if (isFinishing())
            return true;
        return false;
    }

    @Override
    public void onBackPressed() {
        // Exiting needs two presses less than 1000 ms apart: presses at 0 and 800 ms exit, while
        // presses at 0 and 1200 ms only store the new time and show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @Override
    public void onDestroy() {
        // Removing timerTask ends the once-per-second repost chain, and stopping the helper ends
        // shake callbacks; sensorHelper stays null when initData returned early, hence the check.
        super.onDestroy();
        handler.removeCallbacks(timerTask);
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // is_main is false while paused and set to true again in onResume, so it reflects whether
        // this screen is in the foreground.
        PreferenceUtil.put("is_main", false);
    }


    @Override
    public void onResume() {
        super.onResume();
        PreferenceUtil.put("is_main", true);
        resumeCount++;
        Log.e("ad4fdx", "onResume");
        // Returns before touching any view when the drawer binding is missing.
        if (drawerlayout == null) {
            return;
        }
        // Unlike initData, this check ignores app.hasNewUpdate, so after every resume the dot
        // reflects only the PrivacyPolicy comparison.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the tip overlay, scales ll_tips from 0.3 to full size over 500 ms, bursts particles
     * from iv_tips at 100 ms and smashes ll_tips 500 ms after the scale ends, so the smash starts
     * about 1000 ms in, before the 2100 ms hand-off in the take-pill flow.
     */
    public final void playTipsAnimation() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_show_ad_over_tips == null)
                    return;
                // Holds up to 130 particles of the white circle drawable, each living 450 ms;
                // oneShot emits 100 of them from iv_tips.
                ParticleSystem particleSystem = new ParticleSystem(MainActivity.this, 130, R.drawable.circle_white_8, 450L);
                particleSystem.setSpeedRange(0.2f, 0.35f);
                // The scale range works out to 0.8 to 1.3.
                particleSystem.setScaleRange(0.8f, 1.5f - 0.2f);
                particleSystem.setAcceleration(0.0001f, 90);
                particleSystem.setRotationSpeedRange(90f, 180f);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.oneShot(iv_tips, 100);
            }
        }, 100);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the smash when the overlay was hidden or is gone during the 500 ms
                        // wait.
                        if (cl_show_ad_over_tips == null || cl_show_ad_over_tips.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        if (particleSmasher != null) {
                            SmashAnimator smashAnimator = particleSmasher.with(ll_tips);
                            smashAnimator.setStyle(1);
                            smashAnimator.setHorizontalMultiple(1.3f);
                            smashAnimator.setVerticalMultiple(6f);
                            smashAnimator.start();
                        }
                    }
                }, 500);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    /**
     * Requests a full-screen video ad only for non-VIP users; every callback is empty, so closing
     * the ad or an error leaves the screen unchanged.
     */
    public final void showFullScreenAd() {
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {
                }

                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void error(boolean b, String s, int i) {

                }
            });
        }
    }
}
