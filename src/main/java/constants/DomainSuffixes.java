package constants;

/**
 * Endings CommonBaseViewModel.stripDomainSuffix removes from a template image address to name it in
 * analytics, tried in this order.
 */
public final class DomainSuffixes {
    public static final String FIRST = ".png";
    public static final String SECOND = ".jpg";
    public static final String THIRD = ".jpeg";

    private DomainSuffixes() {
    }
}
