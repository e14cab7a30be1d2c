package copr;

import javax.inject.Inject;

/** State of a COPR (blocked login) flow: whether it is active, its error count and the user. */
public class CoprFlowManager {

    @Inject
    public CoprFlowManager() {
    }

    private boolean coprFlow;
    private int errorCode;
    private String userId;

    public boolean isCoprFlow() {
        return coprFlow;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
