/*
 * Declares the calls that wire dismissal, show a tooltip and place its bubble.
 */
package app.payment.tooltip;

public interface TooltipView {
    void setupDismissListener();
    void show();
    void positionBubble(int anchorYLocation, int fieldCenterLocation, int arrowWidth);
}
