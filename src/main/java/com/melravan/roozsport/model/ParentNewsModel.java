/*
 * Wraps one page of the news feed as Gson reads it: news items under "data", advertisements under
 * "ads" and a "cursor" string, with both lists holding NewsModel objects.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentNewsModel {

    /**
     * Either list is null when its key is missing from the JSON.
     */
    @SerializedName("ads")
    private List<NewsModel> adsModelList;

    @SerializedName("cursor")
    private String cursor;

    @SerializedName("data")
    private List<NewsModel> newsModelList;

    public List<NewsModel> getAdsModelList() {
        return adsModelList;
    }

    public void setAdsModelList(List<NewsModel> adsModelList) {
        this.adsModelList = adsModelList;
    }

    public List<NewsModel> getNewsModelList() {
        return newsModelList;
    }

    public void setNewsModelList(List<NewsModel> newsModelList) {
        this.newsModelList = newsModelList;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
