// Stand-in for Play services Maps' CameraUpdateFactory (renamed vi.b_2; the registry serves no Maps
// build): b(target, zoom) is newLatLngZoom.
package vi;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    private b_2() {
    }

    public static a_2 b(LatLng target, float zoom) {
        return new a_2(target, zoom);
    }
}
