// Stand-in for Play services Maps' GoogleMap (renamed vi.c_2; the registry serves no Maps build): it
// draws nothing, but keeps the markers and the camera position the app sets. b() is clear, c() is
// getUiSettings, a(options) is addMarker, d(update) is moveCamera, f(callback) is
// setOnMapLoadedCallback; there being no tiles to load, the callback runs at once.
package vi;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final f_2 uiSettings = new f_2();
    private LatLng cameraTarget;
    private float cameraZoom;

    public void b() {
        markers.clear();
    }

    public f_2 c() {
        return uiSettings;
    }

    public MarkerOptions a(MarkerOptions options) {
        markers.add(options);
        return options;
    }

    public void d(a_2 update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void f(e_2 callback) {
        if (callback != null) {
            callback.a();
        }
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }
}
