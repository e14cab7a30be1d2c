// Stand-in for Play services Maps' UiSettings (renamed vi.f_2; the registry serves no Maps build):
// a(enabled) sets the map toolbar, b(enabled) the zoom controls.
package vi;

public final class f_2 {
    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled;

    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void b(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
