/*
 * Declares no members, and final prevents subclassing.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

public final class StarterCommonUtils {
}
