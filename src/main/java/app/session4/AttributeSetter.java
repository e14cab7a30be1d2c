/*
 * Declares a single callback for storing one keyed attribute value.
 */
package app.session4;

public interface AttributeSetter {

    void setAttribute(String key, Object vale);
}
