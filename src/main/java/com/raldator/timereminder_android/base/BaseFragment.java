/*
 * Fragment base with a fixed order of steps. onCreateView inflates getLayoutId() without attaching
 * it and binds the ButterKnife fields. onViewCreated opens the default Realm before initData runs,
 * and onDestroyView drops any EventBus registration. Bus messages reach a page only after
 * setMessageListener registers it; each MessageEvent is then handed to that listener on the main
 * thread.
 */
package com.raldator.timereminder_android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldator.timereminder_android.util.MessageEvent;

import butterknife.ButterKnife;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the five pages, modelled on BaseActivity. Subclasses give the layout id and fill in
 * initData; the views are bound and realm is open by then.
 */
public abstract class BaseFragment extends Fragment {
    public MessageListener messageListener;
    public Realm realm;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened before initData so subclasses can query through this field there.
        realm = Realm.getDefaultInstance();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in setMessageListener, which initData calls once per view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * View点击监听
     */
    public interface OnViewClickListener {
        void onClick(View view);
    }

    /**
     * 消息回调监听
     */
    public interface MessageListener {
        void onMessage(MessageEvent message);
    }

    public void postEvent(int message) {
        EventBus.getDefault().post(new MessageEvent(message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageListener.onMessage(messageEvent);
    }

    public void setMessageListener(MessageListener messageListener) {
        // EventBus throws when the same subscriber registers twice, so call this at most once per
        // view. The unregister in onDestroyView lets the next view register again.
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    public void setOnClickListeners(@IdRes int[] resourceIds, OnViewClickListener onClickListener) {
        for (int resourceId : resourceIds) {
            // requireView throws before onCreateView has returned or after the view is destroyed,
            // so call this from initData or later. An id missing from the layout makes
            // findViewById return null.
            requireView().findViewById(resourceId).setOnClickListener(onClickListener::onClick);
        }
    }

    /**
     * The same 500 ms window as the activities and the list rows.
     */
    public static boolean isRapidClick() {
        // Delegates, so fragments and activities share one click timer.
        return BaseActivity.isRapidClick();
    }
}
