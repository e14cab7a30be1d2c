package factory

import androidx.databinding.ObservableMap
import androidx.lifecycle.LiveData
import analytics.perf.TransmitErrorUtils
import app.identity.IdentityServiceApi
import app.transaction.TransactionAuthRequest
import common.LiveEvent
import com.renvetro.mobile.framework.common.error.BaseException
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * View model of the zero-five authentication dialog (ZeroAuthFragment): authenticates the bound
 * user for one function code and verifies the token it issues, as TransmitAuthViewModel verifies a
 * transaction token (TransactionAuthRequest.newRequest with the stored CCSID).
 */
class BaseAmountEntryUseCase @Inject constructor(
    private val identityService: IdentityServiceApi,
    private val keyValueStore: IKeyValueStore
) : BaseViewModel() {

    private var functionCode = ""
    private val authTrigger = LiveEvent<Boolean>()
    private val jwtValidationResult = LiveEvent<JwtValidationResponse>()
    private val authError = LiveEvent<String?>()

    /** Keeps the function code and asks the screen to start authenticating. */
    fun initialize(functionCode: String) {
        this.functionCode = functionCode
        authTrigger.value = true
    }

    fun authTrigger(): LiveData<Boolean> = authTrigger

    fun jwtValidationResult(): LiveData<JwtValidationResponse> = jwtValidationResult

    /** The failure's code from the error body, or "authenticateError" when there is none. */
    fun authError(): LiveData<String?> = authError

    /** The content sections, keyed by page (e.g. "ZeroFiveAuthentication_900"). */
    fun contentMap(): ObservableMap<String, ObservableMap<String, String>> = dataMap

    fun authenticate() {
        setIsLoading(true)
        val ccsid = keyValueStore.retrieveString("CCSID", "").blockingGet() ?: ""
        getCompositeDisposable().add(
            identityService.authenticate(false, functionCode)
                .flatMapObservable { response ->
                    identityService.validateTransaction(TransactionAuthRequest.newRequest(ccsid, response.token, functionCode))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ jwtValidationResult.value = it }, { onAuthFailed(it) })
        )
    }

    private fun onAuthFailed(error: Throwable) {
        val code = if (error is BaseException && error.proxyErrorJson != null) {
            TransmitErrorUtils.getStringProperty(error.proxyErrorJson, "code")
        } else ""
        authError.value = if (code.isNullOrEmpty()) "authenticateError" else code
    }
}
