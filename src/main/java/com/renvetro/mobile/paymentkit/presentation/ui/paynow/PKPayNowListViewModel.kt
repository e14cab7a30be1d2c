/*
 * Drives the PayNow payee list screen: each public action builds its request through
 * PayNowListUseCase, runs one of the API use cases as a Flow in viewModelScope, and turns the
 * outcome into PayNowState values on one shared event stream that the screen collects. The network
 * calls share one shape: an optional onStart that emits Loading, a catch that turns a thrown
 * exception into a generic Error, and a map that turns ApiResult.Failure into Error and Success
 * into a loaded or navigation state. Some calls chain: the eligibility check leads to proxy
 * resolution, a delete reloads the favourites, and the default source account lookup leads to
 * navigation. The tagging and settings helpers only delegate to the use case and touch no state.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import android.content.ContentResolver
import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import amountentry.BaseAmountEntryUseCase
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.DeleteFavoritePayeeUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.FavoritePayeeListUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.ProxyResolutionUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.RetrieveDefaultSourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.SourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.paynow.PayNowListUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import paynow.ui.state.PayNowState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

/**
 * The dispatcher is applied with flowOn, so each upstream flow and the operators before flowOn
 * (onStart, catch, map) run on it. launchIn collects each pipeline in viewModelScope, so it ends
 * when the view model is cleared.
 */
class PKPayNowListViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    internal val useCase: PayNowListUseCase,
    private val contactUseCase: BaseAmountEntryUseCase,
    private val fetchFavoritePayeeListUseCase: FavoritePayeeListUseCase,
    private val deleteFavoritePayeeUseCase: DeleteFavoritePayeeUseCase,
    private val proxyResolutionUseCase: ProxyResolutionUseCase,
    private val sourceAccountEligibilityUseCase: SourceAccountUseCase,
    private val fetchDefaultSourceAccountUseCase: RetrieveDefaultSourceAccountUseCase
) : AccountProfileBase() {

    /**
     * Created with no replay and no buffer. emit therefore suspends until every current collector
     * has taken the value, and events emitted while nothing collects are lost.
     */
    private val _events: MutableSharedFlow<PayNowState> = MutableSharedFlow()
    /**
     * Exposes the same instance as events, so code in this module can push states onto the stream
     * the screen reads.
     */
    internal val mutableEvents: MutableSharedFlow<PayNowState> get() = _events
    val events = _events.asSharedFlow()

    var destinationAccount : DestinationAccountBundleModel?= null
    fun fetchContent() {
        viewModelScope.launch {
            // The flow is never re-collected. On failure the error event goes out and the
            // cause is handled here rather than thrown out of collect.
            useCase.loadRuleAndContent()
                .catch { cause ->
                    cause.printStackTrace()
                    _events.emit(PayNowState.Error(useCase.createGenericErrorEntity()))
                }
                .flowOn(dispatcher)
                .collect { content -> _events.emit(PayNowState.ContentLoaded(content)) }
        }
    }

    /**
     * Suspends to build the same generic error entity that the catch blocks below emit.
     */
    suspend fun fetchError() = useCase.createGenericErrorEntity()

    /**
     * Needs the caller's ContentResolver to read device contacts. Emits Loading first, then either
     * ContactsLoaded or Error.
     */
    fun fetchContacts(contentResolver: ContentResolver) {
        contactUseCase.execute(
            BaseAmountEntryUseCase.ContactsParams(
                contentResolver = contentResolver,
                preProcessRequest = useCase.buildPreprocessRequest()
            )
        )
            .onStart { _events.emit(PayNowState.Loading) }
            .catch {
                // Because catch sits before map, it handles only exceptions from the use case flow
                // and from onStart. An exception thrown while handling a result in map is not
                // routed here.
                it.printStackTrace()
                _events.emit(PayNowState.Error(useCase.createGenericErrorEntity()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Failure -> _events.emit(PayNowState.Error(result.value))
                    is ApiResult.Success -> _events.emit(PayNowState.ContactsLoaded(result.value))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Runs synchronously on the caller's thread, with no event emitted, unlike the calls that go
     * through a flow.
     */
    fun parseSearchText(searchText: String) = useCase.resolveProxy(searchText)

    /**
     * Called directly by the screen, and again after a successful delete, so each call emits its
     * own Loading and then FavoritePayeesLoaded or Error.
     */
    fun fetchFavoritePayeeList() {
        fetchFavoritePayeeListUseCase.execute(
            FavoritePayeeListUseCase.Params(
                useCase.buildFavoritePayeeListRequest(),
                useCase.buildPreprocessRequest()
            )
        )
            .onStart { _events.emit(PayNowState.Loading) }
            .catch {
                it.printStackTrace()
                _events.emit(
                    PayNowState.Error(
                        useCase.createGenericErrorEntity()
                    )
                )
            }
            .map { result ->
                when (result) {
                    is ApiResult.Failure -> _events.emit(PayNowState.Error(result.value))
                    is ApiResult.Success -> _events.emit(PayNowState.FavoritePayeesLoaded(result.value.favouritePayeeList))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * A null id is replaced with an empty string in both the params and the request. On success
     * the list is fetched again, so the screen sees Loading and then the refreshed list, not a
     * separate deletion event.
     */
    fun deleteFavoritePayeeList(id: String?) {
        deleteFavoritePayeeUseCase.execute(
            DeleteFavoritePayeeUseCase.Params(
                id ?: "", useCase.buildDeleteFavoriteRequest(id ?: ""),
                useCase.buildPreprocessRequest()
            )
        )
            .onStart { _events.emit(PayNowState.Loading) }
            .catch {
                it.printStackTrace()
                _events.emit(PayNowState.Error(useCase.createGenericErrorEntity()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Failure -> _events.emit(PayNowState.Error(result.value))
                    // Reload the list once the payee has been removed
                    is ApiResult.Success -> fetchFavoritePayeeList()
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * First step of a two-call chain. Only a successful eligibility result triggers proxy
     * resolution, and a failure emits Error and stops there. isFavoriteOrAFP is passed as both the
     * favourite flag and the AFP flag of the proxy call, and that call keeps isFromInitialShow at
     * its default of true, so it emits Loading.
     */
    fun getSourceAccountEligibilityList(
        proxyId: String?,
        proxyType: String?,
        isFromInitialShow: Boolean? = true,
        isFavoriteOrAFP: Boolean? = false,
        isFromAngbaoFlow: Boolean? = false,
        payeeID: String? = null
    ) {
        // This pipeline has no onStart, so no Loading is emitted before the eligibility call
        // itself.
        sourceAccountEligibilityUseCase.execute(
            SourceAccountUseCase.Params(
                useCase.buildSourceEligibilityRequest(),
                useCase.buildPreprocessRequest()
            )
        )
            .catch {
                it.printStackTrace()
                _events.emit(PayNowState.Error(useCase.createGenericErrorEntity()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Failure -> _events.emit(PayNowState.Error(result.value))
                    is ApiResult.Success -> makeProxyResolutionApiCall(
                        proxyId,
                        proxyType,
                        payeeID,
                        isFavoriteOrAFP,
                        isFavoriteOrAFP,
                        isFromAngbaoFlow = isFromAngbaoFlow
                    )
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Maps the proxy type, builds the resolution request, and emits ProxyResolutionSuccess or
     * Error. Both failure paths also log an error tagged proxypay and accountProxyDetailsInq.
     */
    fun makeProxyResolutionApiCall(
        proxyId: String?,
        proxyType: String?,
        payeeID: String?="",
        isFromFavorite: Boolean?=false,
        isFromAFP: Boolean?=false,
        isFromInitialShow: Boolean? = true,
        isFromAngbaoFlow: Boolean? = false,
        clickedItem : ContactItem?=null
    ) {
        // Both VPA_C and VPA_R are sent as the plain VPA code. For example, a proxyType equal to
        // VPA_R's code goes out as VPA's code, while any other value, including null, is passed
        // through unchanged.
        val proxyTypeBasedCall = if(proxyType == ProxyType.PROXY_TYPE_VPA_C.code ||
            proxyType == ProxyType.PROXY_TYPE_VPA_R.code)
            ProxyType.PROXY_TYPE_VPA.code else proxyType

        proxyResolutionUseCase.execute(
            ProxyResolutionUseCase.Params(
                useCase.buildProxyResolutionRequest(
                    proxyId, proxyTypeBasedCall, payeeID, isFromFavorite, isFromAFP
                ),
                useCase.buildPreprocessRequest()
            )
        )
            .onStart {
                // The check is against true, so Loading is emitted only for true and not for false
                // or null.
                if (isFromInitialShow == true) {
                    _events.emit(PayNowState.Loading)
                }
            }
            .catch {
                it.printStackTrace()
                // When the generic entity has no errorCode, an empty string is logged in its
                // place.
                useCase.logError(
                    "proxypay", "accountProxyDetailsInq",
                    useCase.createGenericErrorEntity().errorCode ?: ""
                )
                _events.emit(PayNowState.Error(useCase.createGenericErrorEntity()))
            } .map { result ->
                when (result) {
                    is ApiResult.Failure -> {
                        // The server's own error code is logged here, not the generic one, before
                        // the Failure value is emitted as Error.
                        useCase.logError(
                            "proxypay", "accountProxyDetailsInq",
                            result.value.errorCode ?: ""
                        )
                        _events.emit(PayNowState.Error(result.value))
                    }
                    is ApiResult.Success -> _events.emit(
                        PayNowState.ProxyResolutionSuccess(result.value)
                    )
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Delegates the currency match to the use case and emits nothing.
     */
    fun findAccountForCurrency(accountList: List<AccountDataModel>?, destinationCurrencyCode: String) =
        useCase.getDefaultSourceAccount(accountList, destinationCurrencyCode)

    // QuaviTro
    fun getTagManagerModelWithMessage(isFromAngbao: Boolean = false, errorMsg: String?) =
        useCase.getSearchErrorTag(isFromAngbao, errorMsg)

    /**
     * These tag helpers pass isFromAngbao, which defaults to false, straight to the use case and
     * return its tag model.
     */
    fun getTagManagerModelForAngbao(isFromAngbao: Boolean = false) =
        useCase.getInviteRecipientTag(isFromAngbao)

    fun getTagManagerModelForAngbaoFlow(isFromAngbao: Boolean = false) =
        useCase.getPayeeAccountTag(isFromAngbao)

    fun getTagManagerModelForRecipient(
        isFromAngbao: Boolean = false,
        recipientName: String,
        proxyType: String?
    )= useCase.getRecipientClickTag(isFromAngbao, recipientName, proxyType)

    /**
     * Returns the proxy separator from the use case; no flow is involved.
     */
    fun getPayNowSettings(): String{
        return useCase.getProxySeparator()
    }

    /**
     * Suspends until every current collector of the event stream has taken the navigation state.
     */
    internal suspend fun emitAmountEntry(amountEntryBundleModel: PayNowAmountEntryBundleModel){
        // A UEN or VPA_C destination goes to biller info, built from the bundle by the use case.
        // Every other type, including VPA_R, goes to amount entry with the bundle unchanged. The
        // nullable equals means a missing destinationAccount does not throw here.
        when{
            (amountEntryBundleModel.destinationAccount?.proxyAccountTypeId).equals(ProxyType.PROXY_TYPE_UEN.code) ||
                    (amountEntryBundleModel.destinationAccount?.proxyAccountTypeId).equals(ProxyType.PROXY_TYPE_VPA_C.code) -> {
                _events.emit(
                    PayNowState.NavigateToBillerInfoScreen(
                        useCase.buildBillerInfoBundle(amountEntryBundleModel)
                    )
                )
            }
            else -> {
                _events.emit(PayNowState.NavigateToAmountEntryScreen(amountEntryBundleModel))
            }
        }
    }

    /**
     * The retrieved default account is not read here; success only allows emitAmountEntry to run
     * with the bundle the caller passed in. A failure emits Error and no navigation.
     */
    fun fetchDefaultSourceAccount(amountEntryBundleModel: PayNowAmountEntryBundleModel) {
        fetchDefaultSourceAccountUseCase.execute(
            RetrieveDefaultSourceAccountUseCase.Params(
                useCase.buildRetrieveDefaultSourceRequest(),
                useCase.buildPreprocessRequest()
            )
        )
            .catch {
                it.printStackTrace()
                _events.emit(PayNowState.Error(useCase.createGenericErrorEntity()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Failure -> _events.emit(PayNowState.Error(result.value))
                    is ApiResult.Success -> emitAmountEntry(amountEntryBundleModel)
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * A tapped contact or favourite: checks the eligible source accounts, then resolves the proxy
     * (see [getSourceAccountEligibilityList]).
     */
    fun fetchSuggestedProxyAccountId(
        proxyAccountId: String?,
        proxyAccountType: String?,
        favoritePayeeId: String? = null,
        isFavorite: Boolean = false,
        isClickAllowed: Boolean = true,
        contactItem: ContactItem? = null
    ) {
        // Only the id, type, favourite flag and favoritePayeeId are forwarded. The favourite flag
        // feeds both favourite and AFP in the proxy request.
        getSourceAccountEligibilityList(
            proxyAccountId,
            proxyAccountType,
            isFromInitialShow = true,
            isFavoriteOrAFP = isFavorite,
            payeeID = favoritePayeeId
        )
    }

    /** Resolves a proxy typed or picked by the user (see [makeProxyResolutionApiCall]). */
    fun fetchProxyData(proxyAccountId: String?, proxyAccountType: String?, isFavorite: Boolean) {
        // Skips the eligibility check and goes straight to resolution. It uses the default
        // isFromInitialShow of true, so Loading is emitted, and the AFP flag stays false.
        makeProxyResolutionApiCall(proxyAccountId, proxyAccountType, isFromFavorite = isFavorite)
    }
}
