package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for ZoomPreviewPicture's ThumbViewInfo, which no registry here serves: a picture's URL
 * and the bounds of its thumbnail on screen.
 */
public class ThumbViewInfo implements Parcelable {

    private final String url;
    private Rect bounds;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    private ThumbViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    /**
     * Bounds travel in the parcel, but nothing in this stub reads them back; ZoomPreviewPicture
     * animates its preview from them.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
