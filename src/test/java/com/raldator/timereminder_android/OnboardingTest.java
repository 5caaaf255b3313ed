/*
 * Walks the onboarding wheels from the notice dialog to the main screen and checks what each
 * tv_next click stores in Realm: the birthday, a monthly event, then a weekly event. The second
 * test checks that skipping onboarding stores no monthly or weekly event and that a later launch
 * goes straight to the main screen.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldator.timereminder_android.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** Birthday, monthly and weekly events picked on the wheels, or skipped. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Test
    public void wheelsPickAndNextSavesEachEvent() {
        // Dragging the year wheel by -200 moves the birthday year below 1990, while the month and
        // day stay at 1 and 1.
        AppDriver app = new AppDriver().launch().click("btn_know").drag("whellpicker_time", -200);
        app.click("tv_next");
        Realm realm = Realm.getDefaultInstance();
        // The birthday event's time is the year saved under the birthday preference followed by
        // 年1月1日.
        DataDB birthday = DataDB.getAllDateLifetime(realm).get(0);
        int year = PreferenceUtil.getInt("birthday", 0);
        assertEquals("我的出生日", birthday.getName());
        assertTrue(year < 1990);
        assertEquals(year + "年1月1日", birthday.getTime());

        // With no drag the monthly wheels keep their defaults, so the stored time is 每月1日.
        app.click("tv_next");
        assertEquals("每月1日", DataDB.getAllDateMonthTimeTwo(realm).get(0).getTime());
        // A drag of -70 on the second wheel moves the weekly pick from its default to 周三上午.
        app.drag("whellpicker_two", -70).click("tv_next");
        assertEquals("每周三上午", DataDB.getAllDateWeekTime(realm).get(0).getTime());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void skipSavesNothingAndLaterLaunchSkipsOnboarding() {
        // firstRun goes through without picking, so both the monthly and weekly queries return
        // empty lists.
        AppDriver app = new AppDriver().firstRun();
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, DataDB.getAllDateMonthTimeTwo(realm).size());
        assertEquals(0, DataDB.getAllDateWeekTime(realm).size());
        assertTrue(app.launch().current() instanceof MainActivity);
    }
}
