/*
 * Holds two strings: a url and jr_zjrs, both passed through getters and setters unchanged.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * 活动规则
 *
 */
public class SignConfig {
    private String url;
    private String jr_zjrs;

    public String getJr_zjrs() {
        return jr_zjrs;
    }

    public void setJr_zjrs(String jr_zjrs) {
        this.jr_zjrs = jr_zjrs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
