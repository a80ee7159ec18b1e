/*
 * Holds one comment that Gson reads: its id, text, author name, date and a replies object. Text,
 * name and date have setters, so a comment can be built or edited locally. The id and the replies
 * cannot be replaced.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One comment with the first page of its replies. That page starts empty, so it is not null when
 * the key is absent.
 */
public class CommentModel {
    @SerializedName("id")
    private int commentId;

    @SerializedName("text")
    private String commentText;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("date")
    private String commentDate;

    /**
     * Gson replaces this default only when the key is present, so an explicit JSON null still
     * leaves it null.
     */
    @SerializedName("replies")
    private ParentCommentReplyModel parentCommentReplyModel = new ParentCommentReplyModel();

    public int getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public ParentCommentReplyModel getParentCommentReplyModel() {
        return parentCommentReplyModel;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }
}
