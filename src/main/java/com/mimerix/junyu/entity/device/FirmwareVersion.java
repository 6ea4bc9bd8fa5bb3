/*
 * Carries the newest firmware's version string and three download URLs between screens as a
 * Parcelable. writeToParcel writes the four strings in a fixed order, and CREATOR rebuilds an
 * object through the Parcel constructor, which reads them back in that same order. With the
 * no-argument constructor every field stays null until its setter is called.
 */
package com.mimerix.junyu.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Newest firmware on the server: its version and the download URLs of the left and right
 * earbud images and of the file-system image.
 */
public class FirmwareVersion implements Parcelable {

    private String version;
    private String left;
    private String right;
    private String fileSystemImage;

    public FirmwareVersion() {
    }

    // Reads in the order writeToParcel writes.
    protected FirmwareVersion(Parcel in) {
        version = in.readString();
        left = in.readString();
        right = in.readString();
        fileSystemImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. A new field needs a write here and a read
        // there at the same position, or every later string is read into the wrong field.
        dest.writeString(version);
        dest.writeString(left);
        dest.writeString(right);
        dest.writeString(fileSystemImage);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    public static final Creator<FirmwareVersion> CREATOR = new Creator<FirmwareVersion>() {
        @Override
        public FirmwareVersion createFromParcel(Parcel in) {
            return new FirmwareVersion(in);
        }

        @Override
        public FirmwareVersion[] newArray(int size) {
            return new FirmwareVersion[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getFileSystemImage() {
        return fileSystemImage;
    }

    public void setFileSystemImage(String fileSystemImage) {
        this.fileSystemImage = fileSystemImage;
    }
}
