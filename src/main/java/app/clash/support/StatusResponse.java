/*
 * Parcelable status that carries an int code and a message. It is written to a Parcel as one
 * object with two numbered fields.
 */
package app.clash.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResponse extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new ParcelableCreator(3);
    public int statusCode;
    public String message;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // The token returned here must be handed to finishObject at the end to close the object.
        int token = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(statusCode);
        ParcelWriter.writeString(parcel, 3, message);
        ParcelWriter.finishObject(parcel, token);
    }
}
