package com.privavo.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The remote configuration from getConfig; Favor stores it serialized, so it and all it holds are
 * Serializable.
 */
public class SetEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private IndexEntity index;
    /**
     * The JSON key is "index_demo". Without the annotation Gson would look for "indexDemo" and
     * leave this null.
     */
    @SerializedName("index_demo")
    private IndexDemo indexDemo;
    private CourseEntity tutorial;
    /**
     * The key has an upper-case "QQ".
     */
    @SerializedName("service_QQ")
    private String serviceQq;
    private String androidUrl;
    /**
     * Gson matches this field name to its key exactly, so renaming the field breaks parsing.
     */
    private String qywx_kefu_android;

    public IndexEntity getIndex() {
        return index;
    }

    public IndexDemo getIndexDemo() {
        return indexDemo;
    }

    public CourseEntity getTutorial() {
        return tutorial;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getQywx_kefu_android() {
        return qywx_kefu_android;
    }

    /**
     * The demo material: whether the home screen shows its four tiles, and the material behind them.
     */
    public static class IndexDemo implements Serializable {

        private static final long serialVersionUID = 1L;

        private boolean show;
        /**
         * Null when absent, like every list Gson fills here.
         */
        private List<MaterialEntity> data;

        public boolean isShow() {
            return show;
        }

        public List<MaterialEntity> getData() {
            return data;
        }
    }
}
