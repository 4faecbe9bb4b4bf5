/*
 * Parcelable holder for a document's name and folder path. The Parcel constructor reads the two
 * strings in the order writeToParcel writes them. CREATOR is the static field Android uses to
 * rebuild instances from a Parcel.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentModel implements Parcelable {
    public String name;
    public String path;

    public DocumentModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * Reads name, then path, matching writeToParcel. Changing the order on only one side would
     * swap the two fields.
     */
    public DocumentModel(Parcel parcel) {
        name = parcel.readString();
        path = parcel.readString();
    }

    public static final Creator<DocumentModel> CREATOR = new Creator<DocumentModel>() {
        @Override
        public DocumentModel createFromParcel(Parcel parcel) {
            return new DocumentModel(parcel);
        }

        @Override
        public DocumentModel[] newArray(int size) {
            return new DocumentModel[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(path);
    }
}
