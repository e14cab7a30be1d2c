// Stand-in for Play services Maps' BitmapDescriptorFactory (renamed xi.c_2; the registry serves no
// Maps build): a(resId) is fromResource.
package xi;

public final class c_2 {
    private c_2() {
    }

    public static a_2 a(int resourceId) {
        return new a_2(resourceId);
    }
}
