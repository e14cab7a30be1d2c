/*
 * Handles the fingerprint login setup and reads the rule flags for the screens that control it.
 * callInit2 calls the init service on the IO scheduler and reports success or failure through
 * fpResult on the UI thread. When identity is enabled, it refreshes first and then starts the NGA
 * proxy setup, which only logs its own result.
 */
package app.login.di2

import app.api.ServiceApi
import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import common.LiveEvent
import common.SchedulerProvider
import com.renvetro.mobile.framework.e2e.model.InitProxyNGAResponse
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import rules.RulesManager
import javax.inject.Inject

/**
 * compositeDisposable comes from AuthContentViewModel. The init subscription is added to it, so it
 * is disposed along with the view model.
 */
class FingerprintViewModel @Inject constructor(
    private val identityService: IdentityServiceApi
    , private val e2EManager: ServiceApi
    ,private val rulesManager: RulesManager
    , contentManager: ContentApi
) : AuthContentViewModel(contentManager) {
    val fpResult: LiveEvent<Boolean> = LiveEvent()

    fun callInit2() {
        // The refresh happens before init is subscribed and is not awaited.
        if (identityService.isIdentityEnabled()) {
            e2EManager.refresh()
        }

        compositeDisposable.add(
            e2EManager.init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe({ response ->
                    Logger2.debug("Android FP - callInit() result block")
                    when {
                        ("success" == response.status && "0000" == response.errorCode) -> {
                            Logger2.debug("Android FP - callInit() result - success")
                            if (identityService.isIdentityEnabled()) {
                                // This subscription is not added to compositeDisposable, and its
                                // outcome does not affect fpResult.
                                e2EManager.fetchProxyNgaInfo()
                                    .subscribeOn(SchedulerProvider.io())
                                    .observeOn(SchedulerProvider.ui())
                                    .subscribe(NgaInitSuccessHandler, NgaInitErrorHandler)
                            }
                            // Posted right after the NGA fetch is started, so observers see true
                            // before NGA finishes, or even if it fails.
                            fpResult.postValue(true)
                        }
                        else -> {
                            Logger2.debug("Android FP - callInit() result - fail")
                            fpResult.postValue(false)
                        }
                    }
                }, { error ->
                    Logger2.debug("Android FP - callInit() error")
                    // Network or stream errors are treated the same as a failed status and post
                    // false.
                    fpResult.postValue(false)
                })
        )
    }

    fun isFpErrorLockoutContentEnabled(): Boolean {
        val ruleValue = rulesManager.getRuleValue<Any?>(
            "prelogin",
            "isShowFPErrorLockoutContentEnabled"
        )
        // Only a real Boolean true enables the feature. A null, missing or string value gives
        // false.
        return ruleValue is Boolean && ruleValue
    }

    fun isAlwaysShowPasswordWhenCancelFinger() : Boolean {
        return RuleUtils.isFeatureRuleEnable("isNeedAlwaysShowPasswordWhenCancelFiner",rulesManager)
    }

    /**
     * Stateless singletons that only log, so they can be reused across subscriptions.
     */
    private object NgaInitSuccessHandler : Consumer2<ApiResponseWrapper<InitProxyNGAResponse>> {
        override fun accept(response: ApiResponseWrapper<InitProxyNGAResponse>) {
            Logger2.debug(" NGA Init successful")
        }
    }


    private object NgaInitErrorHandler : Consumer2<Throwable> {
        override fun accept(error: Throwable) {
            Logger2.debug("NGA Init failed " + error.message)
        }
    }
}
