/*
 * Robolectric tests of ProActivity, reached from the main screen through the iv_setting and rl_pro
 * views. The first test checks the price texts and that buying and restoring change nothing while
 * billing never reports success. It also checks that the two legal links open their addresses and
 * that back returns to MainActivity. The second test replaces PayUtil.pay with PaidBilling, so a
 * purchase succeeds, and checks that isPro is stored and the pro entries leave the main screen.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The pro screen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProTest {

    /** The billing stand-in set to paid, for this test alone. */
    @Implements(PayUtil.class)
    public static class PaidBilling {
        /**
         * Robolectric runs this in place of PayUtil.pay only for classes it instruments, which is
         * why the test using it lists the billing package under instrumentedPackages.
         */
        @Implementation
        public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
            // Success is reported inside the pay call itself, so the test checks isPro right after
            // the click, with no run() between.
            result.onSuccess();
        }
    }

    /** Taps the view and returns the intent it starts, before the driver takes it. */
    static Intent tapForIntent(AppDriver app, String id) throws InterruptedException {
        Thread.sleep(550);
        app.find(id, 0).performClick();
        // Pops the oldest intent started since the last pop, or gives null when none was started,
        // which makes the caller's getDataString fail.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static AppDriver openPro() {
        return new AppDriver().firstRun().click("iv_setting").run(1000).click("rl_pro");
    }

    @Test
    public void pricesBuyAndRestoreStayUnpaidAndLinksOpen() throws InterruptedException {
        AppDriver app = openPro();
        assertTrue(app.current() instanceof ProActivity);
        assertEquals("18", app.texts("tv_price"));
        assertEquals("原价38，开通后永久使用全部功能", app.texts("tv_pro_tips_one"));

        String before = app.texts();
        // PayUtil.pay and restorePay only log and never call onSuccess, so the texts must match
        // the earlier snapshot.
        app.click("tv_open").run(1000).click("tv_restore").run(1000);
        assertEquals(before, app.texts());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));

        // Both addresses equal the url values of UrlTypeUserAgreement and UrlTypePrivacy in
        // Enum.UrlType.
        assertEquals("https://example.com/agreement", tapForIntent(app, "tv_term_of_use").getDataString());
        assertEquals("https://example.com/privacy", tapForIntent(app, "tv_privacy_policy").getDataString());
        app.click("iv_back");
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.texts().contains("升级VIP会员，解锁全部功能"));
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.raldator.zh.bafenyipaylib")
    public void aPaidPurchaseHidesTheProEntriesAndTheVideoGate() {
        AppDriver app = openPro().click("tv_open");
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertTrue(app.texts().contains("开通成功"));
        app.click("tv_close");
        assertTrue(app.current() instanceof MainActivity);
        app.click("iv_setting").run(1000);
        assertFalse(app.texts().contains("升级VIP会员，解锁全部功能"));
        assertFalse(app.current().findViewById(R.id.iv_password_pro).isShown());
        app.click("ll_take_pill");
        assertTrue(app.current() instanceof PasswordActivity);
    }
}
