package app.oblavo.viewmodel

import androidx.databinding.ObservableMap
import androidx.lifecycle.MutableLiveData
import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import app.identity.IdentityServiceApi
import biometrics.BiometricLoginManager
import common.LiveEvent
import common.SchedulerProvider
import app.identity.verify.ErrorDataModel
import javax.inject.Inject

/**
 * The Transmit home dialog's authentication: runs the biometric (Transmit) login flow and reports
 * its outcome; the education sheet shares it through the dialog.
 */
class OblavoAuthViewModel @Inject constructor(
    contentManager: ContentApi,
    private val biometricLoginManager: BiometricLoginManager,
    private val identityService: IdentityServiceApi
) : AuthContentViewModel(contentManager) {

    /** True until the dialog has been set up once. */
    val firstLoad = MutableLiveData(true)
    val isLoading = LiveEvent<Boolean>()
    val navigateLiveData = LiveEvent<Boolean>()
    val showConsentLiveData = LiveEvent<Boolean>()
    val successLiveData = LiveEvent<Boolean>()
    val errorLiveData = LiveEvent<Throwable>()
    val errorModelLiveData = LiveEvent<ErrorDataModel>()
    val showVerificationStartedLiveData = LiveEvent<Boolean>()
    /** The dialog reads the education sheet's verification-started signal under this name. */
    val verificationStartedLiveData: LiveEvent<Boolean>
        get() = showVerificationStartedLiveData
    val enableSetUpScreenLiveData = LiveEvent<Boolean>()

    /** The prelogin sections the base class loads. */
    val contentMap: ObservableMap<String, ObservableMap<String, String>>
        get() = mPreloginContent

    fun isAuthenticated(): Boolean = identityService.isAuthenticated()

    /** A completed flow goes to successLiveData, a failed one to errorLiveData. */
    fun startAuthentication() {
        isLoading.postValue(true)
        compositeDisposable.add(
            biometricLoginManager.execute()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    isLoading.postValue(false)
                    successLiveData.postValue(true)
                }, { error ->
                    isLoading.postValue(false)
                    errorLiveData.postValue(error)
                })
        )
    }
}
