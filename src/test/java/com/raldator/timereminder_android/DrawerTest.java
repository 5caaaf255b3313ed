/*
 * Drives the app from a first run with AppDriver and checks the drawer. The feedback, rating and
 * share links are checked by the intents they produce, and the banner's close button must last
 * over a relaunch. About's two sub-pages must each return to About through pop_icon. A second test
 * opens the message screen from each of the four pages and goes back to MainActivity.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's links, the more-app banner and About; the message screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void linksBannerCloseAndAboutWithItsTwoPages() throws InterruptedException {
        AppDriver app = new AppDriver().firstRun().click("iv_setting").run(1000);
        assertEquals("https://example.com/feedback", ProTest.tapForIntent(app, "ll_feedback").getDataString());
        assertEquals("market://details?id=com.raldator.timereminder_android",
                ProTest.tapForIntent(app, "ll_score").getDataString());
        Intent share = ProTest.tapForIntent(app, "ll_share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share is wrapped in a chooser, so the send intent is the one carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        assertTrue(app.find("settingBannerView", 0).isShown());
        app.click("iv_close");
        assertFalse(app.current().findViewById(R.id.settingBannerView).isShown());
        // launch() destroys every activity and starts again from the splash, so a still-hidden
        // banner shows the close was stored, not just held by the old screen.
        app.launch().click("iv_setting").run(1000);
        assertFalse(app.current().findViewById(R.id.settingBannerView).isShown());
        assertFalse(app.current().findViewById(R.id.iv_close).isShown());

        app.click("ll_about");
        assertEquals("关于我们 | 时间提醒 | V1.0 | 联系我们 | › | 关注我们 | ›", app.texts());
        app.click("rtl_contact_us");
        assertTrue(app.current() instanceof ContactUsActivity);
        app.click("pop_icon");
        assertTrue(app.current() instanceof AboutActivity);
        app.click("rtl_attention");
        assertTrue(app.current() instanceof AttentionActivity);
        app.click("pop_icon");
        assertTrue(app.current() instanceof AboutActivity);
    }

    @Test
    public void eachPageMessageIconOpensTheMessageScreen() {
        AppDriver app = new AppDriver().firstRun();
        for (String page : new String[]{"year", "month", "week", "day"}) {
            app.click("rtl_" + page).click("iv_message_" + page);
            // texts() joins the visible non-empty texts in view-tree order, and the page name
            // serves as the failure message.
            assertEquals(page, "消息 | 暂无新消息", app.texts());
            app.back();
            assertTrue(page, app.current() instanceof MainActivity);
        }
    }
}
