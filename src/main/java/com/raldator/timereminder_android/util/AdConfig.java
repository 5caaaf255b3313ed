/*
 * Declares callback interfaces for ad code: one signals a finished splash ad, the other a rewarded
 * video's display and its reward result.
 */
package com.raldator.timereminder_android.util;

/**
 * desc   : 广告配置
 */

public class AdConfig {

    public interface SplashCallBack {
        /**
         * open启动广告关闭回调
         */
        void skipNextPager();
    }

    public interface RewardVideoCallBack {

        /**
         * open激励视频关闭回调
         *
         * @param success isSuccess 获取奖励是否成功
         */
        void onSuccessGetReward(boolean success);

        /**
         * OPen激励视频广告展示回调
         */
        void adShow();
    }

}
