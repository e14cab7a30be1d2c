package cache;

import java.util.HashMap;
import javax.inject.Inject;

/** Cached session values and user data; cleared on logout. */
public class UserCache {

    @Inject
    public UserCache() {
    }

    private final HashMap<String, Object> session = new HashMap<>();
    private final HashMap<String, Object> userData = new HashMap<>();

    public void clearSession() {
        session.clear();
    }

    public void clearUserData() {
        userData.clear();
    }
}
