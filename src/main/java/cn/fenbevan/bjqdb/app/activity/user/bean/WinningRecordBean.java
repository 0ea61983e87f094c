/*
 * Holds one prize record: product, period and lucky-number fields, delivery and logistics times,
 * recipient details and game-account details, all as strings. WinningRecordAdapter reads shopname,
 * zongrenshu, huode, shopqishu, gonumber, time, uphoto, isget, yunjiage and xiangou to build each
 * row, and the other fields pass through unchanged. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives one from the class structure, and adding or removing
 * fields changes it.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

import java.io.Serializable;

/**
 * 夺宝记录的实体
 * */
public class WinningRecordBean implements Serializable{
    private String shopid;
    /**
     * Shown by the adapter after the participation-period prefix.
     */
    private String shopqishu;
    private String shopname;
    /**
     * Shown as given in the row's tv_this_num field.
     */
    private String gonumber;
    /**
     * Shown as given in the row's tv_lucky_num field.
     */
    private String huode;
    /**
     * The adapter treats an empty string as no time and blanks the label. Any other value must
     * parse as a double, so it must not be null.
     */
    private String time;
    /**
     * Passed straight to ImageLoader as the image URI for the row.
     */
    private String uphoto;
    /**
     * Shown by the adapter between the total-needed prefix and the person-times suffix.
     */
    private String zongrenshu;
    private String id;
    private String shouhuoren;
    private String mobile;
    private String dizhi;
    /**
     * In the adapter, null shows the look-number button and any non-null value shows the sign
     * label, with "1" meaning signed for.
     */
    private String isget;
    private String qianshou;
    private String paifa_time;//派发时间
    private String wancheng_time;//完成时间
    private String dizhi_time;//地址添加时间
    private String company;//物流公司
    private String company_code;//物流编号
    private String sdwc_time;//标记送达时间

    /**
     * Stored as text, so callers parse the count.
     */
    private String count;//晒单数量

    /**
     * Read by the adapter only when yunjiage is non-null and not "10"; then any value other than
     * "0" shows icon_mark2, and it must be non-null.
     */
    private String xiangou;
    /**
     * The adapter shows icon_mark when this equals "10"; null hides the mark without looking at
     * xiangou.
     */
    private String yunjiage;

    private String status;//物流当前状态
    private String remark;//留言
    private String game_nickname;//游戏昵称
    private String game_zone;//所在区或服
    private String game_number;//游戏角色编号
    private  String game_name;//游戏名称
    private String  qq;//qq号
    private  String ad_remark;

    public String getAd_remark() {
        return ad_remark;
    }

    public void setAd_remark(String ad_remark) {
        this.ad_remark = ad_remark;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }

    public String getGame_zone() {
        return game_zone;
    }

    public void setGame_zone(String game_zone) {
        this.game_zone = game_zone;
    }

    public String getGame_nickname() {
        return game_nickname;
    }

    public void setGame_nickname(String game_nickname) {
        this.game_nickname = game_nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



	public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYunjiage() {
        return yunjiage;
    }

    public void setYunjiage(String yunjiage) {
        this.yunjiage = yunjiage;
    }

    public String getXiangou() {
        return xiangou;
    }

    public void setXiangou(String xiangou) {
        this.xiangou = xiangou;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSdwc_time() {
        return sdwc_time;
    }

    public void setSdwc_time(String sdwc_time) {
        this.sdwc_time = sdwc_time;
    }
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompany_code() {
		return company_code;
	}

	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}

	public String getDizhi_time() {
		return dizhi_time;
	}

	public void setDizhi_time(String dizhi_time) {
		this.dizhi_time = dizhi_time;
	}

	public String getPaifa_time() {
		return paifa_time;
	}

	public void setPaifa_time(String paifa_time) {
		this.paifa_time = paifa_time;
	}

	public String getWancheng_time() {
		return wancheng_time;
	}

	public void setWancheng_time(String wancheng_time) {
		this.wancheng_time = wancheng_time;
	}

	public String getShouhuoren() {
		return shouhuoren;
	}
	public void setShouhuoren(String shouhuoren) {
		this.shouhuoren = shouhuoren;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getDizhi() {
		return dizhi;
	}
	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIsget() {
		return isget;
	}
	public void setIsget(String isget) {
		this.isget = isget;
	}
	public String getQianshou() {
		return qianshou;
	}
	public void setQianshou(String qianshou) {
		this.qianshou = qianshou;
	}
	public String getZongrenshu() {
		return zongrenshu;
	}
	public void setZongrenshu(String zongrenshu) {
		this.zongrenshu = zongrenshu;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public String getShopqishu() {
		return shopqishu;
	}
	public void setShopqishu(String shopqishu) {
		this.shopqishu = shopqishu;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getGonumber() {
		return gonumber;
	}
	public void setGonumber(String gonumber) {
		this.gonumber = gonumber;
	}
	public String getHuode() {
		return huode;
	}
	public void setHuode(String huode) {
		this.huode = huode;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getUphoto() {
		return uphoto;
	}
	public void setUphoto(String uphoto) {
		this.uphoto = uphoto;
	}
	
}
