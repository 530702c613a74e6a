/*
 * Gson model for one category entry, mapped from the keys id, catname and catimg, plus a selection
 * string that the accessors read and write.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

public class Category_Model {

    @SerializedName("id")
    private String id;
    @SerializedName("catname")
    private String catname;
    @SerializedName("catimg")
    private String catimg;

    String selection;

    public String getCatimg() {
        return catimg;
    }

    public String getCatname() {
        return catname;
    }

    public String getId() {
        return id;
    }

    public String getSelection() {
        return selection;
    }

    public void setCatimg(String catimg) {
        this.catimg = catimg;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }
}
