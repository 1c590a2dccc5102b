// Stand-in for Play services' TelemetryData parcel: the config version and the method invocations to log.
package i4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData implements Parcelable {
    public final int telemetryConfigVersion;
    public final List<String> methodInvocations;

    public TelemetryData(int version, List<String> invocations) {
        this.telemetryConfigVersion = version;
        this.methodInvocations = new ArrayList<>(invocations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This writes plain ints and string lists, while Play services writes TelemetryData as a
        // SafeParcelable.
        parcel.writeInt(telemetryConfigVersion);
        parcel.writeStringList(methodInvocations);
    }
}
