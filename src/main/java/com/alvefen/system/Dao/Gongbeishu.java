/*
 * Groups a list of Foods with a double gongbeishu and an optional bili array. The constructor does
 * not set bili, so getBili returns null until setBili is called.
 */
package com.alvefen.system.Dao;

import java.util.List;

public class Gongbeishu {
    public List<Foods> list;
    public double gongbeishu;
    public double [] bili;

    public Gongbeishu(){

    }
    public Gongbeishu(List<Foods> list, double gongbeishu) {
        this.list = list;
        this.gongbeishu = gongbeishu;
    }

    public double[] getBili() {
        return bili;
    }

    public double getGongbeishu() {
        return gongbeishu;
    }

    public List<Foods> getList() {
        return list;
    }

    public void setBili(double[] bili) {
        this.bili = bili;
    }

    public void setGongbeishu(double gongbeishu) {
        this.gongbeishu = gongbeishu;
    }

    public void setList(List<Foods> list) {
        this.list = list;
    }
}
