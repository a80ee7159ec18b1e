package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a news item's comments: cursor, total count and that page's data.
 */
public class CommentParentModel {
    @SerializedName("cursor")
    private String cursor;

    @SerializedName("total_elements")
    private int totalElements;

    @SerializedName("data")
    private List<CommentModel> commentModelList;

    public String getCursor() {
        return cursor;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public List<CommentModel> getCommentModelList() {
        return commentModelList;
    }
}
