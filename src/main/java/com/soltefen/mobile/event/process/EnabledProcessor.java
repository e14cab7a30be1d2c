/*
 * Adds an enabled switch to the queue-record, service-component and size contracts.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.service.ServiceComponent;

public interface EnabledProcessor extends QueueRecord, ServiceComponent, Sized {
    void setEnabled(boolean enabled);
}
