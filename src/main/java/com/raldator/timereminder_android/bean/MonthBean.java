/*
 * Mutable row model with public fields for date parts, a name, a text time, reminder and alarm
 * flags, birthday and lunar-date data, a creation timestamp, a colour and an icon. Each field has
 * a getter and setter that only read or write it. DayFragment's loadEvents fills the name, time,
 * creation date, colour, icon, day and reminder flag from each matching DataDB record and leaves
 * the other fields at their defaults.
 */
package com.raldator.timereminder_android.bean;

public class MonthBean {
    public String todayMonth;
    public String todayYear;
    public String todayWeek;
    /**
     * In DayFragment this holds DataDB.getDay, which is an empty string for records without a
     * date.
     */
    public String day;
    public String frequency;
    public String name;
    /**
     * Text, unlike the int time in EventBean; DayFragment copies DataDB.getTime here and selects
     * records by markers such as 天9点5分 found inside it.
     */
    public String time;
    public boolean timeRemind;
    public boolean timeAlarm;
    public boolean isBirthday;
    public boolean isLunar;
    public String LunarDate;
    /**
     * Boxed Long, so this field and getCreate_date can be null when no value was set.
     */
    public Long create_date;
    public String timeMore;
    public int color;
    public int icon;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTimeMore() {
        return timeMore;
    }

    public void setTimeMore(String timeMore) {
        this.timeMore = timeMore;
    }

    /**
     * The field isBirthday is reached through isBirthday and setBirthday, and the field isLunar
     * through isLunar and setLunar.
     */
    public boolean isBirthday() {
        return isBirthday;
    }

    public void setBirthday(boolean birthday) {
        isBirthday = birthday;
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    public String getLunarDate() {
        return LunarDate;
    }

    public void setLunarDate(String lunarDate) {
        LunarDate = lunarDate;
    }

    public Long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Long create_date) {
        this.create_date = create_date;
    }

    public String getTodayWeek() {
        return todayWeek;
    }

    public void setTodayWeek(String todayWeek) {
        this.todayWeek = todayWeek;
    }

    public String getTodayMonth() {
        return todayMonth;
    }

    public void setTodayMonth(String todayMonth) {
        this.todayMonth = todayMonth;
    }

    public String getTodayYear() {
        return todayYear;
    }

    public void setTodayYear(String todayYear) {
        this.todayYear = todayYear;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isTimeRemind() {
        return timeRemind;
    }

    public void setTimeRemind(boolean timeRemind) {
        this.timeRemind = timeRemind;
    }

    public boolean isTimeAlarm() {
        return timeAlarm;
    }

    public void setTimeAlarm(boolean timeAlarm) {
        this.timeAlarm = timeAlarm;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
