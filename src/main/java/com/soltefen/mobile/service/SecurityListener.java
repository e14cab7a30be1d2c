/*
 * Callback fired when a service reply flags a security breach.
 */
package com.soltefen.mobile.service;

public interface SecurityListener {

    void onSecurityBreach();

}
