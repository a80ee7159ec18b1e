/*
 * Wraps one email address, set only through the constructor, that Gson maps to the "email_address"
 * key.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class OttModel {

    @SerializedName("email_address")
    private String emailAddress;

    public OttModel(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
