package flags;

/**
 * Settings flags that service requests forward as post params.
 */
public final class RequestFlags {
    /**
     * Set (as a Boolean) while the login runs as the full-screen web (FCO) flow; requests then
     * carry it as "Y".
     */
    public static final String FLAG_PARAM = "isFCOFlow";

    private RequestFlags() {
    }
}
