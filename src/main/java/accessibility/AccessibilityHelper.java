package accessibility;

/**
 * Whether the accessibility aids of the reset-password screens are on.
 */
public interface AccessibilityHelper {

    boolean isEnabled();
}
