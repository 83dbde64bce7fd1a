package com.alvefen.system.Dao;

import java.util.List;

/**
 * Bundles a food list and an L_MicroElement list, and can nest a Message2. The constructor leaves
 * message2 null, so getMessage2 returns null unless setMessage2 ran first.
 */
public class Message4 {
    public List<Foods>foodsList;
    public List<L_MicroElement>l_microElements;
   public Message2 message2;

    public Message4(List<Foods> foodsList, List<L_MicroElement> l_microElements) {
        this.foodsList = foodsList;
        this.l_microElements = l_microElements;
    }

    public Message4() {
    }

    public List<Foods> getFoodsList() {
        return foodsList;
    }

    public List<L_MicroElement> getL_microElements() {
        return l_microElements;
    }

    public Message2 getMessage2() {
        return message2;
    }

    public void setFoodsList(List<Foods> foodsList) {
        this.foodsList = foodsList;
    }

    public void setL_microElements(List<L_MicroElement> l_microElements) {
        this.l_microElements = l_microElements;
    }

    public void setMessage2(Message2 message2) {
        this.message2 = message2;
    }
}
