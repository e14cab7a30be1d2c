// Stand-in for Play services Maps' BitmapDescriptor (renamed xi.a_2; the registry serves no Maps
// build): the drawable a marker is drawn with.
package xi;

public final class a_2 {
    private final int resourceId;

    a_2(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
