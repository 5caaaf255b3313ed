// Stand-in for the maker's billing SDK: its result listener.
package com.raldator.zh.bafenyipaylib;

public interface PayListener {
    interface GetPayResult {
        void onSuccess();
    }
}
