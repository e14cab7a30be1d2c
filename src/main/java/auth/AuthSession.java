package auth;

import java.util.HashMap;

/** Values of the current authentication session; clear() drops them. */
public class AuthSession {

    private final HashMap<String, Object> values = new HashMap<>();

    public void clear() {
        values.clear();
    }
}
