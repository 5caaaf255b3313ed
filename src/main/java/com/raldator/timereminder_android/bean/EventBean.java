/*
 * Plain mutable record of an event: a name, a visibility flag, a long creation timestamp, a colour
 * and an int time. Each value is held in a public field and can also be reached through a getter
 * and setter pair that adds no checks.
 */
package com.raldator.timereminder_android.bean;

public class EventBean {
    public String name;
    public boolean visibility;
    public long createDate;
    public int color;
    public int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
