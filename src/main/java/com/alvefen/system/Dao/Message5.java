package com.alvefen.system.Dao;

/**
 * Carries the list position of the food chosen on the food detail screen.
 */
public class Message5 {
    public String position;

    public Message5(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
