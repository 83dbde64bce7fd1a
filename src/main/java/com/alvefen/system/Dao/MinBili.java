package com.alvefen.system.Dao;

/**
 * Pairs a bili array with a min value. Nothing here ties min to the contents of the array; whoever
 * creates the object keeps them consistent.
 */
public class MinBili {
    public double [] bili;
    public double min;

    public MinBili(double[] bili, double min) {
        this.bili = bili;
        this.min = min;
    }

    public MinBili() {
    }

    public double[] getBili() {
        return bili;
    }

    public double getMin() {
        return min;
    }

    public void setBili(double[] bili) {
        this.bili = bili;
    }

    public void setMin(double min) {
        this.min = min;
    }
}
