/*
 * Supplies a BillPayCategoryViewModel by passing five dependencies to a CategoryRequestModule and
 * rejecting a null result.
 */
package app.paybills.di;

import app.billpay2.BillPayCategoryViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class CategoryRequestFactory implements bo.d_2<BillPayCategoryViewModel> {
  /**
   * Arguments reach createCategoryRequest in the order received; a null return makes checkNotNull
   * throw a NullPointerException carrying the message.
   */
  public static BillPayCategoryViewModel provideCategoryRequest(CategoryRequestModule instance,
      BillPaymentService service, StorageSession session, ContentApi api, RulesManager mgr,
      Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.createCategoryRequest(service, session, api, mgr, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
