package com.alvefen.system.Dao;

/**
 * Holds one delivery contact record as public string fields, plus a boxed Boolean morendizhi and a
 * Type string.
 */
public class Receiver {
    public String phonenumner;
    public String shouhuoren;
    public String address;
    public String xiangxidizhi;
    public String biaoqian;
    /**
     * Boxed, so it stays null until set; unboxing it in a condition before then throws a
     * NullPointerException.
     */
    public Boolean morendizhi;
    public String Type;
    /**
     * The parameter order puts shouhuoren before phonenumner, which is the reverse of the field
     * declarations, so callers can swap them by mistake. It sets five of the seven fields and
     * leaves morendizhi and Type null.
     */
    public Receiver(String shouhuoren, String phonenumner, String address, String xiangxidizhi, String biaoqian) {
        this.shouhuoren = shouhuoren;
        this.phonenumner = phonenumner;
        this.address = address;
        this.xiangxidizhi = xiangxidizhi;
        this.biaoqian = biaoqian;
    }
    public Receiver() {

    }

    public String getAddress() {
        return address;
    }
    public String getBiaoqian() {
        return biaoqian;
    }

    public Boolean getMorendizhi() {
        return morendizhi;
    }

    public String getPhonenumner() {
        return phonenumner;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public String getType() {
        return Type;
    }

    public String getXiangxidizhi() {
        return xiangxidizhi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public void setMorendizhi(Boolean morendizhi) {
        this.morendizhi = morendizhi;
    }

    public void setPhonenumner(String phonenumner) {
        this.phonenumner = phonenumner;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setXiangxidizhi(String xiangxidizhi) {
        this.xiangxidizhi = xiangxidizhi;
    }
}
