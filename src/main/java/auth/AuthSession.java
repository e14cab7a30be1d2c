package auth;

import java.util.HashMap;
import javax.inject.Inject;

/** Values of the current authentication session; clear() drops them. */
public class AuthSession {

    @Inject
    public AuthSession() {
    }

    private final HashMap<String, Object> values = new HashMap<>();

    public void clear() {
        values.clear();
    }
}
