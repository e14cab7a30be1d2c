package accessibility;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

import javax.inject.Inject;

/**
 * The screen-reader switch for screens that get it injected: it answers from the app-wide switch
 * in the design-system AccessibilityManager, which is turned on once the system reports an active
 * accessibility service.
 */
public class AccessibilityManager2 implements AccessibilityHelper {

    @Inject
    public AccessibilityManager2() {
    }

    public boolean isEnabled() {
        return AccessibilityManager.getAccessibilityEnabled();
    }

    public boolean isAccessibilityEnabled() {
        return isEnabled();
    }

    public boolean getAccessibilityState() {
        return isEnabled();
    }

    public boolean shouldShowOverlay() {
        return isEnabled();
    }

    /** TalkBack is the accessibility service these screens check for. */
    public boolean isTalkBackEnabled() {
        return isEnabled();
    }
}
