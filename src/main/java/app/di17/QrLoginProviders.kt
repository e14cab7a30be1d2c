/*
 * Supplies two ContentHelper bindings, told apart by @Named qualifiers, each built from two DIct
 * strings plus a ViewModelFactory that provideContentManager creates from ContentApi and Gson.
 */
package app.di17

import app.content.ContentApi
import viewmodelfactory.ViewModelFactory
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentManagerImpl
import com.google.gson.Gson
import javax.inject.Named
import app.util3.J0eS.DIct

class QrLoginProviders {

    /**
     * The qualifier decides which of the two ContentHelper bindings an injection site receives.
     */
    @Named("QRLogin_100")
    fun provideQrLoginContentHelper(contentManager : ViewModelFactory): ContentHelper {
        return ContentHelper(DIct._getString("4140"), DIct._getString("4141"), contentManager)
    }

    @Named("SnP_ScanQR_100")
    fun provideScanQrContentHelper(contentManager : ViewModelFactory): ContentHelper {
        return ContentHelper(DIct._getString("4143"), DIct._getString("4144"), contentManager)
    }

    /**
     * The ContentManagerImpl is returned as the ViewModelFactory type that both helper providers
     * take.
     */
    fun provideContentManager(contentService: ContentApi, gson: Gson): ViewModelFactory {
        return ContentManagerImpl(contentService, gson)
    }
}
