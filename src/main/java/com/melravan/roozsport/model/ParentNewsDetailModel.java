/*
 * Holds the full detail of one news item as Gson reads it: the item itself as a NewsModel, its
 * keywords, image and video lists, a list of NewsElementsModel parts and a list of related items
 * that reuse NewsModel. Each list comes straight from its key and stays null if that key is
 * missing.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentNewsDetailModel {

    /**
     * A String, as NewsModel ids are; this class only stores it.
     */
    @SerializedName("last_archived_id")
    private String lastArchivedId;

    /**
     * Keywords arrive as one string, not a list, so any splitting is left to the caller.
     */
    @SerializedName("keywords")
    private String newsKeywords;

    @SerializedName("images")
    private List<NewsDetailImageModel> newsImages;

    @SerializedName("videos")
    private List<VideoModel> newsVideos;

    @SerializedName("news")
    private NewsModel newsDetail;

    @SerializedName("elements")
    private List<NewsElementsModel> newsElements;

    /**
     * Related items use the full NewsModel type, so they carry the same fields, flags and defaults
     * as the main item.
     */
    @SerializedName("related_links")
    private List<NewsModel> relatedNewsModelList;

    public String getLastArchivedId() {
        return lastArchivedId;
    }

    public void setLastArchivedId(String lastArchivedId) {
        this.lastArchivedId = lastArchivedId;
    }

    public String getNewsKeywords() {
        return newsKeywords;
    }

    public void setNewsKeywords(String newsKeywords) {
        this.newsKeywords = newsKeywords;
    }

    public List<NewsDetailImageModel> getNewsImages() {
        return newsImages;
    }

    public void setNewsImages(List<NewsDetailImageModel> newsImages) {
        this.newsImages = newsImages;
    }

    public List<VideoModel> getNewsVideos() {
        return newsVideos;
    }

    public void setNewsVideos(List<VideoModel> newsVideos) {
        this.newsVideos = newsVideos;
    }

    public NewsModel getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(NewsModel newsDetail) {
        this.newsDetail = newsDetail;
    }

    public List<NewsModel> getRelatedNewsModelList() {
        return relatedNewsModelList;
    }

    public void setRelatedNewsModelList(List<NewsModel> relatedNewsModelList) {
        this.relatedNewsModelList = relatedNewsModelList;
    }

    public List<NewsElementsModel> getNewsElements() {
        return newsElements;
    }

    public void setNewsElements(List<NewsElementsModel> newsElements) {
        this.newsElements = newsElements;
    }
}
