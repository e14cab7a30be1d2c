// Stand-in for the MoEngage SDK's registration data (renamed nl.a_2 in the app; no registry serves the
// SDK): the outcome of a user (un)registration.
package nl;

import com.moengage.core.model.user.registration.RegistrationResult;

public class a_2 {
    private final RegistrationResult result;

    public a_2(RegistrationResult result) {
        this.result = result;
    }

    public RegistrationResult a() {
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
