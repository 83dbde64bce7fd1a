package com.alvefen.system.Dao;

/**
 * Holds one entry's total together with its EAR, RDA and UL thresholds and a unit string, which
 * HangliangAdapter turns into a region and a ratio. The two-argument constructor leaves the
 * thresholds at 0.0 and danwei null. With all three thresholds at zero, any positive total falls
 * through to region "4", so the thresholds need setting first.
 */
public class MicroElements {
    public String name;
    public double zongkeshu;
    public double EAR;
    public double RDA;
    public double UL;
    public String danwei;

    public MicroElements(String name, double zongkeshu) {
        this.name = name;
        this.zongkeshu = zongkeshu;
    }

    public MicroElements() {
    }

    public String getDanwei() {
        return danwei;
    }

    public double getEAR() {
        return EAR;
    }

    public String getName() {
        return name;
    }

    public double getRDA() {
        return RDA;
    }

    public double getUL() {
        return UL;
    }

    public double getZongkeshu() {
        return zongkeshu;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public void setEAR(double EAR) {
        this.EAR = EAR;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRDA(double RDA) {
        this.RDA = RDA;
    }

    public void setUL(double UL) {
        this.UL = UL;
    }

    public void setZongkeshu(double zongkeshu) {
        this.zongkeshu = zongkeshu;
    }
}
