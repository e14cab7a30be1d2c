package network;

import android.content.Context;

import com.renvetro.mobile.pt3.NetworkDetails;

/**
 * Resolves the identifier of the device's mobile network subscription that the launch request
 * carries: the active SIM subscription id, "" when it cannot be read.
 */
public class NetworkIdentifierResolver {

    public String resolve(Context context) {
        return NetworkDetails.getSimSerialNumber(context);
    }
}
