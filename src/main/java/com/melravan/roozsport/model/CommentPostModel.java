/*
 * Carries a new comment or reply to the server as Gson-serialized JSON with the keys is_anonymous,
 * full_name, email_address and text.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a new comment or reply.
 */
public class CommentPostModel {
    @SerializedName("is_anonymous")
    private boolean isAnonymous;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("text")
    private String text;

    /**
     * All four values are fixed here, and the class has no getters or setters.
     */
    public CommentPostModel(boolean isAnonymous, String fullName, String emailAddress, String text) {
        this.isAnonymous = isAnonymous;
        this.fullName = fullName;
        this.emailAddress = emailAddress;
        this.text = text;
    }
}
