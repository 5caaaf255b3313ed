/*
 * Checks the life, year, month, week and day pages against two kinds of events: those created
 * through the add screen and those written straight into Realm. Directly written events are shown
 * after MainActivity.postEvent with the page's code (3 year, 5 month, 7 week, 9 day). Every
 * expected percentage, gap and date is computed from one clock reading, so the assertions hold on
 * any day. The helpers create events, read every list row by binding the adapter, look events up
 * by name and toggle reminders. Several assertions compare against the unpadded "Y-M-D" strings
 * that date() rebuilds the way the pickers store them.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.calendarist.Calendarist;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

/** The one-life, year, month, week and day pages, with events added through the app. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Weekday characters from Monday at index 0 to Sunday at index 6, matching the index the week
     * test computes.
     */
    private static final String WEEK = "一二三四五六日";
    /**
     * Read once per test instance; every expected value below derives from this one reading.
     */
    private final Calendar now = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, hence the +1 so month runs 1 to 12.
     */
    private final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);

    @Test
    public void oneLifePageDialRingListAndBubbles() {
        AppDriver app = new AppDriver().firstRun();
        // Assumes the birthday year 1990 and age 85 that firstRun leaves; integer division gives,
        // for 34 years, 3400 / 85 = 40%.
        assertEquals((year - 1990) * 100 / 85 + "%", app.texts("tv_percent"));
        // Dragging the year wheel by -1000 puts the event 28 years before the current year, as the
        // next assertion checks.
        create(app, "tv_create", 0, "毕业", "whellpicker_time=-1000");
        DataDB graduation = event("毕业");
        assertEquals(year - 28, Integer.parseInt(graduation.getTime().split("年")[0]));
        List<String> rows = rows(app);
        assertEquals(Arrays.asList("我的出生日", "毕业"), names(rows));
        // The date tail is rebuilt from the stored time: a stored Y年M月D日 shows in the row as
        // Y-M-D.
        assertTrue(rows.get(1), rows.get(1).endsWith("天前|" + (year - 28) + "-" + graduation.getTime().split("年")[1].replace("月", "-").replace("日", "")));
        toggleOpenAndMessage(app, 1, "毕业", null);

        // the pan of the age dial, at the angle ClockView gives it for age 85
        View dial = app.find("cliv", 0);
        // Angles grow clockwise from the positive x axis because screen y points down, so
        // subtracting 90 degrees starts the dial at twelve o'clock.
        double angle = Math.toRadians(360f / 85 * 81 - 90);
        // The tap radius stays 35/375 of the view's width inside its edge; the tap point is the
        // centre plus r times cos and sin of the angle.
        float r = dial.getWidth() / 2f - dial.getWidth() * 35 / 375f;
        app.tap("cliv", dial.getWidth() / 2f + (float) (r * Math.cos(angle)), dial.getHeight() / 2f + (float) (r * Math.sin(angle)));
        // The age wheel and confirm store 95, and then the percentage and the bubble ring both
        // follow the new age.
        app.drag("whellpicker_time", -72).click("tv_confirm");
        assertEquals(95, PreferenceUtil.getInt("age", 0));
        assertEquals((year - 1990) * 100 / 95 + "%", app.texts("tv_percent"));
        // The ring holds one child per year of the chosen age.
        assertEquals(95, ((ViewGroup) app.find("clb_main", 0)).getChildCount());
        relaunchAndToggleOff(app, "rtl_life", 1, "毕业");
    }

    @Test
    public void yearPageListsLunarEventsAtTheirSolarDates() {
        AppDriver app = new AppDriver().firstRun().click("rtl_year");
        assertTrue(app.texts().contains("还没有事件"));
        // Days so far are approximated with 30-day months over 365. For month 3, day 10, (90 - 30
        // + 10) * 100 / 365 gives 19 after integer division.
        assertEquals((month * 30 - 30 + day) * 100 / 365 + "%", app.texts("tv_percent"));
        // With no drags the yearly event falls on today, which later shows as 0天后.
        create(app, "tv_create_year", 1, "纪念日");
        // a lunar yearly event on the first day from today that is in this lunar year (not in a leap month)
        Solar today = Solar.fromYmd(year, month, day), target = today;
        while (target.getLunar().getYear() != year || target.getLunar().getMonth() < 0) target = target.next(1);
        // The loop steps one solar day at a time until the lunar year equals the solar year and
        // the month is not a leap month.
        Lunar lunar = target.getLunar();
        Realm realm = Realm.getDefaultInstance();
        // The rule string is lunar month-day. The flag before the empty last argument is true only
        // for the two lunar entries, 妈妈生日 and 腊八.
        DataDB.saveYearEvent(realm, "妈妈生日", "每年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), false, false,
                R.color.color_f9768a_100, R.mipmap.year_3, null, lunar.getMonth() + "-" + lunar.getDay(), true, "");
        DataDB.saveYearEvent(realm, "年会", "每年12月31日", false, false, R.color.color_47cf7a_100, R.mipmap.year_1, null, "12-31", false, "");
        // A last argument of year - 1 makes this a one-off in the past year, so it sorts last with
        // 天前.
        DataDB.saveYearEvent(realm, "旅行", "今年5月1日", false, false, R.color.color_47cf7a_100, R.mipmap.year_1, null, "5-1", false, String.valueOf(year - 1));
        ((MainActivity) app.current()).postEvent(3);
        app.run(500);

        // this year from today on, then next year before today's date, then the past one-offs
        List<String> expected = new ArrayList<>(Arrays.asList("纪念日", "妈妈生日", "年会", "旅行"));
        // This is next year's solar date for the same lunar day. If it falls before today's month
        // and day next year, the page also lists that second occurrence, just before the past
        // one-off.
        Solar next = Calendarist.fromLunar(year + 1, lunar.getMonth(), lunar.getDay()).toSolar();
        // The bound is built as the first of the month plus day - 1 days so that a day missing
        // next year is never invalid. Day 29 of month 2 in a common year becomes the first day of
        // month 3.
        if (next.getYear() == year + 1 && next.isBefore(Solar.fromYmd(year + 1, month, 1).next(day - 1))) expected.add(3, "妈妈生日");
        List<String> rows = rows(app);
        assertEquals(expected, names(rows));
        assertFalse(app.texts().contains("还没有事件"));
        assertEquals("纪念日|0天后|每年" + month + "月" + day + "日", rows.get(0));
        // The gap is the solar day difference from today to the first qualifying day found by the
        // loop.
        assertTrue(rows.get(1), rows.get(1).startsWith("妈妈生日|" + target.subtract(today) + "天后|每年"));
        assertTrue(rows.get(2), rows.get(2).endsWith("天后|每年12月31日"));
        assertTrue(rows.toString(), rows.get(rows.size() - 1).endsWith("天前|" + (year - 1) + "年5月1日"));
        // a yearly date in the last lunar month falls in next January or February: listed before today's date there, counted to it
        DataDB.saveYearEvent(realm, "腊八", "每年腊月初八", false, false, R.color.color_f9768a_100, R.mipmap.year_3, null, "12-8", true, "");
        ((MainActivity) app.current()).postEvent(3);
        app.run(500);
        // Lunar 12-8 of this lunar year lands early in the next solar year. The assertion requires
        // its row exactly when that day comes before today's date next year, with the gap counted
        // from today.
        Solar laba = Calendarist.fromLunar(year, 12, 8).toSolar();
        assertEquals(laba.isBefore(Solar.fromYmd(year + 1, month, 1).next(day - 1)),
                rows(app).stream().anyMatch(r -> r.startsWith("腊八|" + laba.subtract(today) + "天后|")));
        toggleOpenAndMessage(app, 0, "纪念日", "iv_message_year");
        relaunchAndToggleOff(app, "rtl_year", 0, "纪念日");
    }

    @Test
    public void monthPageListsThisMonthsEventsFirst() {
        AppDriver app = new AppDriver().firstRun().click("rtl_month");
        assertTrue(app.texts().contains("还没有事件"));
        // The share is days so far over the month's real length: day 15 of a 30-day month gives
        // 1500 / 30 = 50%.
        int length = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(day * 100 / length + "%", app.texts("tv_percent"));
        // 本月, today: a one-off this month
        create(app, "tv_create_month", 2, "房租", "whellpicker_two=-36");
        // The stored month is unpadded, for example 3, not 03.
        assertEquals(year + "-" + month, event("房租").getTodayMonth());
        Calendar next = (Calendar) now.clone(), last = (Calendar) now.clone();
        next.add(Calendar.MONTH, 1);
        last.add(Calendar.MONTH, -1);
        Realm realm = Realm.getDefaultInstance();
        // added last month for 下月, so due this month
        DataDB.saveMonthEvent(realm, "还款", "下月" + day + "日", false, false, R.color.color_47cf7a_100, R.mipmap.month_1, null, year + "-" + month);
        DataDB.saveMonthEvent(realm, "花呗", "每月1日", false, false, R.color.color_47cf7a_100, R.mipmap.month_1, null, "");
        DataDB.saveMonthEvent(realm, "体检", "下月3日", false, false, R.color.color_47cf7a_100, R.mipmap.month_1, null,
                next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1));
        // Stored last month with 本月2日, so it is past; it sorts last with its date shown as
        // year-month-2.
        DataDB.saveMonthEvent(realm, "聚会", "本月2日", false, false, R.color.color_47cf7a_100, R.mipmap.month_1, null,
                last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1));
        ((MainActivity) app.current()).postEvent(5);
        app.run(500);

        List<String> rows = rows(app);
        // Five rows: the two due today first, then the monthly one, the upcoming one-off and the
        // past one.
        assertEquals(5, rows.size());
        assertEquals("房租|0天后|本月" + day + "日", rows.get(0));
        assertEquals("还款|0天后|本月" + day + "日", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).startsWith("花呗|") && rows.get(2).endsWith("|每月1日"));
        assertTrue(rows.get(3), rows.get(3).startsWith("体检|") && rows.get(3).endsWith("天后|下月3日"));
        assertTrue(rows.get(4), rows.get(4).startsWith("聚会|") && rows.get(4).endsWith("天前|" + last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1) + "-2"));
        toggleOpenAndMessage(app, 0, "房租", "iv_message_month");

        // after a new start the row shows the stored reminder, and one tap turns it off
        app.launch().click("rtl_month").click("iv_circle", 0);
        // rv_event lists only events with a reminder set, so turning the reminder off removes the
        // name there.
        assertFalse(event("房租").isTimeRemind());
        assertFalse(app.texts("rv_event").contains("房租"));
    }

    @Test
    public void weekPageListsThisWeekNextWeekThenPast() {
        AppDriver app = new AppDriver().firstRun().click("rtl_week");
        assertTrue(app.texts().contains("还没有事件"));
        // Calendar gives Sunday 1 and Monday 2, so +5 mod 7 maps Monday to 0 and Sunday to 6. The
        // percentage counts whole days since Monday plus the hour's share of today: Wednesday at
        // hour 12 gives (2 + 0.5) * 100 / 7, about 35.7.
        int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7, hour = now.get(Calendar.HOUR_OF_DAY);
        assertPercent(app, 100f * (today + hour / 24f) / 7f);
        // 下周 and today's weekday, 上午
        create(app, "tv_create_week", 3, "会议", "whellpicker_time=-72");
        assertEquals("下周" + WEEK.charAt(today) + "上午", event("会议").getTime());
        Realm realm = Realm.getDefaultInstance();
        // today, in a period whose end is not this hour: listed once, ahead or past
        String period = hour == 9 ? "下午" : "上午";
        DataDB.saveWeekEvent(realm, "早会", "本周" + WEEK.charAt(today) + period, false, false, R.color.color_47cf7a_100, R.mipmap.week_1, null, date(0));
        // (today + 6) % 7 is yesterday's weekday and wraps Monday round to Sunday.
        DataDB.saveWeekEvent(realm, "读书", "每周" + WEEK.charAt((today + 6) % 7) + "晚上", false, false, R.color.color_47cf7a_100, R.mipmap.week_1, null, "");
        DataDB.saveWeekEvent(realm, "跑步", "本周" + WEEK.charAt(today) + "下午", false, false, R.color.color_47cf7a_100, R.mipmap.week_1, null, date(-7));
        // On Sunday today + 1 would be 7, past the last index of WEEK, so 周会 is added only on
        // other days.
        if (today < 6) {
            // added last week for 下周, so due tomorrow
            DataDB.saveWeekEvent(realm, "周会", "下周" + WEEK.charAt(today + 1) + "晚上", false, false, R.color.color_47cf7a_100, R.mipmap.week_1, null, date(1));
        }
        ((MainActivity) app.current()).postEvent(7);
        app.run(500);

        List<String> names = names(rows(app));
        List<String> expected = new ArrayList<>();
        // Whether 早会 is still ahead decides its place: it either leads the list or comes after 会议,
        // just before the past one-off 跑步.
        boolean ahead = hour < (period.equals("上午") ? 9 : 14);
        if (ahead) expected.add("早会");
        if (today < 6) expected.add("周会");
        expected.add("读书");
        expected.add("会议");
        if (!ahead) expected.add("早会");
        expected.add("跑步");
        assertEquals(expected, names);
        if (today < 6) assertTrue(rows(app).get(names.indexOf("周会")).endsWith("|本周" + WEEK.charAt(today + 1) + "晚上"));
        assertTrue(rows(app).get(names.indexOf("跑步")).endsWith("前|" + date(-7)));
        toggleOpenAndMessage(app, 0, names.get(0), "iv_message_week");
    }

    @Test
    public void dayPageListsTodayTomorrowThenPast() {
        AppDriver app = new AppDriver().firstRun().click("rtl_day");
        assertTrue(app.texts().contains("还没有事件"));
        // At 12:30 the expected value is 12.5 * 100 / 24, about 52; assertPercent allows a
        // difference of 1.
        assertPercent(app, (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f) * 100 / 24);
        // 明天, at the hour and minute the wheels open on
        create(app, "tv_create_day", 4, "吃药", "whellpicker_time=-72");
        assertEquals(date(1), event("吃药").getDay());
        Realm realm = Realm.getDefaultInstance();
        // added yesterday for 明天, so due today
        DataDB.saveDayEvent(realm, "睡觉", "明天23点59分", false, false, R.color.color_47cf7a_100, R.mipmap.day_1, null, date(0));
        // A daily 0:00 event is always ahead once the day has begun, so its row shows 后.
        DataDB.saveDayEvent(realm, "喝水", "每天0点0分", false, false, R.color.color_47cf7a_100, R.mipmap.day_1, null, "");
        DataDB.saveDayEvent(realm, "开会", "今天8点0分", false, false, R.color.color_47cf7a_100, R.mipmap.day_1, null, date(-1));
        ((MainActivity) app.current()).postEvent(9);
        app.run(500);

        List<String> rows = rows(app);
        // The order is the carried-over 明天 event now due today, the daily one, tomorrow's 吃药, then
        // yesterday's 开会 with its date and time.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("睡觉|") && rows.get(0).endsWith("后|今天23点59分"));
        assertTrue(rows.get(1), rows.get(1).startsWith("喝水|") && rows.get(1).endsWith("后|每天0点0分"));
        assertTrue(rows.get(2), rows.get(2).startsWith("吃药|") && rows.get(2).contains("|明天"));
        assertTrue(rows.get(3), rows.get(3).startsWith("开会|") && rows.get(3).endsWith("前|" + date(-1) + " 8点0分"));
        toggleOpenAndMessage(app, 0, "睡觉", "iv_message_day");
        relaunchAndToggleOff(app, "rtl_day", 0, "睡觉");
    }

    /** A kind's create button opens the add screen for it; the name and wheels given, save returns to the page. */
    private static void create(AppDriver app, String button, int kind, String name, String... drags) {
        // add_from must hold the kind the add screen was opened for, and the saved event's type
        // must match it.
        app.click(button);
        assertTrue(app.current() instanceof AddEventActivity);
        assertEquals(kind, PreferenceUtil.getInt("add_from", -1));
        app.type("edit_view", name).click("tv_time");
        // Each drag string is "wheelId=distance", split on "=" into the view id and the float
        // distance.
        for (String drag : drags) app.drag(drag.split("=")[0], Float.parseFloat(drag.split("=")[1]));
        app.click("tv_confirm").click("iv_save");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(kind, event(name).getType());
    }

    /** The row's circle stores the reminder, its dot and the bubble ring follow; the row opens its detail, the icon the messages. */
    private static void toggleOpenAndMessage(AppDriver app, int row, String name, String messageIcon) {
        app.click("iv_circle", row);
        DataDB event = event(name);
        assertTrue(event.isTimeRemind());
        // After the first reminder is set, count() must find exactly one iv_open view.
        assertEquals(1, count(app, "iv_open"));
        assertTrue(app.texts("rv_event").contains(name));
        app.click("tv_name", row);
        assertTrue(app.current() instanceof DetailActivity);
        // The detail screen receives the event's create_date in its intent under the same key.
        assertEquals(event.getCreate_date(), app.current().getIntent().getLongExtra("create_date", 0));
        app.back();
        // A null icon skips the message screen, as on the life page.
        if (messageIcon != null) {
            assertTrue(app.click(messageIcon).current() instanceof MessageActivity);
            app.back();
        }
    }

    /** After a new start the row shows the stored reminder, and one tap on its circle turns it off. */
    private static void relaunchAndToggleOff(AppDriver app, String tab, int row, String name) {
        // launch() builds a fresh main screen, so the row reflects the stored reminder flag, and
        // one tap flips it off.
        app.launch().click(tab).click("iv_circle", row);
        assertFalse(event(name).isTimeRemind());
    }

    /** Each row of the page's list as "name|gap|date", bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(AppDriver app) {
        // A holder is created with view type 0 for each position and bound directly, so rows
        // outside the visible area are read too; rows keep adapter order.
        RecyclerView list = (RecyclerView) app.find("recyclerview", 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View v = holder.itemView;
            rows.add(((TextView) v.findViewById(R.id.tv_name)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_leave)).getText()
                    + "|" + ((TextView) v.findViewById(R.id.tv_date)).getText());
        }
        return rows;
    }

    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        // The pipe must be escaped because split takes a regex, and a bare "|" would split between
        // every character.
        for (String row : rows) names.add(row.split("\\|")[0]);
        return names;
    }

    /** The page's percentage, within one of the value the clock gave when the test began. */
    private static void assertPercent(AppDriver app, float expected) {
        String shown = app.texts("tv_percent");
        // The shown integer is compared to the float: "52%" against 52.08 passes, and so does any
        // value within 1.
        assertTrue(shown, Math.abs(Integer.parseInt(shown.replace("%", "")) - expected) <= 1);
    }

    private static int count(AppDriver app, String id) {
        // find throws AssertionError at the first missing index after n has already been
        // incremented. With one match, find(id, 0) succeeds, find(id, 1) throws with n at 2, and
        // the method returns 1.
        int n = 0;
        try {
            while (true) app.find(id, n++);
        } catch (AssertionError e) {
            return n - 1;
        }
    }

    private static DataDB event(String name) {
        // Returns the first stored event whose name is exactly equal; each test uses distinct
        // names.
        for (DataDB event : Realm.getDefaultInstance().where(DataDB.class).findAll()) {
            if (event.getName().equals(name)) return event;
        }
        throw new AssertionError("no event " + name);
    }

    /** Today plus days, unpadded "Y-M-D" as the pickers store it. */
    private String date(int days) {
        // Calendar.add rolls over months and years, so date(1) on the last day of a month gives
        // the next month's first day.
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }
}
