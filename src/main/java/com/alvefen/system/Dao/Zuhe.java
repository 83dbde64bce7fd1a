package com.alvefen.system.Dao;

/**
 * Holds four double arrays, fruit, main, pro and veg, which stay null until their setters run, and
 * prints them with toString.
 */
public class Zuhe {
    public double[]fruit;
    public double[]main;
    public double[]pro;
    public double[]veg;

    public double[] getFruit() {
        return fruit;
    }

    public double[] getMain() {
        return main;
    }

    public double[] getPro() {
        return pro;
    }

    public double[] getVeg() {
        return veg;
    }

    public void setFruit(double[] fruit) {
        this.fruit = fruit;
    }

    public void setMain(double[] main) {
        this.main = main;
    }

    public void setPro(double[] pro) {
        this.pro = pro;
    }

    public void setVeg(double[] veg) {
        this.veg = veg;
    }

    @Override
    public String toString() {
        String vegText = "";
        String proText = "";
        String mainText = "";
        String fruitText = "";
        for(int i=0;i<4;i++){
            vegText+= getVeg()[i]+" ";
            proText+= getPro()[i]+" ";
            mainText+= getMain()[i]+" ";
            fruitText+= getFruit()[i]+" ";
        }
        return vegText+"   "+proText+"   "+mainText+"   "+fruitText;
    }
}
