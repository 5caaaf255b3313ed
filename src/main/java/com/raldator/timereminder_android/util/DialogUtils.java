/*
 * Builds the app's modal dialogs on DialogLayer and reports button choices through
 * OnClickCallBack. showTips shows the privacy notice with two clickable links made by
 * setClickableSpan. Its refuse button stacks the exit prompt from setTipsExit on top, and only
 * that prompt's refuse button reports a rejection. setPermission shows a calendar-permission
 * explanation at most once per scene number and remembers the answer in PreferenceUtil.
 */
package com.raldator.timereminder_android.util;

import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.raldator.timereminder_android.R;

import lib.layer.core.DialogLayer;
import lib.layer.core.LayerAnimations;
import lib.layer.core.LayerListeners;

public class DialogUtils {

    @NonNull
    public static SpannableString setClickableSpan(Context context, String string, int position) {
        // The span runs from 0 to the string's length, so every character of the link text is
        // clickable and drawn white.
        SpannableString spannableString = new SpannableString(string);
        SpannableClickable spannableClickable = new SpannableClickable(context, Color.WHITE, position);
        spannableString.setSpan(spannableClickable, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //跳转隐私协议
    public static class SpannableClickable extends ClickableSpan {

        /**
         * position picks the page: 1 opens the user agreement, any other value the privacy policy.
         */
        public int textColor;
        public Context context;
        public int position;
        /**
         * Time of the last accepted click on this span only; each span made by setClickableSpan
         * has its own, so the two links don't block each other.
         */
        public long currentTime = 0;

        public SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View view) {
            // Clicks within 1000 ms of the last accepted one are dropped: after an accepted click
            // at 4400 ms, a click at 5000 ms is ignored and leaves currentTime alone, while one at
            // 5400 ms goes through.
            if (System.currentTimeMillis() - currentTime < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            if (position == 1) {
                // The cast needs the span's context to be a BFYBaseActivity; any other context
                // throws ClassCastException on click.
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
            // Drops any shadow the paint carries over from the TextView, so the link is drawn
            // without one.
            tp.clearShadowLayer();
        }
    }

    // 日历权限说明弹窗，每种场景只弹一次
    public static void setPermission(BaseActivity context, int inter, OnClickCallBack onClickCallBack) {
        // Each scene number 1 to 5 has its own preference key. Once that key is true, later calls
        // only show a toast asking the user to enable the calendar permission in system settings,
        // and neither callback runs. Any other number skips this check, shows the dialog every
        // time and stores nothing.
        if (inter == 1) {
            //监听一次
            if (PreferenceUtil.getBoolean("is_home_location1", false)) {
                ToastUtils.showShort("请到系统设置中开启日历权限！");
                return;
            }
        } else if (inter == 2) {
            //监听一次
            if (PreferenceUtil.getBoolean("is_home_location2", false)) {
                ToastUtils.showShort("请到系统设置中开启日历权限！");
                return;
            }
        } else if (inter == 3) {
            //监听一次
            if (PreferenceUtil.getBoolean("is_home_location3", false)) {
                ToastUtils.showShort("请到系统设置中开启日历权限！");
                return;
            }
        } else if (inter == 4) {
            //监听一次
            if (PreferenceUtil.getBoolean("is_home_location4", false)) {
                ToastUtils.showShort("请到系统设置中开启日历权限！");
                return;
            }
        } else if (inter == 5) {
            //监听一次
            if (PreferenceUtil.getBoolean("is_home_location5", false)) {
                ToastUtils.showShort("请到系统设置中开启日历权限！");
                return;
            }
        }
        DialogLayer dialog = DialogLayer.with(context);
        dialog.contentView(R.layout.dialog_permission);
        // Back closes the dialog without calling either callback or storing the key, so that scene
        // can show it again; a touch outside does nothing.
        dialog.cancelableOnBack(true);
        dialog.cancelableOnTouchOutside(false);//点击外部是否消失
        dialog.backgroundColor(context.getResources().getColor(R.color.color_000000_60));
        dialog.gravity(Gravity.CENTER);
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View rootView) {
                return LayerAnimations.createInAnim(rootView);
            }

            @Override
            public Animator outAnim(View rootView) {
                return LayerAnimations.createOutAnim(rootView);
            }
        });
        // All five scenes get the same explanation text; a number outside 1 to 5 leaves the
        // layout's text untouched.
        dialog.bindData(layer -> {
            final TextView textView = layer.getView(R.id.tvContent);
            if (inter == 1) {
                textView.setText("日历权限：用于将事件写入日程，便于提醒！");
            } else if (inter == 2) {
                textView.setText("日历权限：用于将事件写入日程，便于提醒！");
            } else if (inter == 3) {
                textView.setText("日历权限：用于将事件写入日程，便于提醒！");
            } else if (inter == 4) {
                textView.setText("日历权限：用于将事件写入日程，便于提醒！");
            } else if (inter == 5) {
                textView.setText("日历权限：用于将事件写入日程，便于提醒！");
            }
        });
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                // The callback runs before dismissal and before the key is stored, so a throw from
                // OnConfirm leaves the dialog open and the key unset.
                onClickCallBack.OnConfirm();
                dialog.dismiss();
                if (inter == 1) {
                    PreferenceUtil.put("is_home_location1", true);
                } else if (inter == 2) {
                    PreferenceUtil.put("is_home_location2", true);
                } else if (inter == 3) {
                    PreferenceUtil.put("is_home_location3", true);
                } else if (inter == 4) {
                    PreferenceUtil.put("is_home_location4", true);
                } else if (inter == 5) {
                    PreferenceUtil.put("is_home_location5", true);
                }
            }
        }, R.id.btn_know);
        // Refusing stores the same key as confirming, so either answer suppresses this dialog for
        // that scene afterwards.
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                onClickCallBack.OnRejection();
                dialog.dismiss();
                if (inter == 1) {
                    PreferenceUtil.put("is_home_location1", true);
                } else if (inter == 2) {
                    PreferenceUtil.put("is_home_location2", true);
                } else if (inter == 3) {
                    PreferenceUtil.put("is_home_location3", true);
                } else if (inter == 4) {
                    PreferenceUtil.put("is_home_location4", true);
                } else if (inter == 5) {
                    PreferenceUtil.put("is_home_location5", true);
                }
            }
        }, R.id.btn_not_now);
        dialog.show();
    }

    /**
     * Second-step prompt shown over the privacy dialog when the user refuses it. btn_know only
     * closes this prompt, leaving the privacy dialog beneath it for another answer.
     */
    public static void setTipsExit(BaseActivity activity, OnClickCallBack onClickCallBack) {
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_tips3);
        dialog.cancelableOnBack(true);
        dialog.cancelableOnTouchOutside(false);//点击外部是否消失
        dialog.backgroundColor(activity.getResources().getColor(R.color.color_000000_60));
        dialog.gravity(Gravity.CENTER);
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View rootView) {
                return LayerAnimations.createInAnim(rootView);
            }

            @Override
            public Animator outAnim(View rootView) {
                return LayerAnimations.createOutAnim(rootView);
            }
        });
        dialog.bindData(layer -> {
            final SpannableStringBuilder info = new SpannableStringBuilder();
            // The agreement titles here are plain text, unlike in showTips, so nothing in this
            // message is clickable.
            String content = "我们非常重视对您个人信息的保护，承诺严格按照《用户协议》和《隐私政策》";
            info.append(content);
            String content2 = "保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。\n";
            info.append(content2);
            TextView textView = layer.getView(R.id.tvContent);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(info);
        });

        dialog.addOnClickListener((layer, v) -> {
            if (BaseActivity.isRapidClick()) return;
            layer.dismiss();
        }, R.id.btn_know);
        dialog.addOnClickListener((layer, v) -> {
            if (BaseActivity.isRapidClick()) return;
            // OnRejection fires before this prompt closes; the privacy dialog under it is not
            // dismissed here.
            onClickCallBack.OnRejection();
            layer.dismiss();
        }, R.id.btn_not_now);
        dialog.show();
    }

    //隐私协议弹窗
    public static void showTips(BaseActivity activity, OnClickCallBack onClickCallBack) {
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_tips2);
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));
        // The notice must be answered: back and outside touches are both disabled, so only the two
        // buttons act on it.
        dialog.cancelableOnBack(false);
        dialog.cancelableOnTouchOutside(false);//点击外部是否消失
        dialog.bindData(layer -> {
            final SpannableStringBuilder info = new SpannableStringBuilder();
            String content = "为保证正常使用，需要获取部分权限 并同意相关";
            info.append(content);
            // Positions 1 and 2 make the links open the user agreement and the privacy policy; the
            // activity passed in is cast to BFYBaseActivity when a link is tapped.
            info.append(setClickableSpan(activity, "《用户协议》", 1));
            info.append("和");
            info.append(setClickableSpan(activity, "《隐私政策》", 2));
            String content2 = "。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n感谢您信任并使用！";
            info.append(content2);
            TextView textView = layer.getView(R.id.tvContent);
            // LinkMovementMethod delivers taps to the ClickableSpans, and without it the links
            // would not respond; the transparent highlight hides the tap flash.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(info);
        });
        dialog.addOnClickListener((layer, v) -> {
            onClickCallBack.OnConfirm();
            layer.dismiss();
        }, R.id.btn_know);
        dialog.addOnClickListener((layer, v) -> {
            // Refusing neither closes this dialog nor reports anything; it opens the exit prompt
            // on top, whose buttons decide between returning here and OnRejection.
            setTipsExit(activity, onClickCallBack);
        }, R.id.btn_not_now);
        dialog.show();
    }

}
