/*
 * Contract for a log destination: it records errors, performance entries and device details,
 * filters by included and excluded tag sets, and can be flushed or cleared.
 */
package app.context2;

import com.renvetro.mobile.framework.logger.model.DeviceDetails;
import com.renvetro.mobile.framework.logger.model.Perf;

import java.util.Set;

public interface LoggerSink {

    void setIncludedTags(Set<String> includedTags);

    void logDeviceDetails(DeviceDetails details);

    void setExcludedTags(Set<String> excludedTags);

    void logError(com.renvetro.mobile.framework.logger.model.Error error);

    void flush();

    void clear();

    void logPerf(Perf perf);
}
