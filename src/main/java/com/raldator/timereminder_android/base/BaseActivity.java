/*
 * Abstract base activity that passes the subclass layout id to BFYBaseActivity, opens the default
 * Realm and runs the subclass's initData during view setup, and then builds a loading dialog.
 * setMessageListener registers the activity with EventBus, so each MessageEvent reaches the
 * listener on the main thread. postEvent posts a MessageEvent. registerReceiver builds a single
 * ActionReceiver that hands broadcasts with an action to onBroadcast. onDestroy undoes both
 * registrations. A static 500 ms click debounce, a network check and helpers to show and dismiss
 * the dialog complete the class.
 */
package com.raldator.timereminder_android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.timereminder_android.util.DialogHelper;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.WaitDialog;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.lky.toucheffectsmodule.factory.TouchEffectsFactory;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * onMessageEvent calls this without a null check; setMessageListener sets it and is also the
     * only place here that registers with EventBus.
     */
    public MessageListener messageListener;
    public Realm realm;
    /**
     * Created on the first registerReceiver call and reused by later calls; onDestroy unregisters
     * it only if it exists.
     */
    public ActionReceiver actionReceiver;
    public WaitDialog waitDialog;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // realm is assigned before initData, so subclasses can use it there. waitDialog is
        // created only after initData, so showWaitDialog called from initData does nothing.
        realm = Realm.getDefaultInstance();
        initData(savedInstanceState);
        waitDialog = DialogHelper.getWaitDialog(this, "loading...");
    }

    /**
     * View点击监听
     */
    public interface OnViewClickListener {
        void onClick(View view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only activities that called setMessageListener are registered, so the check skips all
        // others.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
    }

    public void postEvent(int message) {
        MessageEvent messageEvent = new MessageEvent(message);
        EventBus.getDefault().post(messageEvent);
    }

    public abstract void initData(Bundle savedInstanceState);

    /**
     * 消息回调监听
     */
    public interface MessageListener {
        void onMessage(MessageEvent message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageListener.onMessage(messageEvent);
    }

    public void setMessageListener(MessageListener messageListener) {
        // EventBus throws if the same object registers twice, so call this at most once per
        // activity.
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    public void setOnClickListeners(@IdRes int[] resourceIds, OnViewClickListener onClickListener) {
        for (int resourceId : resourceIds) {
            // Every id must exist in the current layout, because the result of findViewById is
            // used directly and a missing id throws NullPointerException.
            findViewById(resourceId).setOnClickListener(onClickListener::onClick);
        }
    }

    public final void registerReceiver(String[] actions) {
        // A null array registers nothing, while an empty array still registers the receiver with
        // an empty filter.
        if (actions == null) return;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (actionReceiver == null) {
            actionReceiver = new ActionReceiver();
        }
        registerReceiver(actionReceiver, filter);
    }

    /**
     * Static, so one debounce window is shared by every activity in the process.
     */
    public static long lastClickTime;

    public static synchronized boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        // Only an accepted click moves lastClickTime: after an accepted click at 1000 ms, a tap at
        // 1300 is rejected and a tap at 1600 is accepted, however many taps came between.
        if (Math.abs(currentTime - lastClickTime) < 500) {
            isClick = true;
        } else {
            isClick = false;
            lastClickTime = currentTime;
        }
        return isClick;
    }

    public void onBroadcast(Context context, Intent intent) {
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before onBroadcast, which does nothing unless
            // a subclass overrides it.
            if (intent == null) return;
            String action = intent.getAction();
            if (action != null) {
                onBroadcast(context, intent);
            }
        }
    }

    @Override
    public void onPrepareCreate() {
        TouchEffectsFactory.initTouchEffects(this);
    }

    public boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false.
        if (context == null) return false;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return (activeNetwork != null) && activeNetwork.isAvailable();
    }

    public void dismissWaitDialog() {
        // Both dialog helpers check for null because waitDialog exists only after initData
        // returns.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showWaitDialog() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }
}
