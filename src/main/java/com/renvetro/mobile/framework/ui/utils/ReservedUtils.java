/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvetro.mobile.framework.ui.utils;

public final class ReservedUtils {
}
