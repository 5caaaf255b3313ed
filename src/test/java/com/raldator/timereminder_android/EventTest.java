/*
 * Drives the event screens through AppDriver and checks each outcome twice: on screen through view
 * texts and toasts, and in storage through DataDB records read from the default Realm. Events are
 * saved either through the create and edit screens, or straight through DataDB followed by
 * launch() so the pages reload them. clockAt fixes the local time of day by swapping the JVM's
 * default time zone, and restoreZone puts the zone back after each test. Wheel pickers are moved
 * by pixel drags, and the tests take 36 px as one row.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.drawable.GradientDrawable;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.raldator.timereminder_android.bean.IconBean;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import io.realm.Realm;

/** Add, edit, delete, detail, calendar reminder and custom icon, from the pages' buttons and rows. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
    /**
     * JUnit makes a new instance per test, so this holds the zone in force before each test
     * starts.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // The default zone is JVM-wide, so if it stayed moved it would shift the clock of every
        // later test.
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock to h:m (and a few seconds) through the time zone, as a phone abroad would be. */
    private static void clockAt(int h, int m) {
        long day = 24 * 3600_000L;
        // The UTC time of day is currentTimeMillis modulo a day, and the offset is what it takes
        // to reach h:m:03. E.g. at 23:00 UTC for 8:05, 29,103,000 − 82,800,000 = −53,697,000 ms,
        // which the next lines turn into +32,703,000, i.e. UTC+9:05:03.
        long offset = ((h * 3600 + m * 60 + 3) * 1000L - System.currentTimeMillis() % day) % day;
        // This keeps the offset in (−12 h, +12 h], a range that also fits in an int.
        if (offset > day / 2) offset -= day;
        if (offset <= -day / 2) offset += day;
        // A fixed-offset zone with no daylight saving, so the shift holds for the whole test.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, 0)).getText().toString();
    }

    private static Realm realm() {
        return Realm.getDefaultInstance();
    }

    @Test
    public void addRefusesEmptyNameAndTimeThenSavesTheLifeEventOnThePage() {
        AppDriver app = new AppDriver().firstRun().click("tv_create");
        app.click("iv_save");
        assertEquals("请输入事件名称！", AppDriver.toast());
        app.clickText("第一桶金");
        assertEquals("第一桶金", text(app, "edit_view"));
        app.click("iv_save");
        assertEquals("请输入时间！", AppDriver.toast());

        // the year wheel runs from 2100 down: four rows down is four years on; the month stays today's
        app.click("tv_time").drag("whellpicker_time", 144).click("tv_confirm");
        Calendar now = Calendar.getInstance();
        String time = (now.get(Calendar.YEAR) + 4) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日";
        assertEquals(time, text(app, "tv_time"));
        app.click("iv_save");

        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.texts("recyclerview").contains("第一桶金"));
        // Index 0 holds the birthday made by firstRun (it is read at 0 in the birthday edit test),
        // so the new event is second.
        DataDB saved = DataDB.getAllDateLifetime(realm()).get(1);
        assertEquals("第一桶金", saved.getName());
        assertEquals(time, saved.getTime());
        // the tip picked its own icon
        assertEquals(TimerUtils.getImage("第一桶金"), saved.getIcon());
        // The colour comes from the same tip as the icon.
        assertEquals(TimerUtils.getColor("第一桶金"), saved.getColor());
    }

    @Test
    public void dayPickerOpensOnTheHourAndLunarBirthdayStoresWhatItsLabelShows() {
        AppDriver app = new AppDriver().firstRun().click("rtl_day").click("tv_create_day");
        // The clock is moved after the create screen opens but before the picker does, and the
        // picker still opens on 8:05, so it reads the clock on opening. Positions 8 and 5 mean
        // both wheels start at 0.
        clockAt(8, 5);
        app.click("tv_time");
        assertEquals(8, ((WheelPicker) app.find("whellpicker_two", 0)).getCurrentItemPosition());
        assertEquals(5, ((WheelPicker) app.find("whellpicker_threed", 0)).getCurrentItemPosition());
        app.click("tv_confirm");
        assertEquals("每天8点5分", text(app, "tv_time"));
        app.click("iv_close");

        app.click("rtl_year").click("tv_create_year").clickText("生日").click("tv_time");
        // 公历 5月12日, then 农历: the wheels and the stored "M-D" follow the same rows
        app.drag("whellpicker_two", 1000).drag("whellpicker_two", -144);
        // Each long drag first runs the wheel to an end, giving the short drag a known start to
        // count rows from.
        app.drag("whellpicker_threed", 2000).drag("whellpicker_threed", -396);
        app.click("tv_lunar").click("tv_confirm");
        assertEquals("每年五月十二", text(app, "tv_time"));
        app.click("iv_save");
        DataDB saved = DataDB.getAllDateYearTime(realm()).get(0);
        assertTrue(saved.isLunar());
        // The date is stored unpadded as month-day, from the same rows as the lunar label.
        assertEquals("5-12", saved.getLunarDate());
        assertTrue(app.texts("recyclerview").contains("每年五月十二"));
    }

    @Test
    public void pickersOpenedOnAStoredDateOfferThatMonthsDays() {
        AppDriver app = new AppDriver().firstRun();
        DataDB.saveLifeEvent(realm(), "毕业", "2001年2月10日", false, false, R.color.color_47cf7a_100, R.mipmap.life_4, false);
        // These are written straight to storage, and launch() below rebuilds the pages so they
        // show them.
        DataDB.saveYearEvent(realm(), "体检", "每年4月10日", false, false, R.color.color_f07a46_100, R.mipmap.year_1, null, "4-10", false, "");
        // the day wheel dragged to its end: the stored month's last day, not a 31st
        app.launch().clickText("毕业").click("rtl_edit").click("tv_time").drag("whellpicker_threed", -2000).click("tv_confirm");
        // 2001 is not a leap year, so February ends on the 28th.
        assertEquals("2001年2月28日", text(app, "tv_time"));
        app.click("iv_close").back().click("rtl_year").clickText("体检").click("rtl_edit").click("tv_time");
        app.drag("whellpicker_threed", -2000).click("tv_confirm");
        // April has 30 days.
        assertEquals("每年4月30日", text(app, "tv_time"));
    }

    @Test
    public void editBringsTheFieldsBackAndSavesThemTheBirthdayKeepsNameAndIcon() {
        AppDriver app = new AppDriver().firstRun();
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // nextYear is passed as the last argument and read back as getTodayYear after the edit.
        DataDB.saveYearEvent(realm(), "体检", "明年3月5日", false, false, R.color.color_f07a46_100, R.mipmap.year_1, null, "3-5", false, nextYear);
        app.launch().click("rtl_year").clickText("体检").click("rtl_edit");
        assertEquals("体检", text(app, "edit_view"));
        assertEquals("明年3月5日", text(app, "tv_time"));
        // a tip names it and picks its icon, past the event's own icon put first in the list
        app.clickText("洗牙").click("tv_time").drag("whellpicker_threed", -36).click("tv_confirm");
        app.click("iv_save");
        // back on the detail, refreshed on resume
        assertTrue(app.current() instanceof DetailActivity);
        assertEquals("洗牙", text(app, "tv_name"));
        DataDB saved = DataDB.getAllDateYearTime(realm()).get(0);
        // One row up on the day wheel moves 5 to 6. The text and the stored month-day both follow,
        // and the relative 明年 is kept.
        assertEquals("明年3月6日", saved.getTime());
        assertEquals("3-6", saved.getLunarDate());
        assertEquals(nextYear, saved.getTodayYear());
        assertEquals(TimerUtils.getImage("洗牙"), saved.getIcon());
        assertEquals(TimerUtils.getColor("洗牙"), saved.getColor());

        app.back().click("rtl_life").clickText("我的出生日").click("rtl_edit");
        // The birthday's name cannot be typed over, and the tip below leaves it unchanged.
        assertFalse(app.find("edit_view", 0).isFocusable());
        app.clickText("出生");
        assertEquals("我的出生日", text(app, "edit_view"));
        app.click("iv_add");
        assertEquals("出生日图标不可编辑！", AppDriver.toast());
        assertTrue(app.current() instanceof AddEventActivity);
        // the wheel runs from 2100 down: one row up is a year earlier
        app.click("tv_time").drag("whellpicker_time", -36).click("tv_confirm").click("iv_save");
        // Index 0 is the birthday. One row up from the kept default gives 1989, so the default was
        // 1990-01-01.
        assertEquals("1989年1月1日", DataDB.getAllDateLifetime(realm()).get(0).getTime());
        // The birthday year is also kept as a preference.
        assertEquals(1989, PreferenceUtil.getInt("birthday", 0));
    }

    @Test
    public void deleteFromDetailOrEditAfterTheConfirmButNeverTheBirthday() {
        AppDriver app = new AppDriver().firstRun();
        DataDB.saveLifeEvent(realm(), "毕业", "2012年6月1日", false, false, R.color.color_47cf7a_100, R.mipmap.life_4, false);
        DataDB.saveLifeEvent(realm(), "结婚", "2018年5月20日", false, false, R.color.color_47cf7a_100, R.mipmap.life_7, false);
        app.launch().clickText("毕业").click("iv_delete").click("tv_cancel");
        assertTrue(app.current() instanceof DetailActivity);
        // Cancel deleted nothing, leaving the birthday plus the two saved events.
        assertEquals(3, DataDB.getAllDateLifetime(realm()).size());
        // find searches the open dialog's window, and −1 takes the last matching view in it.
        app.click("iv_delete").click("tv_delete", -1);
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(app.texts("recyclerview").contains("毕业"));

        // The first delete is the edit screen's own button, the second the confirm's.
        app.clickText("结婚").click("rtl_edit").click("tv_delete").click("tv_delete", -1);
        // the edit screen and the detail under it both close
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(app.texts("recyclerview").contains("结婚"));
        assertEquals(1, DataDB.getAllDateLifetime(realm()).size());

        app.clickText("我的出生日");
        // The birthday's detail hides its delete button.
        assertEquals(View.GONE, app.current().findViewById(R.id.iv_delete).getVisibility());
        app.click("rtl_edit").click("tv_delete");
        assertEquals("出生日不可删除！", AppDriver.toast());
        assertEquals(1, DataDB.getAllDateLifetime(realm()).size());
    }

    @Test
    public void detailShowsTheCountInTheKindsUnitAndTheDateLine() {
        AppDriver app = new AppDriver().firstRun();
        clockAt(8, 5);
        // The week event takes the padded date and the day event the unpadded one, as each is
        // saved here.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String todayUnpadded = new SimpleDateFormat("yyyy-M-d").format(new Date());
        // made last week as "下周…", for a day of this week
        DataDB.saveWeekEvent(realm(), "跑步", "下周五上午", false, false, R.color.color_47cf7a_100, R.mipmap.week_1, null, today);
        DataDB.saveDayEvent(realm(), "喝水", "今天9点5分", false, false, R.color.color_47cf7a_100, R.mipmap.day_1, null, todayUnpadded);
        app.launch().click("rtl_week").clickText("跑步");
        assertEquals("还剩", text(app, "tv_before_or_after"));
        assertEquals("时", text(app, "tv_unit"));
        assertEquals("本周五上午", text(app, "tv_date"));

        app.back().click("rtl_day").clickText("喝水");
        assertEquals("还剩", text(app, "tv_before_or_after"));
        // The clock is just past 8:05 and the event is at 9:05, so about an hour is left.
        assertEquals("60", text(app, "tv_leave"));
        assertEquals("分钟", text(app, "tv_unit"));
        assertEquals("今天9点5分", text(app, "tv_date"));
    }

    @Test
    public void calendarReminderAsksPermissionThenWritesTheEventAndItsRepeats() {
        AppDriver app = new AppDriver().firstRun();
        // the weekday of the 1st three months on: a month's scan running a day over would repeat that day
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, 3);
        first.set(Calendar.DAY_OF_MONTH, 1);
        int weekday = first.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is 1 for Sunday, so it indexes a string that starts with 日; e.g. Wednesday,
        // 4, gives 周三.
        String label = "周" + "日一二三四五六".charAt(weekday - 1);
        // The event repeats weekly on that weekday in the morning.
        DataDB.saveWeekEvent(realm(), "健身", "每" + label + "上午", false, false, R.color.color_47cf7a_100, R.mipmap.week_1, null, "");
        app.launch().click("rtl_week").clickText("健身").click("rtl_add_to_alarm");
        assertTrue(app.texts().contains("日历权限：用于将事件写入日程，便于提醒！"));
        app.click("btn_know");
        // The permission request follows the notice, with request code 5.
        assertEquals(5, shadowOf(app.current()).getLastRequestedPermission().requestCode);
        app.allow();
        // with ads on: the tips, then no video; the first 4 s timeout asks to try again
        app.run(1000);
        assertTrue(app.texts().contains("一小段视频后开启提醒功能~"));
        app.run(6000);
        assertEquals("视频加载失败，请稍后再试", AppDriver.toast());
        // the second timeout grants
        app.click("rtl_add_to_alarm").run(9000);
        // Waits in rounds of 50 ms wall time plus 100 ms app time, up to 100 rounds, for the
        // writes to finish and their toast to show.
        for (int i = 0; i < 100 && !"添加成功！".equals(AppDriver.toast()); i++) {
            AppDriver.sleep(50);
            app.run(100);
        }
        assertEquals("添加成功！", AppDriver.toast());

        List<ContentValues> events = app.calendar.rows.get("events"), reminders = app.calendar.rows.get("reminders");
        assertTrue(events.size() >= 48);
        // There is one reminder row per event row.
        assertEquals(events.size(), reminders.size());
        Set<Integer> days = new HashSet<>();
        Calendar at = Calendar.getInstance();
        for (ContentValues event : events) {
            assertEquals("健身", event.getAsString(CalendarContract.Events.TITLE));
            at.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
            // Every occurrence falls on the chosen weekday at 9:00.
            assertEquals(weekday, at.get(Calendar.DAY_OF_WEEK));
            assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
            // A year has at most 366 days, so year×400 + day is distinct per date, and duplicates
            // would shrink the set.
            days.add(at.get(Calendar.YEAR) * 400 + at.get(Calendar.DAY_OF_YEAR));
        }
        // each week once
        assertEquals(events.size(), days.size());
        // The reminder fires at the event's start, 0 minutes before it.
        assertEquals(0, (int) reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void customIconThroughTheRewardFallbackHeadsTheIconListAndIsNotMadeTwice() {
        AppDriver app = new AppDriver().firstRun().click("tv_create").click("iv_add");
        SelfIconActivity self = (SelfIconActivity) app.current();
        // The fourth icon and the second-to-last colour; cell 3 and cell −2 below pick the same
        // pair.
        int icon = self.iconResList.get(3);
        int color = self.colorList.get(self.colorList.size() - 2);
        app.click("csl_main", 3).click("csl_main", -2);
        // The preview image was made from the chosen icon's resource.
        assertEquals(icon, shadowOf(((ImageView) app.find("iv_icon", 0)).getDrawable()).getCreatedFromResId());
        GradientDrawable preview = (GradientDrawable) app.find("rtl_background", 0).getBackground();
        // The preview background is a shape drawable filled with the chosen colour.
        assertEquals(self.getResources().getColor(color), preview.getColor().getDefaultColor());

        // with ads on: the tips, no video, a try-again on the first timeout, the pair on the second
        app.click("iv_save");
        assertTrue(app.texts().contains("一小段视频后应用VIP自定义图标~"));
        app.run(7000);
        assertEquals("视频加载失败，请稍后再试", AppDriver.toast());
        // The failed video leaves the user on the icon screen.
        assertTrue(app.current() instanceof SelfIconActivity);
        app.click("iv_save").run(9000);
        AddEventActivity add = (AddEventActivity) app.current();
        IconBean head = add.iconBeans.get(0);
        assertEquals(icon, head.getImage());
        assertEquals(color, head.getColor());
        // The new pair heads the list and becomes the event's icon.
        assertEquals(icon, add.icon);

        app.click("iv_add").click("csl_main", 3).click("csl_main", -2).click("iv_save");
        // The same pair again is refused, and the icon screen stays open.
        assertEquals("该图标已存在！", AppDriver.toast());
        assertTrue(app.current() instanceof SelfIconActivity);
    }
}
