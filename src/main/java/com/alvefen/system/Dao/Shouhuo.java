package com.alvefen.system.Dao;

import java.util.List;

/**
 * Records one order with its date, address and list of Foods, plus username, phone number, pay way
 * and price, all kept as Strings. The three-argument constructor leaves Username, PhoneNumber,
 * PayWay and Price null.
 */
public class Shouhuo {
    public String Date;
    public String Address;
    public List<Foods>foodsList;
    public String Username;
    public String PhoneNumber;
    public String PayWay;
    public String Price;

    /**
     * Keeps the caller's foodsList by reference, so later edits to that list show up in this
     * record.
     */
    public Shouhuo(String date, String address, List<Foods> foodsList) {
        Date = date;
        Address = address;
        this.foodsList = foodsList;
    }
    public Shouhuo() {

    }

    public String getAddress() {
        return Address;
    }

    public String getDate() {
        return Date;
    }

    public List<Foods> getFoodsList() {
        return foodsList;
    }

    public String getPayWay() {
        return PayWay;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPrice() {
        return Price;
    }

    public String getUsername() {
        return Username;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setFoodsList(List<Foods> foodsList) {
        this.foodsList = foodsList;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
