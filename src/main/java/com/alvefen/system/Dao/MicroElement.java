package com.alvefen.system.Dao;

/**
 * Holds a name with a double Keshu. The constructor takes keshu before name, the reverse of the
 * field order.
 */
public class MicroElement {
    public String Name;
    public double Keshu;

    public MicroElement(double keshu, String name) {
        Keshu = keshu;
        Name = name;
    }
    public MicroElement() {

    }

    public double getKeshu() {
        return Keshu;
    }

    public String getName() {
        return Name;
    }

    public void setKeshu(double keshu) {
        Keshu = keshu;
    }

    public void setName(String name) {
        Name = name;
    }
}
