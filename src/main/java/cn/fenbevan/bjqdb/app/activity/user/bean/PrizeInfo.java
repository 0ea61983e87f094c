/*
 * Read-only name and image address of one last-week prize.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * PrizeInfo : 上周奖品
 */
public class PrizeInfo {
    private String pr_name;
    private String pr_img;

    public String getPr_name() {
        return pr_name;
    }

    public String getPr_img() {
        return pr_img;
    }
}
