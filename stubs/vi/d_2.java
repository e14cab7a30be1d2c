// Stand-in for Play services Maps' OnMapReadyCallback (renamed vi.d_2; the registry serves no Maps
// build): H0 is onMapReady.
package vi;

public interface d_2 {
    void H0(c_2 map);
}
