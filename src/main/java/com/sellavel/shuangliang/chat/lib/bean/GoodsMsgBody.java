/*
 * Carries the data of a goods message: company and goods details, a specification ID, a sender ID,
 * an image list and a buyer flag. The constructor fixes the inherited customType to
 * MessageType.GOODSHOUSE. ChatInfoUtil.getMessageDigest parses a CUSTOM message body as a plain
 * MsgBody and checks that value to show "[商品]". Every other field is a plain getter/setter pair
 * with no checks, so any field left unset stays null.
 */
package com.sellavel.shuangliang.chat.lib.bean;

import java.util.Arrays;
import java.util.List;

public class GoodsMsgBody extends MsgBody {
    private   String companyName;
    private   String goodsName;
    private   String goodsID;
    private   String goodsDes;
    private   String specificationID;
    private   String sendID;
    private List<String> imgs;
    /**
     * Defaults to true, so a body counts as a buyer's unless setBuyer(false) is called.
     */
    private boolean isBuyer = true;  /*是否是买家 */
    public GoodsMsgBody() {
       customType= MessageType.GOODSHOUSE;
    }


    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getSpecificationID() {
        return specificationID;
    }

    public void setSpecificationID(String specificationID) {
        this.specificationID = specificationID;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    /**
     * Prints the list contents through Arrays.toString, or null when imgs is unset; isBuyer and
     * customType are left out of the output.
     */
    @Override
    public String toString() {
        return "GoodsMsgBody{" +
                "imgs='" + (imgs == null ? null : Arrays.toString(imgs.toArray())) + '\'' +
                ", companyName='" + companyName + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsID='" + goodsID + '\'' +
                ", goodsDes='" + goodsDes + '\'' +
                ", specificationID='" + specificationID + '\'' +
                ", sendID='" + sendID + '\'' +
                '}';
    }
}
