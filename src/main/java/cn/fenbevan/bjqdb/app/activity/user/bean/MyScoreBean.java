/*
 * Holds the user's score data as four strings, so callers parse integral, proportion and
 * continuous and compare status to "1" or "0" as text; nothing here validates them.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 *
 *  " 个人积分"
 * */
public class MyScoreBean {
    private String integral;// 我的积分
    private String proportion;// 成长比率
    private String continuous;//成长天数
    private String status;//是否成长用户 1 是 0 否
    public String getIntegral() {
        return integral;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getProportion() {
        return proportion;
    }
    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
    public String getContinuous() {
        return continuous;
    }
    public void setContinuous(String continuous) {
        this.continuous = continuous;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

}
