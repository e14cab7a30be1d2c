/*
 * Read-only view of an item's title, visibility and enabled state.
 */
package app.common.model;

public interface ItemInfo {
    String getTitle();
    boolean isVisible();
    boolean isEnabled();
}
