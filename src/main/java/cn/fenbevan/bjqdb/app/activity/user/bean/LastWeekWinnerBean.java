/*
 * Groups one week's prize data: a WeekInfo, a PrizeInfo, two lists of OnePrize, and string fields
 * for counts, money, the current time, a flag and a URL. It only stores and returns references,
 * with no checks or copies. Every numeric-looking value stays a string, so callers parse
 * one_count, two_count and two_money themselves.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

import java.util.List;

/**
 * LastWeekWinnerBean ： 上周中奖信息
 */
public class LastWeekWinnerBean {
    private WeekInfo week;
    private String now_time;//当前时间
    private String one_count;
    /**
     * Both prize lists use OnePrize as their element type, so one_prize and two_prize hold entries
     * of the same shape.
     */
    private List<OnePrize> one_prize;
    private PrizeInfo prize_info;
    private List<OnePrize> two_prize;
    private String two_count;
    private String two_money;
    /**
     * A string, not a boolean; this class attaches no meaning to its values.
     */
    private String is_zhongjia;
    private String zj_url;

    public String getZj_url() {
        return zj_url;
    }

    public void setZj_url(String zj_url) {
        this.zj_url = zj_url;
    }

    public WeekInfo getWeek() {
        return week;
    }

    public void setWeek(WeekInfo week) {
        this.week = week;
    }

    public List<OnePrize> getOne_prize() {
        return one_prize;
    }

    public void setOne_prize(List<OnePrize> one_prize) {
        this.one_prize = one_prize;
    }

    public List<OnePrize> getTwo_prize() {
        return two_prize;
    }

    public void setTwo_prize(List<OnePrize> two_prize) {
        this.two_prize = two_prize;
    }

    public String getOne_count() {
        return one_count;
    }

    public void setOne_count(String one_count) {
        this.one_count = one_count;
    }

    public String getTwo_count() {
        return two_count;
    }

    public void setTwo_count(String two_count) {
        this.two_count = two_count;
    }

    public String getTwo_money() {
        return two_money;
    }

    public void setTwo_money(String two_money) {
        this.two_money = two_money;
    }

    public String getIs_zhongjia() {
        return is_zhongjia;
    }

    public void setIs_zhongjia(String is_zhongjia) {
        this.is_zhongjia = is_zhongjia;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public PrizeInfo getPrize_info() {
        return prize_info;
    }

    public void setPrize_info(PrizeInfo prize_info) {
        this.prize_info = prize_info;
    }
}
