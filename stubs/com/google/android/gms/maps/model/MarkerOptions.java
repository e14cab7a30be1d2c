// Stand-in for Play services Maps' MarkerOptions (the registry serves no Maps build): a marker's
// position and icon, set through the renamed setters the app calls (x1 = icon, B1 = position).
package com.google.android.gms.maps.model;

import xi.a_2;

public final class MarkerOptions {
    private LatLng position;
    private a_2 icon;

    public MarkerOptions x1(a_2 icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions B1(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public a_2 getIcon() {
        return icon;
    }
}
