// Stand-in for Play services Maps' GoogleMap.OnMapLoadedCallback (renamed vi.e_2; the registry
// serves no Maps build).
package vi;

public interface e_2 {
    void a();
}
