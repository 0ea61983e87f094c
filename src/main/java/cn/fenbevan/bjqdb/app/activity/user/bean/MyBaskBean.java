/*
 * Read-only row of the 我的晒单 list, filled by Gson by matching field names to JSON keys. status
 * stays a string, so compare it as "0" or "1", not as a number.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * MyBaskBean : 我的晒单，status 0 审核中，1 审核通过
 */
public class MyBaskBean {
    private String status;
    private String thumb;
    private String sd_title;
    private String sd_time;
    private String title;
    private String sd_content;

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSd_title() {
        return sd_title;
    }

    public String getSd_time() {
        return sd_time;
    }

    public String getTitle() {
        return title;
    }

    public String getSd_content() {
        return sd_content;
    }
}
