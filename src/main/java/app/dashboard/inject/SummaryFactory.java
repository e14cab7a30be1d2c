package app.dashboard.inject;

import app.dashboard.PushAlertSettings;
import app.bridge.StorageSession;

import kdkj.strings.StringIndexer;

public final class SummaryFactory implements bo.d_2<PushAlertSettings> {
  /**
   * Forwards the session to the module and returns what dagger.internal.Preconditions.checkNotNull yields.
   */
  public static PushAlertSettings provideSummary(SummaryModule instance,
      StorageSession sessionManager) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSummary(sessionManager), StringIndexer._getString("6026"));
  }
}
