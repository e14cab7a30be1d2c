package network;

import android.content.Context;

import com.renvetro.mobile.pt3.NetworkDetails;

/**
 * Provides the identifier of the device's mobile network subscription for the sneak-peek
 * request: the active SIM subscription id, "" when it cannot be read.
 */
public class NetworkIdProvider {

    public String getNetworkId(Context context) {
        return NetworkDetails.getSimSerialNumber(context);
    }
}
