/*
 * Supplies a DradeLinContactsViewModel through ServiceModule.provideTransferRepository, returning
 * the checked result; the view model type, not the class name, is what callers get.
 */
package app.di9;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.DradeLinContactsViewModel;
import com.google.gson.Gson;

public final class TransferRepositoryFactory implements
    d_2<DradeLinContactsViewModel> {

    /**
     * The PaymentsApi comes first here, while the module moves it to third place when calling the
     * constructor, so only the module needs editing if that constructor changes.
     */
    public static DradeLinContactsViewModel proxyProvideTransferRepository(ServiceModule instance,
                                                                           PaymentsApi service, StorageSession storageSession, ContentApi contentApi,
                                                                           RulesManager rulesManager, Gson gson) {
        // The result passes through Preconditions.checkNotNull with the message that this provider may not return null.
        return Preconditions.checkNotNull(instance.provideTransferRepository(service, storageSession, contentApi,
                        rulesManager, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
