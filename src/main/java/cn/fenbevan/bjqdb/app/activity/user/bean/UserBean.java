/*
 * Profile data parsed by Gson in PersonalInfoActivity from the reply's data object, so field names
 * must equal the JSON keys. Only username and mobile are read there. Every value, including money
 * and score, is a string.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * UserBean : 个人中心资料
 */
public class UserBean {
    private String username;
    private String money;
    private String score;
    private String sign_in_time_all;
    private String img;
    private String mobile;
    private String is_perfect;
    private String is_qiandao;

    public String getUsername() {
        return username;
    }

    public String getMoney() {
        return money;
    }

    public String getScore() {
        return score;
    }

    public String getSign_in_time_all() {
        return sign_in_time_all;
    }

    public String getImg() {
        return img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public String getIs_qiandao() {
        return is_qiandao;
    }
}
