/*
 * Carries the parsed config response: home-index data, a material-button entry, a service contact
 * string and an app-store URL, each bound by field name or by @SerializedName.
 */
package com.privavo.android.model.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.privavo.android.model.entity.IndexEntity;
import com.privavo.android.model.entity.MaterialButton;

public class ConfigBean {

    /**
     * Without an annotation, this binds to the JSON key "index".
     */
    private IndexEntity index;
    /**
     * The JSON key spells "materialButton" with a capital B, and the annotation keeps it tied to
     * this lowercase-b field and its accessors.
     */
    @SerializedName("materialButton")
    private MaterialButton materialbutton;
    /**
     * The key "service_QQ" is mapped exactly as written, case included.
     */
    @SerializedName("service_QQ")
    private String serviceQq;

    @SerializedName("appStoreUrl")
    private String appstoreurl;

    public String getServiceQq() {
        return serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }



    public IndexEntity getIndex() {
        return index;
    }

    public void setIndex(IndexEntity index) {
        this.index = index;
    }

    public MaterialButton getMaterialbutton() {
        return materialbutton;
    }

    public void setMaterialbutton(MaterialButton materialbutton) {
        this.materialbutton = materialbutton;
    }

    public String getAppstoreurl() {
        return appstoreurl;
    }

    public void setAppstoreurl(String appstoreurl) {
        this.appstoreurl = appstoreurl;
    }
}
