/*
 * Supplies the single field injection VccMediaServicesController needs, its incoming video
 * bandwidth monitor, which is set after the controller is constructed.
 */
package com.zennotor.vcc.android.business;

import Yn.b_2;

import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import javax.inject.Provider;

public final class VccMediaServicesController_MembersInjector implements b_2<VccMediaServicesController> {
  private final Provider<IncomingVideoBandwidthMonitor> incomingVideoBandwidthMonitorProvider;

  public VccMediaServicesController_MembersInjector(
      Provider<IncomingVideoBandwidthMonitor> incomingVideoBandwidthMonitorProvider) {
    this.incomingVideoBandwidthMonitorProvider = incomingVideoBandwidthMonitorProvider;
  }

  public static b_2<VccMediaServicesController> create(
      Provider<IncomingVideoBandwidthMonitor> incomingVideoBandwidthMonitorProvider) {
    return new VccMediaServicesController_MembersInjector(incomingVideoBandwidthMonitorProvider);
  }

  /**
   * VccMediaServicesController_Factory also calls this static setter right after construction, so
   * changing how the field is written here changes both paths.
   */
  public static void injectIncomingVideoBandwidthMonitor(VccMediaServicesController instance,
      IncomingVideoBandwidthMonitor incomingVideoBandwidthMonitor) {
    instance.incomingVideoBandwidthMonitor = incomingVideoBandwidthMonitor;
  }

  @Override
  public void injectMembers(VccMediaServicesController instance) {
    // A null instance throws NullPointerException only after the provider has been asked for a
    // monitor.
    injectIncomingVideoBandwidthMonitor(instance, incomingVideoBandwidthMonitorProvider.get());
  }
}
