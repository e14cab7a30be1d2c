/*
 * Holds two injected ValueReader instances, kept in constructor order as primary and then
 * secondary, and exposes each through a getter.
 */
package app.settings.storage;

import javax.inject.Inject;

public class StorePair {

    // two value readers
    private ValueReader primary;
    private ValueReader secondary;


    @Inject
    public StorePair(ValueReader v1, ValueReader v2) {
        this.primary=v1;
        this.secondary=v2;
    }

    public ValueReader getPrimary() {
        return primary;
    }
    public ValueReader getSecondary() {
        return secondary;
    }


}
