// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry: one pie slice, its value is the
// entry's y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
