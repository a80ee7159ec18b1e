/*
 * Holds one image attached to a news item, read by Gson from the "url", "title", "id" and "news"
 * keys and offered back through getters and setters. ParentNewsDetailModel keeps a list of these
 * under its "images" key.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class NewsDetailImageModel {

    @SerializedName("url")
    private String newsDetailImageUrl;

    @SerializedName("title")
    private String newsDetailImageTitle;

    @SerializedName("id")
    private int newsDetailImageId;

    /**
     * Read from the "news" key, not from "id"; as an int it reads 0 when that key is missing.
     */
    @SerializedName("news")
    private int newsDetailImageNo;

    public int getNewsDetailImageNo() {
        return newsDetailImageNo;
    }

    public void setNewsDetailImageNo(int newsDetailImageNo) {
        this.newsDetailImageNo = newsDetailImageNo;
    }

    public String getNewsDetailImageTitle() {
        return newsDetailImageTitle;
    }

    public void setNewsDetailImageTitle(String newsDetailImageTitle) {
        this.newsDetailImageTitle = newsDetailImageTitle;
    }

    public int getNewsDetailImageId() {
        return newsDetailImageId;
    }

    public void setNewsDetailImageId(int newsDetailImageId) {
        this.newsDetailImageId = newsDetailImageId;
    }

    public String getNewsDetailImageUrl() {
        return newsDetailImageUrl;
    }

    public void setNewsDetailImageUrl(String newsDetailImageUrl) {
        this.newsDetailImageUrl = newsDetailImageUrl;
    }

}
