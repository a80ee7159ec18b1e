/*
 * Holds one advertisement that Gson reads from image_link, title and target_url. It has no
 * setters, so its values come only from deserialization.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One advertisement: image, title and the page it opens.
 */
public class AdsModel {
    @SerializedName("image_link")
    private String imageLink;

    @SerializedName("title")
    private String title;

    @SerializedName("target_url")
    private String targetUrl;

    public String getImageLink() {
        return imageLink;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
