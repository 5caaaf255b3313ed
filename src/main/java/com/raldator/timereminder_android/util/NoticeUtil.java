/*
 * Shows the first-run notice and checks runtime permissions. showNoticeDialog reuses the privacy
 * dialog from DialogUtils and translates its OnClickCallBack into DialogClickInterface.
 * checkPermission asks ContextCompat about each permission in turn. SpannableClickable here
 * debounces with one static timestamp shared by all its instances, unlike the per-span timer in
 * DialogUtils.
 */
package com.raldator.timereminder_android.util;

import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.timereminder_android.R;

public class NoticeUtil {

    // The first-run notice is the privacy dialog: agree reports onKnow, refuse reports onRefused.
    public static void showNoticeDialog(BaseActivity activity, DialogClickInterface clickInterface) {
        DialogUtils.showTips(activity, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                clickInterface.onKnow();
            }

            @Override
            public void OnRejection() {
                clickInterface.onRefused();
            }
        });
    }

    /**
     * Returns false at the first permission not granted and true when all are; an empty array
     * gives true.
     */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static SpannableString setClickableSpan(Context context, String string, int position) {
        SpannableString spannableString = new SpannableString(string);
        // The link colour comes from a colour resource rather than the Color.WHITE used by
        // DialogUtils.
        SpannableClickable spannableClickable = new SpannableClickable(context, context.getResources().getColor(R.color.color_ffffff_100), position);
        spannableString.setSpan(spannableClickable, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //跳转隐私协议
    public static class SpannableClickable extends ClickableSpan {
        // 标记点击时间
        public static long lastClickTime;
        /**
         * Shared by every span of this class and synchronized on the class, so a tap on one link
         * also blocks the other for 500 ms. After an accepted tap at 2000 ms, a tap at 2300 ms
         * returns true, and one at 2500 ms returns false and becomes the new mark.
         */
        public static synchronized boolean isFastClick() {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 500) {
                return true;
            }
            // The mark moves only on accepted clicks, so steady rapid tapping cannot extend the
            // block.
            lastClickTime = time;
            return false;
        }
        public int textColor;
        public Context context;
        public int position;

        public SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (isFastClick()) return;
            if (position == 1) {
                // The span's context must be a BFYBaseActivity, or this cast throws on tap.
                BFYMethod.openUrl((BFYBaseActivity) context, UrlTypeUserAgreement);
            } else {
                BFYMethod.openUrl((BFYBaseActivity) context, UrlTypePrivacy);
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint tp) {
            super.updateDrawState(tp);
            //设置文字颜色
            tp.setColor(textColor);
            //设置下划线
            tp.setUnderlineText(true);
            tp.clearShadowLayer();
        }
    }

    public interface NoticeCallBack {

        void onEnd();
    }
}
