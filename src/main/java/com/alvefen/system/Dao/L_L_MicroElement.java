package com.alvefen.system.Dao;

import java.util.List;

/**
 * Wraps a list of L_MicroElement with an option string, plus a bili array and a gongbeishu value
 * filled in afterward. Until their setters run, bili is null and gongbeishu is 0.0.
 */
public class L_L_MicroElement {
    public List<L_MicroElement>l_l_microElementList;
    public String option;
    public double [] bili;
    public double gongbeishu;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through.
     */
    public L_L_MicroElement(List<L_MicroElement> l_microElements, String option) {
        this.l_l_microElementList = l_microElements;
        this.option = option;
    }
    public L_L_MicroElement() {

    }

    public double[] getBili() {
        return bili;
    }

    public double getGongbeishu() {
        return gongbeishu;
    }

    public List<L_MicroElement> getL_l_microElementList() {
        return l_l_microElementList;
    }

    public String getOption() {
        return option;
    }

    public void setBili(double[] bili) {
        this.bili = bili;
    }

    public void setGongbeishu(double gongbeishu) {
        this.gongbeishu = gongbeishu;
    }

    public void setL_l_microElementList(List<L_MicroElement> l_l_microElementList) {
        this.l_l_microElementList = l_l_microElementList;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
