package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reply to a comment. The name is null for an anonymous replier.
 */
public class CommentReplyModel {
    @SerializedName("text")
    private String replyText;

    @SerializedName("full_name")
    private String replierName;

    @SerializedName("date")
    private String replyDate;

    public String getReplyText() {
        return replyText;
    }

    public String getReplierName() {
        return replierName;
    }

    public String getReplyDate() {
        return replyDate;
    }
}
