package device.profiling

import android.content.Context
import android.text.TextUtils
import com.tortazo.dalsalio.TMXConfig
import com.tortazo.dalsalio.TMXProfiling
import com.tortazo.dalsalio.tmxprofilingconnections.TMXProfilingConnections
import network.NetworkProvider2
import session2.SessionProvider2
import java.util.concurrent.TimeUnit

/**
 * This is the entry class for DalsaLio library.
 * Defines the DalsaLio initialisation configurations and its class constructor is private.
 * The only way to instantiate the class is using the [create] factory method and passing
 * the [ProfilingConfig] data class containing the DalsaLio initialisation configurations.
 * Use [createRepository] to get the [SessionProvider2] object and invoke [SessionProvider2.fetchSession].
 */
class DeviceProfiler private constructor(
    private val networkProvider: NetworkProvider2,
) {

    /**
     * Each call builds a new repository, but all of them profile through the single TMXProfiling
     * instance set up in create.
     */
    fun createRepository(): SessionProvider2 {
        return ProfilingRepository(networkProvider)
    }

    class ProfilingConnectionsConfig(
        private val connectionRetryCount: Int? = null,
        private val connectionTimeout: Int? = null,
        val certHash: String? = null,
    )

    /**
     * Defines DalsaLio's configuration properties, required to initialise the SDK.
     */
    class ProfilingConfig(
        val context: Context,
        val orgId: String,
        val fpServer: String,
        val disableOption: Long,
        val isRegisterForLocationServices: Boolean,
        val profileTimeoutInMillSeconds: Int,
        val tmxProfilingConnectionsConfig: ProfilingConnectionsConfig?,
    )

    /**
     * Static methods and properties
     */
    companion object Factory {

        /**
         * Creates an instance of [DeviceProfiler] and initialises the DalsaLio SDK based on the config.
         */
        fun create(
            config: ProfilingConfig,
            network: NetworkProvider2,
        ): DeviceProfiler {
            // The instance is built before SDK initialisation. If initialisation throws, it is
            // never returned.
            val deviceProfiler = DeviceProfiler(network)

            initTmxProfiling(
                config.context,
                config.orgId,
                config.fpServer,
                config.disableOption,
                config.isRegisterForLocationServices,
                config.profileTimeoutInMillSeconds,
                config.tmxProfilingConnectionsConfig
            )

            return deviceProfiler
        }

        /**
         * Initialises DalsaLio SDK using the ProfilingConfig object.
         */
        private fun initTmxProfiling(
            context: Context,
            orgId: String,
            fpServer: String,
            disableOption: Long,
            registerForLocationServices: Boolean,
            profileTimeoutInMillSeconds: Int,
            connectionsConfig: ProfilingConnectionsConfig?
        ) {
            // Connections stay null unless a non-empty certificate hash is given. A null
            // connections config, or a null or empty hash, means setProfilingConnections is never
            // called.
            var connections: TMXProfilingConnections? = null
            if (!TextUtils.isEmpty(connectionsConfig?.certHash)) {
                connections = TMXProfilingConnections()
                connections.setCertificateHashes(connectionsConfig?.certHash)
            }

            val config = TMXConfig()
                .setContext(context)
                .setOrgId(orgId)
                .setFPServer(fpServer)
                .setProfileTimeout(profileTimeoutInMillSeconds, TimeUnit.SECONDS)
                .setRegisterForLocationServices(registerForLocationServices)

            // If we have Connections information add it
            if (connections != null) {
                config.setProfilingConnections(connections)
            }

            // Every option must be set before init, because init receives the finished config
            // object.
            config.disableOption(disableOption)
            // This initialises the shared instance from getInstance, which fetchSession later uses
            // to profile.
            TMXProfiling.getInstance().init(config)
        }
    }
}
