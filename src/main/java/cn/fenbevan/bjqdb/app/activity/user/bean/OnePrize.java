/*
 * One last-week winner's name and avatar address, read by OnePrizeWinerAdapter.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * OnePrize : 上周中奖的一位用户
 */
public class OnePrize {
    private String username;
    private String img;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }
}
