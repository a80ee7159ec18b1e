/*
 * Wraps one page of NewsPaperModel items as Gson reads it, with the list under "data", a "cursor"
 * string and a "total_elements" count, the same shape as ParentCommentReplyModel.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentNewsPaperModel {
    @SerializedName("cursor")
    private String cursor;

    /**
     * An int, so a missing key reads as 0, and nothing ties it to the list size.
     */
    @SerializedName("total_elements")
    private int totalElements;

    @SerializedName("data")
    private List<NewsPaperModel> newsPaperModelList;


    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<NewsPaperModel> getNewsPaperModelList() {
        return newsPaperModelList;
    }

    public void setNewsPaperModelList(List<NewsPaperModel> newsPaperModelList) {
        this.newsPaperModelList = newsPaperModelList;
    }
}
