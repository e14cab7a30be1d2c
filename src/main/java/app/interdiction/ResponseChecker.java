/*
 * Decides whether a checked ServiceMessage lets a request go ahead.
 */
package app.interdiction;

import com.renvetro.mobile.framework.network.model.ServiceMessage;

public interface ResponseChecker {
    boolean check(ServiceMessage response);
}
