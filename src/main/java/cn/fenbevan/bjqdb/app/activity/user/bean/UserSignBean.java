/*
 * Gathers the whole sign-in screen response in one object: the list of SignDay entries, this
 * week's WeekPrize, the user's SignPerson figures, the SignConfig rules and today's TodaySign. It
 * holds references only, so any part can be null when absent, and the list is returned as stored.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

import java.util.List;

/**
 * 用户签到数据
 *
 */
public class UserSignBean {

    /**
     * Stored and returned by reference, so changes made through getDay show up in this object.
     */
    private List<SignDay> day;//日期信息
    private WeekPrize zm_qd_jp;//本周奖品
    private SignPerson person;//个人信息
    private SignConfig qd_config;//活动规则
    private TodaySign today_qd;//今日信息

    public WeekPrize getZm_qd_jp() {
        return zm_qd_jp;
    }

    public void setZm_qd_jp(WeekPrize zm_qd_jp) {
        this.zm_qd_jp = zm_qd_jp;
    }

    public List<SignDay> getDay() {
        return day;
    }

    public void setDay(List<SignDay> day) {
        this.day = day;
    }

    public SignPerson getPerson() {
        return person;
    }

    public void setPerson(SignPerson person) {
        this.person = person;
    }

    public SignConfig getQd_config() {
        return qd_config;
    }

    public void setQd_config(SignConfig qd_config) {
        this.qd_config = qd_config;
    }

    public TodaySign getToday_qd() {
        return today_qd;
    }

    public void setToday_qd(TodaySign today_qd) {
        this.today_qd = today_qd;
    }
}
