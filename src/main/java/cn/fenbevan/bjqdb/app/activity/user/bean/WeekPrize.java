/*
 * Holds this week's sign-in prize as six strings: id, name, number, image, store and tongji. It
 * does no parsing, so callers convert pr_number and any other numeric field, and treat pr_img as
 * whatever image reference the response carries.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * 本周签到奖品
 */
public class WeekPrize {
    private String pr_id;
    private String pr_name;
    private String pr_number;
    /**
     * Kept as a plain string; nothing in this class loads or checks it.
     */
    private String pr_img;
    private String pr_store;
    private String pr_tongji;

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getPr_name() {
        return pr_name;
    }

    public void setPr_name(String pr_name) {
        this.pr_name = pr_name;
    }

    public String getPr_number() {
        return pr_number;
    }

    public void setPr_number(String pr_number) {
        this.pr_number = pr_number;
    }

    public String getPr_img() {
        return pr_img;
    }

    public void setPr_img(String pr_img) {
        this.pr_img = pr_img;
    }

    public String getPr_store() {
        return pr_store;
    }

    public void setPr_store(String pr_store) {
        this.pr_store = pr_store;
    }

    public String getPr_tongji() {
        return pr_tongji;
    }

    public void setPr_tongji(String pr_tongji) {
        this.pr_tongji = pr_tongji;
    }
}
