/*
 * Parcelable bundle of file-manager parameters, a daId list and a read-mode flag.
 */
package com.rensavex.ui.vdi;

import android.os.Parcel;
import android.os.Parcelable;

import com.rensavex.FileManagerParam;

import java.util.ArrayList;

/**
 * 请求参数
 */
public class OpenArgs implements Parcelable {
    public FileManagerParam params;
    public ArrayList<String> daIds;
    public boolean readMode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly, because Parcel reads
        // values back in sequence. readMode travels as a byte: 1 for true, 0 for false.
        dest.writeParcelable(this.params, flags);
        dest.writeStringList(this.daIds);
        dest.writeByte(this.readMode ? (byte) 1 : (byte) 0);
    }

    public OpenArgs() {
    }

    public OpenArgs(Parcel in) {
        // Reads with FileManagerParam's class loader so the nested Parcelable can be recreated.
        this.params = in.readParcelable(FileManagerParam.class.getClassLoader());
        this.daIds = in.createStringArrayList();
        this.readMode = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OpenArgs> CREATOR = new Parcelable.Creator<OpenArgs>() {
        @Override
        public OpenArgs createFromParcel(Parcel source) {
            return new OpenArgs(source);
        }

        @Override
        public OpenArgs[] newArray(int size) {
            return new OpenArgs[size];
        }
    };
}
