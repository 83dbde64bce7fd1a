package com.alvefen.system.Dao;

/**
 * Posted when an exercise has been saved on the exercise screen, just before it closes.
 */
public class Message3 {
    public String message;

    public Message3(String message) {
        this.message = message;
    }
}
