// Stand-in for the maker SDK's listener interfaces.
package com.raldator.zh.bafenyilib;

public interface BFYMethodListener {
    interface ITenseCityCallback {
        void onShowResult(boolean tense, boolean task, String hideConfig, String templateId);
    }
}
