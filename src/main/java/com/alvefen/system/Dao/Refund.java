package com.alvefen.system.Dao;

/**
 * Holds two position strings, position and foodposition, set together by the constructor or
 * separately by the setters.
 */
public class Refund {
    public String position;
    public String foodposition;

    public Refund(String position, String foodposition) {
        this.position = position;
        this.foodposition = foodposition;
    }

    public Refund() {
    }

    public String getFoodposition() {
        return foodposition;
    }

    public String getPosition() {
        return position;
    }

    public void setFoodposition(String foodposition) {
        this.foodposition = foodposition;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
