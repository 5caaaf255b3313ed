// Stand-in for the ad SDK: reward video callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean isCompletePlay);

    void onErrorRewardVideo(boolean isShow, String platform, int eCode, boolean isReward);

    void onGetReward(boolean isShow, int rewardType, String rewardName, int rewardAmount, String msgInfo);
}
