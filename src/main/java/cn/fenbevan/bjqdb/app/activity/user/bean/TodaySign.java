/*
 * Holds today's sign-in window and reward data as strings: week and day ids, the date and weekday,
 * start and end times, the reward amount and a sign-in count. UserSignBean holds one of these as
 * today_qd. Times and amounts stay as text, so any comparison with the clock or any arithmetic is
 * up to the caller after parsing. Its day_id and date_time use the same field names as in SignDay,
 * which lets callers match today against entries of the day list.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * 日期信息
 */
public class TodaySign {
    /**
     * 周Id
     */
    private String week_id;
    /**
     * 天Id
     */
    private String day_id;
    /**
     * 日期
     */
    private String date_time;
    /**
     * 星期
     */
    private String week_day;
    /**
     * 签到开始时间
     */
    private String day_start_time;
    /**
     * 签到结束时间
     */
    private String day_end_time;
    /**
     * 奖金额
     */
    private String jiangci_money;
    /**
     * 签到总数
     */
    private String per_num;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDay_end_time() {
        return day_end_time;
    }

    public void setDay_end_time(String day_end_time) {
        this.day_end_time = day_end_time;
    }

    public String getDay_id() {
        return day_id;
    }

    public void setDay_id(String day_id) {
        this.day_id = day_id;
    }

    public String getDay_start_time() {
        return day_start_time;
    }

    public void setDay_start_time(String day_start_time) {
        this.day_start_time = day_start_time;
    }

    public String getJiangci_money() {
        return jiangci_money;
    }

    public void setJiangci_money(String jiangci_money) {
        this.jiangci_money = jiangci_money;
    }

    public String getPer_num() {
        return per_num;
    }

    public void setPer_num(String per_num) {
        this.per_num = per_num;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getWeek_id() {
        return week_id;
    }

    public void setWeek_id(String week_id) {
        this.week_id = week_id;
    }
}
