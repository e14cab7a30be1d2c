package app.ecid;

/**
 * Passes the Adobe Experience Cloud ID, once one is known, on to analytics; the application calls
 * it each time an activity resumes with a new ECID stored.
 */
public interface EcidRefresher {

    void refreshEcid();
}
