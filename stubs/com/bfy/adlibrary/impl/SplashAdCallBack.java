// Stand-in for the ad SDK: splash ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean isDsp);

    void OnError(boolean isTimeout, String msg, int dspCh);

    void OnClick();

    void skipNextPager();
}
