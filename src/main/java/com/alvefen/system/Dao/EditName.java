package com.alvefen.system.Dao;

/**
 * Nickname change posted by the nickname screen; age holds the second field, or "null" when it was left empty.
 */
public class EditName {
    public String username;
    public String age;

    public EditName() {
    }

    public String getUsername() {
        return username;
    }

    public String getAge() {
        return age;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
