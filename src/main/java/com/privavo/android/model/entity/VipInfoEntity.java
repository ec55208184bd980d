/*
 * Holds one user's membership state as Gson reads it from JSON, with each snake_case key bound to
 * a camelCase field through @SerializedName. Implementing Serializable lets an instance be written
 * with standard Java serialization.
 */
package com.privavo.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipInfoEntity implements Serializable {

    @SerializedName("can_download")
    private boolean canDownload;
    private int vip;
    /**
     * The expiry is kept as the raw string from the response, and nothing here parses it.
     */
    @SerializedName("vip_expire_time")
    private String vipExpireTime;
    @SerializedName("vip_desc")
    private String vipDesc;
    /**
     * As a primitive int, this reads 0 when the key is missing, never null.
     */
    @SerializedName("left_times")
    private int leftTimes;
    @SerializedName("left_desc")
    private String leftDesc;
    /**
     * A missing key leaves this false, as with canDownload.
     */
    @SerializedName("show_member")
    private boolean showMember;

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public boolean isShowMember() {
        return showMember;
    }

    public void setShowMember(boolean showMember) {
        this.showMember = showMember;
    }



    @Override
    public String toString() {
        return "VipInfoEntity{" +
                "canDownload=" + canDownload +
                ", vip=" + vip +
                ", vipExpireTime='" + vipExpireTime + '\'' +
                ", vipDesc='" + vipDesc + '\'' +
                ", leftTimes=" + leftTimes +
                ", leftDesc='" + leftDesc + '\'' +
                ", showMember=" + showMember +
                '}';
    }
}
