/*
 * Dispatcher that can also look up the ServiceHandler for a request code.
 */
package com.soltefen.mobile.service;

import com.soltefen.mobile.service.handlers.Dispatcher;
import com.soltefen.mobile.service.handlers.ServiceHandler;

public interface HandlerRegistry extends Dispatcher {

    ServiceHandler getHandler(int requestCode);
}
