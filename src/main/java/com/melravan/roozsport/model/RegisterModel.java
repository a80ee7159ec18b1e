/*
 * Carries a registration to the server as JSON with the keys email_address, password and
 * password_repeat, all set once in the constructor.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a registration.
 */
public class RegisterModel {
    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("password")
    private String password;

    @SerializedName("password_repeat")
    private String passwordRepeat;

    /**
     * Both passwords are stored as given; nothing here checks that they match.
     */
    public RegisterModel(String emailAddress, String password, String passwordRepeat) {
        this.emailAddress = emailAddress;
        this.password = password;
        this.passwordRepeat = passwordRepeat;
    }
}
