/*
 * Read-only holder for the promotion share content: title, text, link and image address, with
 * getters only.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * GeneralizeShareBean : 推广分享内容
 */
public class GeneralizeShareBean {
    private String title;
    private String content;
    private String url;
    private String imgurl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }
}
