package com.soltefen.mobile.lifecycle;

public interface Startable {

    /**
     * Attempt to run the SDK's core algorithms and features, such as start or make sure services are
     * aligned according to the recently received configuration flags.
     *
     * @return whether the SDK was loaded successfully.
     */
    boolean start();

    /**
     * Shared no-op instance: its start never loads anything and always returns false.
     */
    Startable DISABLED = new Disabled();
    final class Disabled implements Startable {
        @Override
        public boolean start() {
            return false;
        }
    }
}
