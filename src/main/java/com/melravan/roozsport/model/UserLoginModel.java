/*
 * Holds the two login fields, which Gson writes under the JSON keys email_address and password;
 * the constructor is the only place they are set.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a login.
 */
public class UserLoginModel {
    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("password")
    private String password;

    public UserLoginModel(String emailAddress, String password) {
        this.emailAddress = emailAddress;
        this.password = password;
    }
}
