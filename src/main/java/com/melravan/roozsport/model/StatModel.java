package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One named statistic. value is held as a string whatever its kind. dataType travels alongside it,
 * and nothing in this class converts value by it.
 */
public class StatModel {
      @SerializedName("data_type")
      private String dataType;

      @SerializedName("name")
      private String name;

     /**
      * Bound to "local_name"; the accessors use the same spelling, getLcoalName and setLcoalName.
      */
     @SerializedName("local_name")
      private String lcoalName;

     @SerializedName("value")
      private String value;

    /**
     * Not run when Gson builds this object, so missing keys leave null.
     */
    public StatModel(String dataType, String name, String lcoalName, String value) {
        this.dataType = dataType;
        this.name = name;
        this.lcoalName = lcoalName;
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

    public String getLcoalName() {
        return lcoalName;
    }

    public void setLcoalName(String lcoalName) {
        this.lcoalName = lcoalName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
