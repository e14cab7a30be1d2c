/*
 * Single callback that a parent can implement to learn that a child has closed.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

interface HelpSupportCallback {
    void onChildClosed();
}
