// Stand-in for Play services Maps' CameraUpdate (renamed vi.a_2; the registry serves no Maps build):
// where the camera is to look and how close.
package vi;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    final LatLng target;
    final float zoom;

    a_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
