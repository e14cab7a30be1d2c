/*
 * A singleton that holds the risk profiling and bot protection managers in lateinit properties,
 * set by two independent init calls. initRiskProfile must run before getRiskProfile, and inside it
 * the network provider is built before the profiler because the profiler reads it.
 * getBotProtection checks initialization itself and returns null instead of throwing. Risk
 * profiling settings come from rule values resolved by buildRiskProfile.
 */
package security2

import android.app.Application
import android.content.Context
import botprotection.BotProtection
import com.renvetro.mobile.pt3.riskProfile.RiskProfileConfig
import com.renvetro.mobile.pt3.riskProfile.RiskProfileUtils
import com.renvetro.mpe.capability.botprotection.impl.BotProtectionManager
import com.renvetro.mpe.capability.botprotection.impl.model.BotLogLevel
import device.profiling.DeviceProfiler
import network.NetworkProvider2
import network.api.ApiClient
import okhttp3.OkHttpClient
import rules.RulesManager
import session2.SessionProvider2
import paths.UrlPathProvider

object SecurityManager {
    /**
     * Assigned by initRiskProfile and read by createRiskProfileManager, so it has to be set before
     * the profiler is built.
     */
    private lateinit var networkProvider: NetworkProvider2

    private lateinit var riskProfileManager: DeviceProfiler

    private lateinit var botProtectionManager: BotProtectionManager

    /**
     * Throws UninitializedPropertyAccessException if initRiskProfile has not run, and delegates to
     * createRepository on every call.
     */
    fun getRiskProfile() : SessionProvider2 {
        return riskProfileManager.createRepository()
    }


    private fun createNetworkProvider(httpClient: OkHttpClient) : NetworkProvider2 {
        return ApiClient.create(ApiClient.Config2(
            baseUrl = "https://app.example",
            delegatedClient = httpClient
        ))
    }

    /**
     * Profiling values come from rules, while the connections config carries only the certificate
     * hash.
     */
    private fun createRiskProfileManager(context: Context, rulesManager: RulesManager): DeviceProfiler {
        val riskProfile = buildRiskProfile(rulesManager)
        val config = DeviceProfiler.ProfilingConfig(
            context = context,
            orgId = riskProfile.orgId,
            fpServer = riskProfile.fpServer,
            disableOption = riskProfile.disableOption,
            profileTimeoutInMillSeconds = riskProfile.profileTimeoutInMillSeconds,
            isRegisterForLocationServices = riskProfile.isRegisterForLocationServices,
            tmxProfilingConnectionsConfig = DeviceProfiler.ProfilingConnectionsConfig(
                certHash = riskProfile.certHash,
            )
        )

        // Reads networkProvider, which initRiskProfile has assigned just before this is called.
        return DeviceProfiler.create(config = config, networkProvider)
    }

    private fun createBotProtectionManager(context: Context, urlPaths: List<String>): BotProtectionManager {
        // The cast throws ClassCastException unless context is an Application instance, so callers
        // must pass the application context.
        val config = BotProtectionManager.Configuration(
            app = context as Application,
            baseUrl = "https://app.example",
            sensitiveUrls = urlPaths,
            logLevel = BotLogLevel.NONE
        )

        return BotProtectionManager.create(config)
    }

    // Null until initBotProtection has run.
    fun getBotProtection(): BotProtection? {
        if (!::botProtectionManager.isInitialized) {
            return null
        }
        return botProtectionManager.getProvider()
    }


    fun initRiskProfile(context: Context, rulesManager: RulesManager) {
        // Order matters: swapping these two lines would make createRiskProfileManager read an
        // uninitialized networkProvider and throw.
        this.networkProvider = createNetworkProvider(httpClient = OkHttpClient())
        this.riskProfileManager = createRiskProfileManager(context, rulesManager)
    }

    fun initBotProtection(context: Context) {
        // Calling this again replaces the manager, and getBotProtection then returns the new
        // manager's provider.
        this.botProtectionManager = createBotProtectionManager(context, UrlPathProvider.getUrlPaths())
    }

    private fun buildRiskProfile(rulesManager: RulesManager): RiskProfileConfig {
        // Looks up rule ids for the release configuration, then resolves each id through
        // rulesManager.
        val riskProfile = RiskProfileUtils.tmxConfigFor("release")
        val tmxFpServerRuleId = riskProfile.tmxFpServer
        val tmxCertHashRuleId = riskProfile.tmxCertHash
        val tmxOrgId = riskProfile.tmxOrgId
        val tmxProfilingTimeout = riskProfile.tmxProfilingTimeout

        // Arguments are positional, so they must follow RiskProfileConfig's constructor order. A
        // missing rule becomes an empty string or a timeout of 0, and a timeout rule that is not a
        // decimal integer makes toInt throw NumberFormatException.
        return RiskProfileConfig(
            rulesManager.getRule<String>(tmxOrgId) ?: "",
            rulesManager.getRule<String>(tmxFpServerRuleId) ?: "",
            "32768".toLong(),
            true,
            rulesManager.getRule<String>(tmxProfilingTimeout)?.toInt() ?: 0,
            rulesManager.getRule<String>(tmxCertHashRuleId) ?: ""
        )
    }

    }
