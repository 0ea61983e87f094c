/*
 * Holds one payment option as two strings plus a selection flag that callers toggle with
 * setChoose.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/***
 * 充值中心
 */
public class RechangeBean {
    private String pay_class;
    private String pay_name;
    /**
     * The only primitive field, so it starts as false until setChoose(true) is called; the
     * isChoose and setChoose names follow the JavaBean pattern for boolean properties.
     */
    private boolean isChoose;

    public String getPay_class() {
        return pay_class;
    }

    public void setPay_class(String pay_class) {
        this.pay_class = pay_class;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
