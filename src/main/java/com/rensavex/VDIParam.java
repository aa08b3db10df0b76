/*
 * Carries the page address, openId, secret and title across a Parcel; isValid checks that the two
 * required fields are set. writeToParcel and the Parcel constructor use the same field order,
 * redirectUrl, openId, secret, title, and must keep it identical.
 */
package com.rensavex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * vdi参数，传给VdiSdk.showVDI
 */
public class VDIParam implements Parcelable {
    /**
     * 页面地址，必须以http开头
     */
    private String redirectUrl;
    /**
     * 用户标识，也是本地文件目录名
     */
    private String openId;
    /**
     * 文件加密口令，为空时用openId
     */
    private String secret;
    /**
     * 标题栏文字
     */
    private String title;

    public VDIParam() {
    }

    /**
     * Reads in the order writeToParcel wrote; any change to one side must be made on the other.
     */
    public VDIParam(Parcel in) {
        this.redirectUrl = in.readString();
        this.openId = in.readString();
        this.secret = in.readString();
        this.title = in.readString();
    }

    /**
     * redirectUrl and openId are required.
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and an empty string alike, so a fresh VDIParam() is
        // invalid; secret and title may be empty.
        return !TextUtils.isEmpty(redirectUrl) && !TextUtils.isEmpty(openId);
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.redirectUrl);
        dest.writeString(this.openId);
        dest.writeString(this.secret);
        dest.writeString(this.title);
    }

    public static final Parcelable.Creator<VDIParam> CREATOR = new Parcelable.Creator<VDIParam>() {
        @Override
        public VDIParam createFromParcel(Parcel source) {
            return new VDIParam(source);
        }

        @Override
        public VDIParam[] newArray(int size) {
            // Used when an array of this type is unparcelled; the elements start null.
            return new VDIParam[size];
        }
    };
}
