/*
 * Carries openId and secret across a Parcel, for example inside an Intent extra. writeToParcel and
 * the Parcel constructor handle the fields in the same order, openId then secret, so adding a
 * field means changing both.
 */
package com.rensavex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件管理参数，传给VdiSdk.openFileManager
 */
public class FileManagerParam implements Parcelable {
    /**
     * 用户标识，与VDIParam的openId相同
     */
    private String openId;
    /**
     * 文件加密口令，与VDIParam的secret相同
     */
    private String secret;

    public FileManagerParam() {
    }

    /**
     * Reads in the order writeToParcel wrote; swapping these lines would swap the two values.
     */
    public FileManagerParam(Parcel in) {
        this.openId = in.readString();
        this.secret = in.readString();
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

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.secret);
    }

    public static final Parcelable.Creator<FileManagerParam> CREATOR = new Parcelable.Creator<FileManagerParam>() {
        @Override
        public FileManagerParam createFromParcel(Parcel source) {
            return new FileManagerParam(source);
        }

        @Override
        public FileManagerParam[] newArray(int size) {
            // Used when an array of this type is unparcelled; the elements start null.
            return new FileManagerParam[size];
        }
    };
}
