// Stand-in for the ML Kit barcode SafeParcelable creators (kind 3: the phone value, StatusResponse):
// reads the object header, then each field by id, skipping unknown ones.
package app.clash.support;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    public static final int OBJECT_HEADER = 20293;

    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = readObjectEnd(parcel);
        // The kind is ignored, so every kind reads a StatusResponse; each ML Kit creator builds
        // its own parcel type.
        StatusResponse response = new StatusResponse();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 2:
                    // The size of field 2 is not checked to be 4 here, whereas SafeParcelReader's
                    // readInt rejects any other size.
                    response.statusCode = parcel.readInt();
                    break;
                case 3:
                    response.message = parcel.readString();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(start + size);
        }
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        return response;
    }

    @Override
    public Object[] newArray(int size) {
        return new StatusResponse[size];
    }

    private static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int start = parcel.dataPosition();
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >> 16) & 0xFFFF;
    }
}
