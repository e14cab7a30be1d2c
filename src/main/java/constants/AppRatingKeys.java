package constants;

/**
 * Keys of the app rating and NPS flow: rule and config names, and the argument and event data keys
 * that the rating screens pass on.
 */
public final class AppRatingKeys {
    /** Argument and event data key: the NPS form rather than the star rating is asked for. */
    public static final String IS_NPS = "isNps";
    /** Argument key: NPS is enabled for the prompt being shown. */
    public static final String NPS_ENABLED = "npsEnabled";
    /** Key in the "cmv3" config that turns app rating on. */
    public static final String appRatingKey = "isAppRatingEnabled";
    /** Feature flag of app rating. */
    public static final String appRatingFeatureKey = "isAppRatingEnabled";
    /** Event data key telling the host whether to show the rating prompt ("true"/"false"). */
    public static final String showRatingKey = "showRating";

    private AppRatingKeys() {
    }
}
