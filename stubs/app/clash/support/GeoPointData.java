// Stand-in for ML Kit's geo point parcel.
package app.clash.support;

public final class GeoPointData {
    public final double lat;
    public final double lng;

    public GeoPointData(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
