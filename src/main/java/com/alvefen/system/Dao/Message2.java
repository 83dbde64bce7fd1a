package com.alvefen.system.Dao;

import java.util.List;

/**
 * Pairs one Foods with its MicroElement list and a Type string. The two-argument constructor
 * leaves Type null until setType is called.
 */
public class Message2 {
    public Foods foods;
  public  List<MicroElement>microElements;
  public String Type;
    public Message2(Foods foods, List<MicroElement> microElements) {
        this.foods = foods;
        this.microElements = microElements;
    }

    public Message2() {
    }

    public Foods getFoods() {
        return foods;
    }

    public List<MicroElement> getMicroElements() {
        return microElements;
    }

    public String getType() {
        return Type;
    }

    public void setFoods(Foods foods) {
        this.foods = foods;
    }

    public void setMicroElements(List<MicroElement> microElements) {
        this.microElements = microElements;
    }

    public void setType(String type) {
        Type = type;
    }
}
