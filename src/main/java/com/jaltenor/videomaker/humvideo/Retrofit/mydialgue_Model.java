/*
 * Gson model for one dialogue entry, mapping nine JSON keys (id, des, icon_app, must, name,
 * newversionname, packag, type, what) onto private strings. Every value is kept as raw text with
 * no parsing, so callers must compare or convert it themselves. Gson fills the fields directly, so
 * the accessor names, all-lowercase after get and set except getId and setId, play no part in
 * parsing.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

import com.google.gson.annotations.SerializedName;

public class mydialgue_Model {

    @SerializedName("id")
    private String id;
    @SerializedName("des")
    private String des;
    @SerializedName("icon_app")
    private String icon_app;
    /**
     * Held as a string; Gson's string adapter also accepts a JSON number or boolean here and
     * stores its text form.
     */
    @SerializedName("must")
    private String must;
    @SerializedName("name")
    private String name;
    @SerializedName("newversionname")
    private String newversionname;
    @SerializedName("packag")
    private String packag;
    @SerializedName("type")
    private String type;
    @SerializedName("what")
    private String what;

    public String getId() {
        return id;
    }
    public String getdes() {
        return des;
    }
    public String geticon_app(){
        return icon_app;
    }
    public String getmust() {
        return must;
    }
    public String getname() {
        return name;
    }
    public String getnewversionname() {
        return newversionname;
    }
    public String getpackag() {
        return packag;
    }
    public String gettype() {
        return type;
    }

    public String getwhat() {
        return what;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setdes(String des) {
        this.des = des;
    }


    public void seticon_app(String icon_app) {
        this.icon_app = icon_app;
    }

    public void setmust(String must) {
        this.must = must;
    }

    public void setname(String name) {
        this.name = name;
    }
    public void setnewversionname(String newversionname) {
        this.newversionname = newversionname;
    }
    public void setpackag(String packag) {
        this.packag = packag;
    }
    public void settype(String type) {
        this.type = type;
    }
    public void setwhat(String what) {
        this.what = what;
    }
}
