package com.alvefen.system.Dao;

import android.graphics.Bitmap;

/**
 * Holds one food entry as public fields with matching getters and setters. Most values are
 * Strings, including price and the quantity fields, so a caller must parse them before doing any
 * arithmetic; Kal is the only scalar number.
 */
public class Foods {
    public String foodname;
    public String type;
    public String hanliang;
    public String price;
    public String position;
    public String danbaizhi;
    public String tanshui;
    public String zhifang;
    public String zongkeshu;
    /**
     * The length of this array is not fixed here; it is null until setBile is called.
     */
    public double []bile;
    /**
     * The four chushi fields sit beside price, danbaizhi, tanshui and zhifang, but no setter
     * touches its counterpart, so each pair changes independently.
     */
    public String chushiPrice;
    public String chushidanbaizhi;
    public String chushitanshui;
    public String chushizhifang;
    /**
     * Marked transient so that serializers which honor the modifier skip the Bitmap; after a round
     * trip through one of them it is null.
     */
    public transient Bitmap img;
    public String choice;
    public double Kal;
    public String Make;
    public String Yuancailiao;
    public String TradeNo;
    public String OutTradeNo;
    /**
     * Leaves every reference field null and Kal at 0.0.
     */
    public Foods(){

    }

    /**
     * Sets three fields and leaves type null; the four-argument form below also sets type first.
     */
    public Foods(String foodname, String hanliang, String price) {
        this.foodname = foodname;
        this.hanliang = hanliang;
        this.price = price;
    }

    public Foods(String type, String foodname, String hanliang, String price) {
        this.type = type;
        this.foodname = foodname;
        this.hanliang = hanliang;
        this.price = price;
    }

    public double[] getBile() {
        return bile;
    }

    public String getChoice() {
        return choice;
    }

    public String getChushiPrice() {
        return chushiPrice;
    }

    public String getChushidanbaizhi() {
        return chushidanbaizhi;
    }

    public String getChushitanshui() {
        return chushitanshui;
    }

    public String getChushizhifang() {
        return chushizhifang;
    }

    public String getDanbaizhi() {
        return danbaizhi;
    }

    public String getFoodname() {
        return foodname;
    }

    public String getHanliang() {
        return hanliang;
    }

    public Bitmap getImg() {
        return img;
    }

    public double getKal() {
        return Kal;
    }

    public String getMake() {
        return Make;
    }

    public String getOutTradeNo() {
        return OutTradeNo;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getTanshui() {
        return tanshui;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public String getType() {
        return type;
    }

    public String getYuancailiao() {
        return Yuancailiao;
    }

    public String getZhifang() {
        return zhifang;
    }

    public String getZongkeshu() {
        return zongkeshu;
    }

    public void setBile(double[] bile) {
        this.bile = bile;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setChushiPrice(String chushiPrice) {
        this.chushiPrice = chushiPrice;
    }

    public void setChushidanbaizhi(String chushidanbaizhi) {
        this.chushidanbaizhi = chushidanbaizhi;
    }

    public void setChushitanshui(String chushitanshui) {
        this.chushitanshui = chushitanshui;
    }

    public void setChushizhifang(String chushizhifang) {
        this.chushizhifang = chushizhifang;
    }

    public void setDanbaizhi(String danbaizhi) {
        this.danbaizhi = danbaizhi;
    }

    public void setFoodname(String foodname) {
        this.foodname = foodname;
    }

    public void setHanliang(String hanliang) {
        this.hanliang = hanliang;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public void setKal(double kal) {
        Kal = kal;
    }

    public void setMake(String make) {
        Make = make;
    }

    public void setOutTradeNo(String outTradeNo) {
        OutTradeNo = outTradeNo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTanshui(String tanshui) {
        this.tanshui = tanshui;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYuancailiao(String yuancailiao) {
        Yuancailiao = yuancailiao;
    }

    public void setZhifang(String zhifang) {
        this.zhifang = zhifang;
    }

    public void setZongkeshu(String zongkeshu) {
        this.zongkeshu = zongkeshu;
    }
}
