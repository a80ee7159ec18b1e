package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A newspaper category. clicked is the filter list's state, not from JSON.
 */
public class NewspaperCategoryModel {
    @SerializedName("name")
    private String name;

    @SerializedName("local_name")
    private String localName;

    private boolean clicked;

    public String getName() {
        return name;
    }

    public String getLocalName() {
        return localName;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
