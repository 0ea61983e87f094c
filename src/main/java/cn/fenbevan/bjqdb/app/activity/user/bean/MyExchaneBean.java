/*
 * Read-only exchange record holding the time, type and amount, all as strings.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * MyExchaneBean : 我的兑换记录
 */
public class MyExchaneBean {
    private String addtime;
    private String type;
    private String money;

    public String getAddtime() {
        return addtime;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }
}
