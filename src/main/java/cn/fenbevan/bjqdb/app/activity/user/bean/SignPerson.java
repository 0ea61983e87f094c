/*
 * Holds the user's sign-in figures as strings per the field comments: make-up cards, this week's
 * and total sign-ins, today's status and recharge count. Callers parse each one, and UserSignBean
 * holds one instance.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * 签到页面个人信息
 *
 */
public class SignPerson {
    private String buqian_num;//补签卡
    private String bz_qds;//本周签到数
    /**
     * Carries no description; used as it stands.
     */
    private String jl_bz_sjr;
    private String jr_is_qd;//今日是否签到
    private String qd_zs;//签到总数
    private String userrecharge_num;//充值次数

    public String getBuqian_num() {
        return buqian_num;
    }

    public void setBuqian_num(String buqian_num) {
        this.buqian_num = buqian_num;
    }

    public String getBz_qds() {
        return bz_qds;
    }

    public void setBz_qds(String bz_qds) {
        this.bz_qds = bz_qds;
    }

    public String getJl_bz_sjr() {
        return jl_bz_sjr;
    }

    public void setJl_bz_sjr(String jl_bz_sjr) {
        this.jl_bz_sjr = jl_bz_sjr;
    }

    /**
     * Today's sign-in flag as text; compare by value rather than as a boolean.
     */
    public String getJr_is_qd() {
        return jr_is_qd;
    }

    public void setJr_is_qd(String jr_is_qd) {
        this.jr_is_qd = jr_is_qd;
    }

    public String getQd_zs() {
        return qd_zs;
    }

    public void setQd_zs(String qd_zs) {
        this.qd_zs = qd_zs;
    }

    public String getUserrecharge_num() {
        return userrecharge_num;
    }

    public void setUserrecharge_num(String userrecharge_num) {
        this.userrecharge_num = userrecharge_num;
    }
}
