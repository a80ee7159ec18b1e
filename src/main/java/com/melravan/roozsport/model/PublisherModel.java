/*
 * Holds a publisher that is either read by Gson or built through its setters. Only the id, local
 * name and clicked can be read back. name, homePage and category are stored but have no getters.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A newspaper publisher. clicked is the filter list's state, not from JSON.
 */
public class PublisherModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("local_name")
    private String localName;

    @SerializedName("home_page")
    private boolean homePage;

    @SerializedName("category")
    private String category;

    /**
     * Starts false for each new publisher and changes only through setClicked.
     */
    private boolean clicked;

    public int getId() {
        return id;
    }

    public String getLocalName() {
        return localName;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Each setter only stores its value and checks nothing.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setHomePage(boolean homePage) {
        this.homePage = homePage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
