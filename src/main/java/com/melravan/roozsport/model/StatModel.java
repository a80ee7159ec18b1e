/*
 * Carries one statistic: a data type label, a name, a localized name and a value. All four are
 * kept as strings exactly as they arrive in the JSON.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class StatModel {
      @SerializedName("data_type")
      private String dataType;

      @SerializedName("name")
      private String name;

     @SerializedName("local_name")
      private String localName;

     /**
      * The value is stored as a String whatever dataType says, so any numeric use means the caller
      * has to parse it.
      */
     @SerializedName("value")
      private String value;

    /**
     * With no no-argument constructor available, Gson skips this constructor when decoding. It
     * exists only for code that builds instances directly.
     */
    public StatModel(String dataType, String name, String localName, String value) {
        this.dataType = dataType;
        this.name = name;
        this.localName = localName;
        this.value = value;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
