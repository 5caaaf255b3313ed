/*
 * Checks the main screen's tab switching, its settings drawer and the two-step back exit. It also
 * checks the refresh messages the screen posts on the default EventBus on a date change, a shake
 * and after a rotation. A Recorder subscribed to the bus collects each MessageEvent's integer so a
 * test can compare the exact sequence. The Recorder is unregistered at the end because the default
 * bus is shared by the whole process.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.drawerlayout.widget.DrawerLayout;

import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/** Tabs, the drawer, back twice, the refresh timer and the shake. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Keeps messages in arrival order, so a second running timer would show up as a repeated
     * sequence, not a hidden duplicate.
     */
    public static class Recorder {
        public final List<Integer> messages = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            messages.add(event.getMessage());
        }
    }

    @Test
    public void tabsSwitchPagesSettingsOpensDrawerAndBackTwiceExits() {
        AppDriver app = new AppDriver().firstRun();
        String[] tabs = {"rtl_year", "rtl_month", "rtl_week", "rtl_day", "rtl_life"};
        String[] titles = {"今年", "本月", "本周", "今天", "我的一生"};
        // tabs and titles are paired by index, and each page's visible text must begin with its
        // title.
        for (int i = 0; i < tabs.length; i++) {
            app.click(tabs[i]);
            assertTrue(tabs[i], app.texts().startsWith(titles[i]));
        }
        // The drawer is checked only after run(1000) has let time pass following the settings
        // click.
        app.click("rtl_week").click("iv_setting_week").run(1000);
        DrawerLayout drawer = (DrawerLayout) app.find("drawerlayout", 0);
        assertTrue(drawer.isDrawerOpen(app.find("rtl_setting", 0)));

        // The first back only shows the exit toast and keeps MainActivity; the second back leaves
        // no activity.
        app.back();
        assertEquals("再按一次退出应用", AppDriver.toast());
        assertTrue(app.current() instanceof MainActivity);
        app.back();
        assertNull(app.current());
    }

    @Test
    public void timerRefreshesOnDateChangeAndShakeRefreshesThePage() {
        // the first launch that passes the ad checks skips the timer and the shake listener
        AppDriver app = new AppDriver().firstRun().launch();
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);

        // Storing an earlier day under ad_data makes the next timer tick see a changed date. The
        // tick posts 9, 5, 7 and 3, the day, month, week and year codes that PagesTest passes to
        // postEvent, and then 1.
        PreferenceUtil.put("ad_data", "2000-01-01");
        app.run(1100);
        assertEquals(Arrays.asList(9, 5, 7, 3, 1), recorder.messages);

        DataDB.saveLifeEvent(Realm.getDefaultInstance(), "毕业", "2012年6月1日", true, true,
                R.color.color_47cf7a_100, R.mipmap.life_2, false);
        // An event written straight into Realm does not appear until something reloads the list,
        // and here the shake does.
        assertFalse(app.texts("rv_event").contains("毕业"));
        app.shake();
        assertTrue(recorder.messages.contains(MessageEvent.Shake));
        assertTrue(app.texts("rv_event").contains("毕业"));

        // a rotation: the old screen's timer ends with it, so a minute brings one refresh, not two
        app.top().recreate();
        recorder.messages.clear();
        // Exactly one five-code sequence within 61 s shows that only the recreated screen's timer
        // still runs.
        app.run(61000);
        assertEquals(Arrays.asList(9, 5, 7, 3, 1), recorder.messages);
        EventBus.getDefault().unregister(recorder);
    }
}
