package policy;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Which sign-on modalities (fingerprint, face, PIN, …, by policy name) the customer has turned on
 * on this device. TransmitIdentityService records a modality once its request succeeds and drops
 * them all on reset.
 */
@Singleton
public class IdentityPolicy {

    private final HashMap<String, Boolean> modalities = new HashMap<>();

    @Inject
    public IdentityPolicy() {
    }

    public synchronized void setEnabled(String modality, boolean enabled) {
        if (modality != null) {
            modalities.put(modality, enabled);
        }
    }

    public synchronized boolean isEnabled(String modality) {
        return Boolean.TRUE.equals(modalities.get(modality));
    }

    /** A copy, so callers can't change the policy through it. */
    public synchronized HashMap<String, Boolean> getModalities() {
        return new HashMap<>(modalities);
    }

    public synchronized void clear() {
        modalities.clear();
    }
}
