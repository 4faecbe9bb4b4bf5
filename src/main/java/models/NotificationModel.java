/*
 * Parcelable holder for a notification's title, body and image URL. It is written and read as
 * three strings in one fixed order.
 */
package models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public final class NotificationModel implements Parcelable {
    public String title;
    public String body;
    public String imageUrl;

    public NotificationModel(String title, String body, String imageUrl) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads title, body, then imageUrl, the same order writeToParcel uses. Reordering only one
     * side would silently swap the fields. Any of the three may be null.
     */
    public NotificationModel(Parcel parcel) {
        title = parcel.readString();
        body = parcel.readString();
        imageUrl = parcel.readString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(body);
        parcel.writeString(imageUrl);
    }

    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding the model from
     * a Parcel. newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel parcel) {
            return new NotificationModel(parcel);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
