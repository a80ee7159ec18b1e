package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One named result of a side, e.g. name "result". The value may be null or "".
 */
public class ResultModel {
    @SerializedName("name")
    private String resultName;

    @SerializedName("value")
    private String resultValue;

    public String getResultName() {
        return resultName;
    }

    public String getResultValue() {
        return resultValue;
    }
}
