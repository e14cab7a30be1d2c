/*
 * Wires payment network access in two steps per feature. First, a Retrofit instance chosen by
 * @Named turns a service interface into a working implementation through retrofit.create. Then a
 * manager implementation wraps that service together with a StorageSession and is returned as a
 * repository type. Each service must therefore be resolved before its manager. Each manager is
 * exposed under a different repository type, so callers depend on that type rather than on the
 * implementation class.
 */
package app.payment.di

import app.bridge.StorageSession
import app.contacts.ContactsSource
import app.payment.api.FavoritePayeeRepository
import app.payment.api.PayeeRepository
import app.payment.api.ProxyRepository
import app.payment.api.TransactionRepository
import app.payment.api.TransferRepository
import com.renvetro.mobile.paymentkit.data.contentprovider.impl.FetchContactsManagerImpl
import com.renvetro.mobile.paymentkit.data.repository.impl.MyQRManagerImpl
import com.renvetro.mobile.paymentkit.data.repository.impl.PayNowGMManagerImpl
import com.renvetro.mobile.paymentkit.data.repository.impl.PayNowManagerImpl
import com.renvetro.mobile.paymentkit.data.repository.impl.SIPManagerImpl
import com.renvetro.mobile.paymentkit.data.repository.impl.ElvaVelManagerImpl
import com.renvetro.mobile.paymentkit.data.repository.service.MyQRService
import com.renvetro.mobile.paymentkit.data.repository.service.PayNowGMService
import com.renvetro.mobile.paymentkit.data.repository.service.PayNowService
import com.renvetro.mobile.paymentkit.data.repository.service.SIPService
import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelService
import javax.inject.Named
import retrofit2.Retrofit

class PaymentApiModule {
    companion object

    /**
     * The ElvaVel, MyQR, PayNow and SIP services are all created from FLOW_API_RETROFIT; only
     * PayNowGMService uses the separately named FLOW_GM_RETROFIT.
     */
    fun provideElvaVelService(@Named("FLOW_API_RETROFIT") retrofit: Retrofit): ElvaVelService {
        return retrofit.create(ElvaVelService::class.java)
    }

    fun provideElvaVelManager(
        storageSession: StorageSession,
        elvaVelService: ElvaVelService
    ): TransactionRepository {
        return ElvaVelManagerImpl(storageSession, elvaVelService)
    }

    /**
     * Unlike the other providers here, the contacts source takes no arguments, so it needs neither
     * a Retrofit instance nor a StorageSession.
     */
    fun provideFetchContactsManager(): ContactsSource {
        return FetchContactsManagerImpl()
    }

    fun provideMyQrManager(
        storageSession: StorageSession,
        myQRService: MyQRService
    ): ProxyRepository {
        return MyQRManagerImpl(storageSession, myQRService)
    }

    fun provideMyQrService(@Named("FLOW_API_RETROFIT") retrofit: Retrofit): MyQRService {
        return retrofit.create(MyQRService::class.java)
    }

    fun providePayNowManager(
        storageSession: StorageSession,
        payNowService: PayNowService
    ): TransferRepository {
        return PayNowManagerImpl(storageSession, payNowService)
    }

    fun providePayNowService(@Named("FLOW_API_RETROFIT") retrofit: Retrofit): PayNowService {
        return retrofit.create(PayNowService::class.java)
    }

    /**
     * The parameter named payNowService is a PayNowGMService, so it comes from
     * providePayNowGmService, not providePayNowService, and the resulting manager is typed as
     * FavoritePayeeRepository.
     */
    fun providePayNowGmManager(
        storageSession: StorageSession,
        payNowService: PayNowGMService
    ): FavoritePayeeRepository {
        return PayNowGMManagerImpl(storageSession, payNowService)
    }

    fun providePayNowGmService(@Named("FLOW_GM_RETROFIT") retrofit: Retrofit): PayNowGMService {
        return retrofit.create(PayNowGMService::class.java)
    }

    fun provideSipService(@Named("FLOW_API_RETROFIT") retrofit: Retrofit): SIPService {
        return retrofit.create(SIPService::class.java)
    }

    fun provideSipManager(
        storageSession: StorageSession,
        sipService: SIPService
    ): PayeeRepository {
        return SIPManagerImpl(storageSession, sipService)
    }

}
