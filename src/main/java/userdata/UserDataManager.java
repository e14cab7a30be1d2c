package userdata;

import javax.inject.Inject;

/** Holds the signed-in user's data; null until a login has stored it. */
public class UserDataManager {

    @Inject
    public UserDataManager() {
    }

    private Object userData;

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
