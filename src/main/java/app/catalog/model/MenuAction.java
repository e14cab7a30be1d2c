package app.catalog.model;

/**
 * What a menu entry does when tapped: the target the navigator opens.
 */
public class MenuAction {

    private final String target;

    /** The content key of the entry's title when the target has none; whether the entry may be used now. */
    private String fallbackTarget;
    private boolean available;

    public MenuAction(String target) {
        this.target = target;
    }

    public MenuAction(String target, boolean available, String fallbackTarget) {
        this.target = target;
        this.available = available;
        this.fallbackTarget = fallbackTarget;
    }

    public String getTarget() {
        return target;
    }

    public String getFallbackTarget() {
        return fallbackTarget;
    }

    public boolean isAvailable() {
        return available;
    }
}
