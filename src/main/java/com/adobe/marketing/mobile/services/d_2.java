/*
 * A package-private ServiceListener implementation with only a no-argument constructor.
 */
package com.adobe.marketing.mobile.services;

import listeners.ServiceListener;

class d_2 implements ServiceListener {
    d_2() {
    }
}
