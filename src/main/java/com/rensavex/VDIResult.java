/*
 * Carries the outcome of a vdi session back to the caller as a Parcelable, so it can travel inside
 * the result Intent. writeToParcel and the Parcel constructor must handle the six fields in the
 * same order: code as an int, then msg, daId, site, openId and ts as strings. CREATOR rebuilds an
 * instance through that constructor.
 */
package com.rensavex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * vdi返回结果，在onActivityResult的Intent中，key为"vdiResult"
 */
public class VDIResult implements Parcelable {
    /**
     * 0为成功
     */
    private int code;
    private String msg;
    private String daId;
    private String site;
    private String openId;
    private String ts;

    public VDIResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same position in both methods, or every later field is read from the wrong slot.
     */
    public VDIResult(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.daId = in.readString();
        this.site = in.readString();
        this.openId = in.readString();
        this.ts = in.readString();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDaId() {
        return daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        return "VDIResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", daId='" + daId + '\'' +
                ", site='" + site + '\'' +
                ", openId='" + openId + '\'' +
                ", ts='" + ts + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.daId);
        dest.writeString(this.site);
        dest.writeString(this.openId);
        dest.writeString(this.ts);
    }

    public static final Parcelable.Creator<VDIResult> CREATOR = new Parcelable.Creator<VDIResult>() {
        @Override
        public VDIResult createFromParcel(Parcel source) {
            return new VDIResult(source);
        }

        @Override
        public VDIResult[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new VDIResult[size];
        }
    };
}
