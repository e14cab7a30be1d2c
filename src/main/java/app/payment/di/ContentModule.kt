/*
 * Builds a ContentHelper for each content page, pairing a group string and a page id with one
 * shared PageLoader. provideContentManager supplies that PageLoader by wrapping a ContentApi and a
 * Gson in ContentManagerImpl, so it must be resolved before any helper provider can be called. The
 * helper providers hold no state and build a new ContentHelper on every call. Only the two strings
 * change between them, and each @Named qualifier repeats the page id it passes.
 */
package app.payment.di

import app.content.ContentApi
import app.page.PageLoader
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.content.ContentManagerImpl
import com.google.gson.Gson
import javax.inject.Named

/**
 * To add a page, copy one provider and change the qualifier and the id together; if they drift
 * apart, the qualifier labels a helper built for a different page.
 */
class ContentModule {

    /**
     * Every provider in this class passes group "payments" except the three that pass "error";
     * this one returns ContentHelper("payments", "SharePayment_710", contentManager).
     */
    @Named("SharePayment_710")
    fun provideSharePayment710Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "SharePayment_710",
            contentManager
        )
    }

    @Named("SnP_ScanQR_100")
    fun provideSnpScanQr100Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "SnP_ScanQR_100",
            contentManager
        )
    }

    fun provideContentManager(
        restService: ContentApi, gson: Gson
    ): PageLoader {
        // The Gson passed in goes straight to ContentManagerImpl, so that implementation gets
        // whatever configuration the caller gave it.
        return ContentManagerImpl(restService, gson)
    }

    @Named("CountryList")
    fun provideCountryListContent(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "CountryList",
            contentManager
        )
    }

    /**
     * This is the first provider to use the "error" group instead of "payments"; the page id is
     * still the same string as the qualifier.
     */
    @Named("Error_100")
    fun provideError100Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "error",
            "Error_100",
            contentManager
        )
    }

    /**
     * Page ids mix formats, such as snake_case here and Error_100 elsewhere, so copy each string
     * exactly rather than rebuilding it from the method name.
     */
    @Named("payment_api_error_code")
    fun providePaymentApiErrorCodeContent(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "error",
            "payment_api_error_code",
            contentManager
        )
    }

    @Named("payment_host_error_code")
    fun providePaymentHostErrorCodeContent(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "error",
            "payment_host_error_code",
            contentManager
        )
    }

    /**
     * FPS, FPS_Lorvilin and P2P_SIP each have providers for 200, 210, 600 and 700, and P2P_SIP
     * also has 100; these providers differ only in the id string.
     */
    @Named("FPS_200")
    fun provideFps200Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "FPS_200",
            contentManager
        )
    }

    @Named("FPS_210")
    fun provideFps210Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "FPS_210",
            contentManager
        )
    }

    @Named("FPS_600")
    fun provideFps600Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "FPS_600",
            contentManager
        )
    }

    @Named("FPS_700")
    fun provideFps700Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "FPS_700",
            contentManager
        )
    }

    @Named("JetcoCW_ScanQR_100")
    fun provideJetcoCwScanQr100Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "JetcoCW_ScanQR_100",
            contentManager
        )
    }

    @Named("SnP_MyQR_300")
    fun provideSnpMyQr300Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "SnP_MyQR_300",
            contentManager
        )
    }

    @Named("P2P_SIP_100")
    fun provideP2pSip100Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "P2P_SIP_100",
            contentManager
        )
    }

    @Named("P2P_SIP_200")
    fun provideP2pSip200Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "P2P_SIP_200",
            contentManager
        )
    }

    @Named("P2P_SIP_210")
    fun provideP2pSip210Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "P2P_SIP_210",
            contentManager
        )
    }

    @Named("P2P_SIP_600")
    fun provideP2pSip600Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "P2P_SIP_600",
            contentManager
        )
    }

    @Named("P2P_SIP_700")
    fun provideP2pSip700Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "P2P_SIP_700",
            contentManager
        )
    }

    @Named("PnT_PoT_310")
    fun providePnTPoT310Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper(
            "payments",
            "PnT_PoT_310",
            contentManager
        )
    }

    /**
     * From here on, the ContentHelper call is written on one line, but the arguments and their
     * order (group, page id, loader) match the multi-line providers above.
     */
    @Named("FPS_Lorvilin_200")
    fun provideFpsLorvilin200Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "FPS_Lorvilin_200", contentManager)
    }

    @Named("FPS_Lorvilin_210")
    fun provideFpsLorvilin210Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "FPS_Lorvilin_210", contentManager)
    }

    @Named("FPS_Lorvilin_600")
    fun provideFpsLorvilin600Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "FPS_Lorvilin_600", contentManager)
    }

    @Named("FPS_Lorvilin_700")
    fun provideFpsLorvilin700Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "FPS_Lorvilin_700", contentManager)
    }

    /**
     * The PayNow family also has a 610 page alongside 100, 200, 210, 600 and 700, which the other
     * families here lack.
     */
    @Named("PayNow_100")
    fun providePayNow100Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "PayNow_100",  contentManager)
    }

    @Named("PayNow_200")
    fun providePayNow200Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "PayNow_200",  contentManager)
    }

    @Named("PayNow_210")
    fun providePayNow210Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "PayNow_210",  contentManager)
    }

    @Named("PayNow_600")
    fun providePayNow600Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "PayNow_600",  contentManager)
    }

    @Named("PayNow_610")
    fun providePayNow610Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "PayNow_610", contentManager)
    }

    /**
     * Like every helper provider, this one returns a new ContentHelper per call, and the
     * PageLoader is the only object it receives from outside.
     */
    @Named("PayNow_700")
    fun providePayNow700Content(
        contentManager: PageLoader
    ): ContentHelper {
        return ContentHelper("payments", "PayNow_700", contentManager)
    }
}
