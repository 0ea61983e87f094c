/*
 * Holds four money-related amounts as strings, per the field comments: two balances, an agent
 * commission and the red-packet reward for a successful invite. Callers convert them before doing
 * any maths.
 */
package cn.fenbevan.bjqdb.app.activity.user.bean;

/**
 *  招募激情  会员资金
 * */
public class RecruitBean {
     private String  baishi;//百事通余额
     private String  hongbao;//红包余额
     private String  shouyi;//代理提成
     private String yaoqing;//成功邀请可得红包

    public String getBaishi() {
        return baishi;
    }

    public void setBaishi(String baishi) {
        this.baishi = baishi;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getShouyi() {
        return shouyi;
    }

    public void setShouyi(String shouyi) {
        this.shouyi = shouyi;
    }

    public String getYaoqing() {
        return yaoqing;
    }

    public void setYaoqing(String yaoqing) {
        this.yaoqing = yaoqing;
    }
}
