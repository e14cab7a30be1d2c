package app.prelogin.store;

/** What the device keeps about the last customer: their id, and whether they hold cards only. */
public interface CustomerPrefs {

    String getCustomerId();

    boolean isCardOnly();
}
