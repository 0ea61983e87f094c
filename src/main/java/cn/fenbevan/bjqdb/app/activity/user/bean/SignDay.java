/*
 * Holds one day of a sign-in calendar: its date, day id, weekday and whether the user signed in,
 * all as strings. The sign-in flag is text rather than a boolean, so callers compare its value.
 * UserSignBean keeps a list of these objects.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

public class SignDay {
    /**
     * 日期
     */
    private String date_time;
    /**
     * 日期Id
     */
    private String day_id;
    /**
     * 是否签到
     */
    private String is_qiandao;
    /**
     * 星期
     */
    private String week_day;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDay_id() {
        return day_id;
    }

    public void setDay_id(String day_id) {
        this.day_id = day_id;
    }

    /**
     * Kept as a string; this class puts no rule on which values mean signed in.
     */
    public String getIs_qiandao() {
        return is_qiandao;
    }

    public void setIs_qiandao(String is_qiandao) {
        this.is_qiandao = is_qiandao;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }


}
