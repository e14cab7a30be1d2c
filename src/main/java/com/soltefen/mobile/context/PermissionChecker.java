/*
 * Answers yes or no for whether a named permission is held.
 */
package com.soltefen.mobile.context;

public interface PermissionChecker {

    boolean hasPermission(String permission);
}
