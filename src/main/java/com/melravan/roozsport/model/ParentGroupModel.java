package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The groups of one stage. The list is null when the key is absent.
 */
public class ParentGroupModel {
    @SerializedName("data")
    private List<GroupModel> groupModelList;

    public List<GroupModel> getGroupModelList() {
        return groupModelList;
    }
}
