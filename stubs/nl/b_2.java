// Stand-in for the MoEngage SDK's device info (renamed nl.b_2 in the app; no registry serves the SDK):
// the MoEngage device id.
package nl;

public class b_2 {
    private final String deviceId;

    public b_2(String deviceId) {
        this.deviceId = deviceId;
    }

    public String a() {
        return deviceId;
    }
}
