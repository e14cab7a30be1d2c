/*
 * Contract for delivering one log request, with its device details and a level string, to some
 * destination.
 */
package app.context2;

import com.renvetro.mobile.framework.logger.model.DeviceDetails;
import com.renvetro.mobile.framework.logger.model.LogRequest;

public interface LogSender {

    void send(LogRequest logRequest, DeviceDetails device, String level);
}
