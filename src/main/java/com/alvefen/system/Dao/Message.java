package com.alvefen.system.Dao;

import java.util.List;

/**
 * Carries a food list and an option string, with an L_MicroElement list and a bili array attached
 * later. After the two-argument constructor, l_microElements and bili stay null until their
 * setters are called.
 */
public class Message {
    public List<L_MicroElement>l_microElements;
    public List<Foods>foodsList;
    public double [] bili;
    public String option;

    public Message(List<Foods> foodsList, String option) {
        this.foodsList = foodsList;
        this.option = option;
    }

    public Message() {
    }

    public double[] getBili() {
        return bili;
    }

    public List<Foods> getFoodsList() {
        return foodsList;
    }

    public List<L_MicroElement> getL_microElements() {
        return l_microElements;
    }

    public String getOption() {
        return option;
    }

    public void setBili(double[] bili) {
        this.bili = bili;
    }

    public void setFoodsList(List<Foods> foodsList) {
        this.foodsList = foodsList;
    }

    public void setL_microElements(List<L_MicroElement> l_microElements) {
        this.l_microElements = l_microElements;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
