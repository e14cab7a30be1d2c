package app.dashboard.inject;

import app.dashboard.PushAlertSettings;
import app.bridge.StorageSession;

import kdkj.strings.StringIndexer;

public final class SummaryFactory implements bo.d_2<PushAlertSettings> {
  /**
   * Forwards the session to the module and returns what bo.f_2.c yields.
   */
  public static PushAlertSettings provideSummary(SummaryModule instance,
      StorageSession sessionManager) {
    return bo.f_2.c(instance.provideSummary(sessionManager), StringIndexer._getString("6026"));
  }
}
