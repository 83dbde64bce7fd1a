/*
 * Pairs a double array with a type string; both stay null until they are given to the constructor
 * or set.
 */
package com.alvefen.system.Dao;

public class Bili {
    public double[] bili;
    public String Type;

    public Bili(){

    }
    public Bili(double[] bili, String type) {
        this.bili = bili;
        Type = type;
    }

    public double[] getBili() {
        return bili;
    }

    public String getType() {
        return Type;
    }

    public void setBili(double[] bili) {
        this.bili = bili;
    }

    public void setType(String type) {
        Type = type;
    }
}
