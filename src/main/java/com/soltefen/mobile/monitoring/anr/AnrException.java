/*
 * Declares a checked exception type with no added fields or behaviour.
 */
package com.soltefen.mobile.monitoring.anr;

public class AnrException extends Exception {
}
