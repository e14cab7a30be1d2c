package app.imageloader;

/** Whether buy-now-pay-later is switched on for this user. */
public interface BnplFeatureChecker {

    boolean isBnplEnabled();

    /** The same switch, as some screens read it. */
    default boolean isEnabled() {
        return isBnplEnabled();
    }
}
