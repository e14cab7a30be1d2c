// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.VaultBasedTotpProvisionOutputFactory (no registry
// serves the SDK): the factory behind com.ts.mobile.tarsusplugin.VaultBasedTotpProvisionOutput.create. A plain instance holding the values.
package pluginimpl;

import com.ts.mobile.tarsusplugin.TotpProvisionOutput;
import com.ts.mobile.tarsusplugin.VaultBasedTotpProvisionOutput;

public final class VaultBasedTotpProvisionOutputFactory {

    private VaultBasedTotpProvisionOutputFactory() {
    }

    public static VaultBasedTotpProvisionOutput create(final String secretToLock, final TotpProvisionOutput unprotectedProvisionOutput) {
        return new VaultBasedTotpProvisionOutput() {
            {
                setSecretToLock(secretToLock);
                setUnprotectedProvisionOutput(unprotectedProvisionOutput);
            }
        };
    }
}
