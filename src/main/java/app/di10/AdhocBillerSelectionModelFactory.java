/*
 * Builds the MerchantListViewModel by forwarding the bill-pay API, storage session, content API
 * and Gson, in that order, to AdhocBillerSelectionModule, then runs the result through
 * Preconditions.checkNotNull with a message forbidding a null return.
 */
package app.di10;

import di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import app.payments.MerchantListViewModel;

import com.google.gson.Gson;

public final class AdhocBillerSelectionModelFactory implements Factory<MerchantListViewModel> {
  public static MerchantListViewModel provideViewModel(AdhocBillerSelectionModule instance,
      BillPayApi billPayApi, StorageSession storageSession, ContentApi contentApi, Gson gson) {
    return Preconditions.checkNotNull(instance.provideViewModel(billPayApi, storageSession, contentApi, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
