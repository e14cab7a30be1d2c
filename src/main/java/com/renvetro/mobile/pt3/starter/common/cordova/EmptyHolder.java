/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

public final class EmptyHolder{
}
