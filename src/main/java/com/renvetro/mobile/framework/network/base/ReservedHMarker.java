package com.renvetro.mobile.framework.network.base;

/**
 * Empty final class without members.
 */
public final class ReservedHMarker
{

}
