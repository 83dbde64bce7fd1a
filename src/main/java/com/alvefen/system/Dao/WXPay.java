package com.alvefen.system.Dao;

/**
 * Holds a single Tag string, and there is no no-arg constructor.
 */
public class WXPay {
    public String Tag;

    public WXPay(String tag) {
        Tag = tag;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
