/*
 * Static bridge to RelationshipManagerSelectionModule.provideRelationshipManagerSelectionPresenter
 * that forwards four dependencies unchanged.
 */
package dormevik.di;

import wealth.dashboard.SimpleDashboardViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;

import com.google.gson.Gson;

public final class RelationshipManagerSelectionModule_ProvidePresenterFactory implements d_2<SimpleDashboardViewModel> {
  public static SimpleDashboardViewModel provideRelationshipManagerSelectionPresenter(RelationshipManagerSelectionModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    // The module result goes through Preconditions.checkNotNull with the null-provision message
    // before it is returned; each call builds a new view model.
    return Preconditions.checkNotNull(instance.provideRelationshipManagerSelectionPresenter(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
