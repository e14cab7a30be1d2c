/*
 * Contract pairing a check, canDismiss, with the dismiss action itself.
 */
package dismiss;

public interface Dismissable {
    boolean canDismiss();

    void dismiss();
}
