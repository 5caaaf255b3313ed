/*
 * Realm model of one event, with static queries and save helpers. Each saveXxxEvent builds an
 * unmanaged object through create, sets the fields only its type uses, and passes it to save. save
 * picks a free key and copies the object in one transaction. The queries filter on type or on
 * create_date and return Realm results that stay in step with the stored data.
 */
package com.raldator.timereminder_android.util;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * One stored event. type: 0 life, 1 year, 2 month, 3 week, 4 day; create_date is the unique key.
 * color and icon are resource ids.
 */
public class DataDB extends RealmObject {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The format depends on type, as the ring views parse it: life "Y年M月D日", month "每月15日", week
     * "每周三上午", day "每天9点5分".
     */
    private String time;
    private int color;
    private int icon;
    /**
     * The ring views place only events with this set; timeAlarm becomes the bubble's visibility
     * flag.
     */
    private boolean timeRemind;
    private boolean timeAlarm;
    /**
     * Set only by saveLifeEvent.
     */
    private boolean birthday;
    private int type;
    /**
     * Written only inside save and never changed afterwards, since there is no setter.
     */
    private long create_date;
    /**
     * Set by the year, month, week and day saves; a life event leaves it null.
     */
    private String frequency;
    private boolean lunar;
    private String lunarDate;
    /**
     * These four fields are each set only by their own type's save, so on other types they stay
     * null.
     */
    private String todayYear;
    private String todayMonth;
    private String todayWeek;
    private String day;

    /**
     * findFirst gives null when no object has this key; save's loop relies on that.
     */
    public static DataDB getTheMomentDate(Realm realm, long createDate) {
        return realm.where(DataDB.class).equalTo("create_date", createDate).findFirst();
    }

    // All year events: the year page picks today's and the coming ones itself.
    public static RealmResults<DataDB> getTheMomentDateToday(Realm realm) {
        // Same query as getAllDateYearTime.
        return getAllOfType(realm, 1);
    }

    public static RealmResults<DataDB> getAllDateLifetime(Realm realm) {
        return getAllOfType(realm, 0);
    }

    public static RealmResults<DataDB> getAllDateYearTime(Realm realm) {
        return getAllOfType(realm, 1);
    }

    public static RealmResults<DataDB> getAllDateMonthTimeTwo(Realm realm) {
        return getAllOfType(realm, 2);
    }

    public static RealmResults<DataDB> getAllDateWeekTime(Realm realm) {
        return getAllOfType(realm, 3);
    }

    public static RealmResults<DataDB> getAllDateDayTime(Realm realm) {
        return getAllOfType(realm, 4);
    }

    private static RealmResults<DataDB> getAllOfType(Realm realm, int type) {
        // findAll gives empty results, not null, when no object matches.
        return realm.where(DataDB.class).equalTo("type", type).findAll();
    }

    public static void saveLifeEvent(Realm realm, String name, String time, boolean timeRemind, boolean timeAlarm, int color, int icon, boolean birthday) {
        DataDB data = create(0, name, time, timeRemind, timeAlarm, color, icon);
        data.birthday = birthday;
        save(realm, data);
    }

    public static void saveYearEvent(Realm realm, String name, String time, boolean timeRemind, boolean timeAlarm, int color, int icon, String frequency, String lunarDate, boolean lunar, String todayYear) {
        DataDB data = create(1, name, time, timeRemind, timeAlarm, color, icon);
        data.frequency = frequency;
        data.lunarDate = lunarDate;
        data.lunar = lunar;
        data.todayYear = todayYear;
        save(realm, data);
    }

    public static void saveMonthEvent(Realm realm, String name, String time, boolean timeRemind, boolean timeAlarm, int color, int icon, String frequency, String todayMonth) {
        DataDB data = create(2, name, time, timeRemind, timeAlarm, color, icon);
        data.frequency = frequency;
        data.todayMonth = todayMonth;
        save(realm, data);
    }

    public static void saveWeekEvent(Realm realm, String name, String time, boolean timeRemind, boolean timeAlarm, int color, int icon, String frequency, String todayWeek) {
        DataDB data = create(3, name, time, timeRemind, timeAlarm, color, icon);
        data.frequency = frequency;
        data.todayWeek = todayWeek;
        save(realm, data);
    }

    public static void saveDayEvent(Realm realm, String name, String time, boolean timeRemind, boolean timeAlarm, int color, int icon, String frequency, String day) {
        DataDB data = create(4, name, time, timeRemind, timeAlarm, color, icon);
        data.frequency = frequency;
        data.day = day;
        save(realm, data);
    }

    /**
     * Fills only the fields common to all types; the object stays unmanaged until save.
     */
    private static DataDB create(int type, String name, String time, boolean timeRemind, boolean timeAlarm, int color, int icon) {
        DataDB data = new DataDB();
        data.type = type;
        data.name = name;
        data.time = time;
        data.timeRemind = timeRemind;
        data.timeAlarm = timeAlarm;
        data.color = color;
        data.icon = icon;
        return data;
    }

    // The key is the creation time in ms, moved on past any key already taken.
    private static void save(Realm realm, DataDB data) {
        // The key search runs inside the transaction, so the check and the insert see the same
        // data. Realm throws if a transaction is already open on this instance.
        realm.beginTransaction();
        long key = System.currentTimeMillis();
        // Example: the clock reads 1000 and keys 1000 and 1001 exist, so the key becomes 1002.
        while (getTheMomentDate(realm, key) != null) {
            key++;
        }
        data.create_date = key;
        // Stores a managed copy; the data object passed in stays unmanaged, and the save methods
        // return nothing.
        realm.copyToRealm(data);
        realm.commitTransaction();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public boolean isTimeRemind() { return timeRemind; }
    public void setTimeRemind(boolean timeRemind) { this.timeRemind = timeRemind; }
    public boolean isTimeAlarm() { return timeAlarm; }
    public void setTimeAlarm(boolean timeAlarm) { this.timeAlarm = timeAlarm; }
    public boolean isBirthday() { return birthday; }
    /**
     * type, like create_date below, has no setter, so both are fixed once saved.
     */
    public int getType() { return type; }
    public long getCreate_date() { return create_date; }
    public String getFrequency() { return frequency; }
    public void setFrequency(String frequency) { this.frequency = frequency; }
    public boolean isLunar() { return lunar; }
    public void setLunar(boolean lunar) { this.lunar = lunar; }
    public String getLunarDate() { return lunarDate; }
    public void setLunarDate(String lunarDate) { this.lunarDate = lunarDate; }
    public String getTodayYear() { return todayYear; }
    public void setTodayYear(String todayYear) { this.todayYear = todayYear; }
    public String getTodayMonth() { return todayMonth; }
    public void setTodayMonth(String todayMonth) { this.todayMonth = todayMonth; }
    public String getTodayWeek() { return todayWeek; }
    public void setTodayWeek(String todayWeek) { this.todayWeek = todayWeek; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
}
