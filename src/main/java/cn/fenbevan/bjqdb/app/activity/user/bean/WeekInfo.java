/*
 * Holds a week id and a pernum value as strings behind plain accessors.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * WeekInfo : 周期信息
 */
public class WeekInfo {
    private String pernum;
    private String week_id;

    public String getWeek_id() {
        return week_id;
    }

    public void setWeek_id(String week_id) {
        this.week_id = week_id;
    }

    public String getPernum() {
        return pernum;
    }

    public void setPernum(String pernum) {
        this.pernum = pernum;
    }
}
