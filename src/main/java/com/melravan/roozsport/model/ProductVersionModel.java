/*
 * Describes one app version that Gson reads: its name, whether it is critical or significant, and
 * its list of changes.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One app version newer than the running one.
 */
public class ProductVersionModel {
    @SerializedName("version_name")
    private String versionName;

    /**
     * Both flags default to false when their keys are absent.
     */
    @SerializedName("critical")
    private boolean critical;

    @SerializedName("significant")
    private boolean significant;

    /**
     * Null, not empty, when change_list is missing.
     */
    @SerializedName("change_list")
    private List<String> changeList;

    public boolean isCritical() {
        return critical;
    }

    public boolean isSignificant() {
        return significant;
    }

    public String getVersionName() {
        return versionName;
    }

    public List<String> getChangeList() {
        return changeList;
    }
}
