package com.alvefen.system.Dao;

import java.util.List;

/**
 * Pairs one Foods with a bili array and, optionally, a list of MicroElement. The constructor
 * leaves microElements null, so a reader must check it before iterating.
 */
public class Message1 {
    public Foods foods;
    public  List<MicroElement>microElements;
    public double [] bili;

    public Message1(Foods foods, double[] bili) {
        this.foods = foods;
        this.bili = bili;
    }

    public Message1() {
    }

    public double[] getBili() {
        return bili;
    }

    public Foods getFoods() {
        return foods;
    }

    public List<MicroElement> getMicroElements() {
        return microElements;
    }

    public void setBili(double[] bili) {
        this.bili = bili;
    }

    public void setFoods(Foods foods) {
        this.foods = foods;
    }

    public void setMicroElements(List<MicroElement> microElements) {
        this.microElements = microElements;
    }
}
