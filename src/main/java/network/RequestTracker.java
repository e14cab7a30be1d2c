package network;

import okhttp3.Request;

/**
 * Remembers the last request sent, so a screen can tell which call an MFA step interrupted.
 */
public interface RequestTracker {

    Request getLastRequest();
}
