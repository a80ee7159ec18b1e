/*
 * Holds one newspaper page that Gson reads: the thumbnail and full image paths as strings, and a
 * nested publisher.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One newspaper page: thumbnail and image paths with their publisher.
 */
public class NewsPaperModel {
    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("image")
    private String image;

    /**
     * Null when the JSON has no publisher key.
     */
    @SerializedName("publisher")
    private PublisherModel publisher;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public PublisherModel getPublisher() {
        return publisher;
    }
}
