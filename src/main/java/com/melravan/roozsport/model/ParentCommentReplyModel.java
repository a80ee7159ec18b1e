/*
 * Wraps one page of replies as Gson reads it: the "data" list of CommentReplyModel items, the
 * "total_elements" count and a "cursor" string.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentCommentReplyModel {

    @SerializedName("cursor")
    private String cursor;

    /**
     * This count comes straight from the JSON, and nothing here ties it to the size of the list on
     * this page.
     */
    @SerializedName("total_elements")
    private int totalReplies;

    @SerializedName("data")
    private List<CommentReplyModel> replyModelList;


    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getTotalReplies() {
        return totalReplies;
    }

    public void setTotalReplies(int totalReplies) {
        this.totalReplies = totalReplies;
    }

    public List<CommentReplyModel> getReplyModelList() {
        return replyModelList;
    }

    public void setReplyModelList(List<CommentReplyModel> replyModelList) {
        this.replyModelList = replyModelList;
    }
}
