/*
 * Describes one video attached to a news item: its id, URL, title, quality label, preview image
 * URL, the numeric id of the news item, and two boolean flags for embedding and flash. Gson fills
 * the fields from JSON keys that differ from the Java names, for example "url" into videoUrl.
 * Missing keys leave strings null, numbers 0 and flags false.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class VideoModel {

    @SerializedName("id")
    private int videoId;

    @SerializedName("url")
    private String videoUrl;

    @SerializedName("title")
    private String videoTitle;

    /**
     * The field is named isEmbed, but its accessors are isEmbed() and setEmbed(). Code that maps
     * properties by getter name sees a property called "embed".
     */
    @SerializedName("is_embed")
    private boolean isEmbed;

    @SerializedName("quality")
    private String videoQuality;

    @SerializedName("image_url")
    private String videoImageUrl;

    @SerializedName("is_flash")
    private boolean isFlash;

    /**
     * Only the numeric id under the "news" key is kept, not a nested news object.
     */
    @SerializedName("news")
    private int videoNewsId;

    public VideoModel() {
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public boolean isEmbed() {
        return isEmbed;
    }

    public void setEmbed(boolean embed) {
        isEmbed = embed;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public boolean isFlash() {
        return isFlash;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public int getVideoNewsId() {
        return videoNewsId;
    }

    public void setVideoNewsId(int videoNewsId) {
        this.videoNewsId = videoNewsId;
    }
}
