package com.alvefen.system.Dao;

import java.util.List;

/**
 * Labels a list of MicroElement with a Type string. It has no no-arg constructor, so both values
 * have to be supplied when it is created.
 */
public class L_MicroElement {
    public List<MicroElement>L_microElements;
    public String Type;

    public L_MicroElement(String type,List<MicroElement> l_microElements) {
        Type = type;
        L_microElements = l_microElements;
    }

    public List<MicroElement> getL_microElements() {
        return L_microElements;
    }

    public String getType() {
        return Type;
    }

    public void setL_microElements(List<MicroElement> l_microElements) {
        L_microElements = l_microElements;
    }

    public void setType(String type) {
        Type = type;
    }
}
