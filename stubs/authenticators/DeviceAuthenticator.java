// Stand-in for the Transmit Security mobile SDK's DeviceAuthenticator (obfuscated package `authenticators`; no registry serves the
// SDK). Called members only: the device authenticator's support check and the (opaque) data a successful authentication carries.
package authenticators;

public interface DeviceAuthenticator {

    boolean isSupported();

    /** Data handed along with a successful device authentication; no member is read here. */
    class AuthenticationData {
    }
}
