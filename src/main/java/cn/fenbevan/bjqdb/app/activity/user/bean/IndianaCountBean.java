/*
 * Holds three count values (all, jinxing, jiexiao) as strings behind plain getters and setters,
 * with no parsing or checks, so callers convert them.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * IndianaCountBean : 一元夺宝个数
 */
public class IndianaCountBean {

    private String all;
    private String jinxing;
    private String jiexiao;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getJinxing() {
        return jinxing;
    }

    public void setJinxing(String jinxing) {
        this.jinxing = jinxing;
    }

    public String getJiexiao() {
        return jiexiao;
    }

    public void setJiexiao(String jiexiao) {
        this.jiexiao = jiexiao;
    }
}
