/*
 * Supplies a P2pPayeeViewModel by delegating to ServiceModule.provideWalletApi and returning the
 * checked result.
 */
package app.di9;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.payment.p2p.P2pPayeeViewModel;
import com.google.gson.Gson;
import paymentapi.TransferService;

public final class WalletApiFactory implements d_2<P2pPayeeViewModel> {

    /**
     * Arguments keep this order here; the module places the session and transfer service ahead of
     * the content api in the constructor call.
     */
    public static P2pPayeeViewModel proxyProvideWalletApi(ServiceModule instance, ContentApi api,
                                                          StorageSession s, TransferService transferService, RulesManager r, Gson gson) {
        // Passed through Preconditions.checkNotNull with the non-null provider message.
        return Preconditions.checkNotNull(instance.provideWalletApi(api, s, transferService, r, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
