// Stand-in for Play services Maps' LatLng (the registry serves no Maps build): a latitude and
// longitude pair.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
