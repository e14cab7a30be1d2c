/*
 * Looks up a component by integer key, cast to whatever type the caller assigns.
 */
package com.soltefen.mobile.context;

public interface ComponentRegistry {

    <T> T getComponent(int component);
}
