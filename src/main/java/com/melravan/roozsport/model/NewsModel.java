/*
 * Holds one news item or advertisement in a feed, as Gson reads it from JSON, with each field tied
 * by its annotation to a key such as "title", "link" or "thumbnail_360_link". ParentNewsModel uses
 * this same class for both its "data" and its "ads" lists, and ParentNewsDetailModel uses it for
 * the main item and for related links, so a change to one key affects all of them. Apart from
 * getters and setters there is no logic; counts and flags are stored as the JSON gives them.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class NewsModel {

    /**
     * The id is a String, unlike the int ids in the other models, so compare it with equals, not
     * ==.
     */
    @SerializedName("id")
    private String newsId;

    @SerializedName("agency")
    private String newsAgency;

    @SerializedName("category")
    private String newsCategory;

    @SerializedName("date")
    private String newsDate;

    @SerializedName("link")
    private String newsLink;

    @SerializedName("abstract")
    private String newsAbstract;

    /**
     * The three counters are ints that read 0 when their key is missing; nothing here updates
     * likes when the liked flag changes, so callers that toggle newsLiked must adjust newsLikes
     * themselves.
     */
    @SerializedName("views")
    private int newsViews;

    @SerializedName("important")
    private boolean newsImportant;

    @SerializedName("state")
    private String newsState;

    @SerializedName("has_video")
    private boolean newsHasVideo;

    @SerializedName("title")
    private String newsTitle;

    @SerializedName("has_image")
    private boolean newsHasImage;

    @SerializedName("video_link")
    private String newsVideoLink;

    @SerializedName("image_link")
    private String newsImageLink;

    /**
     * Two thumbnail links of different sizes, going by their keys, stored next to the full image
     * link; any of the three may be null.
     */
    @SerializedName("thumbnail_160_link")
    private String image160Thumbnail;

    @SerializedName("thumbnail_360_link")
    private String image360Thumbnail;

    @SerializedName("comments")
    private int newsComments;

    @SerializedName("likes")
    private int newsLikes;

    @SerializedName("liked")
    private boolean newsLiked;

    /**
     * Because the class keeps its default constructor, these initializers run before Gson fills
     * the fields, so an item without "is_ad" counts as not an ad and one without "target_url"
     * keeps an empty string rather than null.
     */
    @SerializedName("is_ad")
    private boolean isAd = false;

    @SerializedName("target_url")
    private String targetUrl = "";


    /**
     * Has no annotation, so Gson with its default naming maps it under "isNewsBookmarked"; it
     * starts false and changes in this class only through setNewsBookmarked.
     */
    private boolean isNewsBookmarked = false;

    /**
     * The getter and setter drop the "is" prefix: isAd() reads the field and setAd() writes it.
     */
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImage160Thumbnail() {
        return image160Thumbnail;
    }

    public void setImage160Thumbnail(String image160Thumbnail) {
        this.image160Thumbnail = image160Thumbnail;
    }

    public String getImage360Thumbnail() {
        return image360Thumbnail;
    }

    public void setImage360Thumbnail(String image360Thumbnail) {
        this.image360Thumbnail = image360Thumbnail;
    }

    public int getNewsComments() {
        return newsComments;
    }

    public void setNewsComments(int newsComments) {
        this.newsComments = newsComments;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(int newsViews) {
        this.newsViews = newsViews;
    }

    public String getNewsAgency() {
        return newsAgency;
    }

    public void setNewsAgency(String newsAgency) {
        this.newsAgency = newsAgency;
    }

    public String getNewsCategory() {
        return newsCategory;
    }

    public void setNewsCategory(String newsCategory) {
        this.newsCategory = newsCategory;
    }

    public String getNewsState() {
        return newsState;
    }

    public void setNewsState(String newsState) {
        this.newsState = newsState;
    }

    public boolean isNewsHasVideo() {
        return newsHasVideo;
    }

    public void setNewsHasVideo(boolean newsHasVideo) {
        this.newsHasVideo = newsHasVideo;
    }

    public boolean isNewsHasImage() {
        return newsHasImage;
    }

    public void setNewsHasImage(boolean newsHasImage) {
        this.newsHasImage = newsHasImage;
    }

    public boolean isNewsImportant() {
        return newsImportant;
    }

    public void setNewsImportant(boolean newsImportant) {
        this.newsImportant = newsImportant;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    public String getNewsAbstract() {
        return newsAbstract;
    }

    public void setNewsAbstract(String newsAbstract) {
        this.newsAbstract = newsAbstract;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsVideoLink() {
        return newsVideoLink;
    }

    public void setNewsVideoLink(String newsVideoLink) {
        this.newsVideoLink = newsVideoLink;
    }

    public String getNewsImageLink() {
        return newsImageLink;
    }

    public void setNewsImageLink(String newsImageLink) {
        this.newsImageLink = newsImageLink;
    }

    public boolean isNewsLiked() {
        return newsLiked;
    }

    public void setNewsLiked(boolean newsLiked) {
        this.newsLiked = newsLiked;
    }

    public int getNewsLikes() {
        return newsLikes;
    }

    public void setNewsLikes(int newsLikes) {
        this.newsLikes = newsLikes;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public boolean isNewsBookmarked() {
        return isNewsBookmarked;
    }

    public void setNewsBookmarked(boolean newsBookmarked) {
        isNewsBookmarked = newsBookmarked;
    }
}
