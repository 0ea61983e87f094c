/*
 * Read-only holder for one record row, parsed by Gson in RecordListActivity by matching field
 * names to the reply's JSON keys, so renaming a field breaks parsing. Every value arrives as a
 * string, including counts and times, so callers must convert numbers themselves.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 * IndianaRecordBean : 夺宝记录，type 0 进行中，其余为已揭晓
 */
public class IndianaRecordBean {
    /**
     * Sent to LoadIndanaNumberData when the row's numbers are shown.
     */
    private String id;
    /**
     * Opens the product detail screen from either tap handler in IndianaRecordActivity.
     */
    private String shopid;
    private String type;
    private String thumb;
    private String qishu;
    private String shopname;
    private String zongrenshu;
    private String canyurenshu;
    /**
     * Passed unchanged to the numbers dialog.
     */
    private String gonumber;
    private String yunjiage;
    private String xiangou;
    private String username;
    private String number;
    private String q_user_code;
    private String jiexiao_time;
    private String img;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getType() {
        return type;
    }

    public String getThumb() {
        return thumb;
    }

    public String getQishu() {
        return qishu;
    }

    public String getShopname() {
        return shopname;
    }

    public String getZongrenshu() {
        return zongrenshu;
    }

    public String getCanyurenshu() {
        return canyurenshu;
    }

    public String getGonumber() {
        return gonumber;
    }

    public String getYunjiage() {
        return yunjiage;
    }

    public String getXiangou() {
        return xiangou;
    }

    public String getUsername() {
        return username;
    }

    public String getNumber() {
        return number;
    }

    public String getQ_user_code() {
        return q_user_code;
    }

    public String getJiexiao_time() {
        return jiexiao_time;
    }

    public String getImg() {
        return img;
    }
}
