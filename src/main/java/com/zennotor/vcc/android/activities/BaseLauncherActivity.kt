/*
 * Entry activity that turns launch extras into a LivebankConfiguration and then either jumps to an
 * existing screen or runs the full SDK initialization. onCreate parses the intent extras into
 * flags and an init-params map, builds the configuration, bootstraps and injects the DI component,
 * and then branches on the flow chosen by AppLaunchFlow. The shortcut branches wait for the
 * RESUMED state, open the main, summary or transfer activity and finish. The initialization branch
 * installs logging and Rx error handling on a background scheduler, loads native libraries and
 * starts VccInitializingActivity.
 */
package com.zennotor.vcc.android.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zennotor.util.LivebankKeyStore
import com.zennotor.util.extensions.asString
import com.zennotor.util.extensions.safeGet
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.VccLibVersion
import com.zennotor.vcc.android.activities.initializing.VccInitializingActivity
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow
import com.zennotor.vcc.android.errorHandling.LivebankUncaughtExceptionHandler
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.DeviceTokenHelper
import com.zennotor.vcc.android.helpers.LivebankNotificationConfiguration
import com.zennotor.vcc.android.helpers.NativeLibsLoader
import com.zennotor.vcc.android.launcher.LivebankConfiguration
import com.zennotor.vcc.android.launcher.NotificationConfiguration
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider
import com.zennotor.vcc.shared.logging.ILoggingManager
import app.di11.LivebankSdkBootstrap
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Concrete launchers may override invitationTokenEnabled, mediumTypeFallbackValue,
 * aliveSessionServiceActive, processLivebankInitialParameters and the launch handlers; the rest of
 * the flow is fixed here.
 */
abstract class BaseLauncherActivity : AppCompatActivity() {

    /**
     * Injected in onCreate; if it is still null, the when in onCreate falls through to full
     * initialization.
     */
    @Inject
    @JvmField
    var appLaunchFlow: AppLaunchFlow? = null

    @Deprecated("Legacy code")
    private var onlyTests = false

    @Deprecated("Legacy code")
    private var askMicrophonePermissionDuringVerification = false

    @Deprecated("Legacy code")
    private var askCameraPermissionDuringVerification = false

    private var disableFlavorVerification = false

    protected open val invitationTokenEnabled = false

    /**
     * Read from the launch extras and copied into the configuration; setting any of the three
     * WebRTC flags also sets a combined flag there.
     */
    private var brokenWebrtcUdp = false
    private var brokenWebrtcTls = false
    private var brokenWebrtcTcp = false
    private var brokenHttp = false
    private var brokenWss = false

    /**
     * Both lateinit values are assigned by the base processLivebankInitialParameters, which must
     * run before processLivebankConfigurationData reads them.
     */
    private lateinit var initParamsMap: Map<String, String>
    private lateinit var initParamsString: String
    private lateinit var livebankConfigurationData: LivebankConfiguration
    private var protectedBroadcasts = false
    /**
     * Nullable, but the base parameter parsing assigns it; preLaunchLiveBank treats null as false.
     */
    private var entryTypeCheckOnlyFlag: Boolean? = null
    private var overrideServerLogFlag = false
    private var isBackButtonVisibleFlag = false
    private var overrideToolbarTextValue: String? = null
    private var logTraceEnabledFlag = false
    private var overridePdfSigningEnabled = false

    /**
     * Used by mapToInteractionType for any medium string other than the single letters it
     * recognises.
     */
    protected open val mediumTypeFallbackValue = InteractionType.Video

    /**
     * Replaced by the libVersion extra when present; createLivebankConfiguration dereferences it
     * with !!.
     */
    private var libVersion: String? = VccLibVersion.getVersion()

    private var enableNoWaitingChat = false
    private var enableContinuousChat = false
    /**
     * Stays null unless NOTIFICATION_INIT_PARAMS is supplied, and it is read when the
     * configuration is built, so setNotifications must run first.
     */
    private var notificationConfiguration: NotificationConfiguration? = null

    @Inject
    lateinit var clientSystemInfoProvider: dagger.Lazy<IClientSystemInfoProvider>

    @Inject
    lateinit var uncaughtExceptionHandler: dagger.Lazy<LivebankUncaughtExceptionHandler>

    /**
     * Holds the logging-setup subscription and is cleared in onDestroy.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    @Inject
    lateinit var loggingManager: dagger.Lazy<ILoggingManager>

    private fun io.reactivex.disposables.Disposable.collect() = compositeDisposable.add(this)

    @SuppressLint("CheckResult")
    private fun initLoggingAndExceptionHandling() {
        LivebankSdkBootstrap.initialize(this, livebankConfigurationData)
        io.reactivex.Completable
            .fromCallable {
                // Process-wide: this handler receives exceptions from every thread that has no
                // handler of its own.
                Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler.get())
                initRxErrorHandler()
                // Runs on the computation scheduler, so this setup may still be in progress when
                // preLaunchLiveBank starts launching on the main thread.
                clientSystemInfoProvider.get().logSystemInfo()
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe()
            .collect()
    }

    private fun initRxErrorHandler() {
        // Decisions look at e.cause, not at e itself. For example, an undeliverable error whose
        // cause is a SocketException is only logged, while one whose cause is an
        // IllegalStateException is passed to the thread's uncaught-exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { e ->
            Timber.e(e, "Undeliverable exception")
            // A cause that is null, or of any type not listed below, matches no branch, so the
            // error is only logged.
            var cause = e.cause
            if (cause is IOException || cause is SocketException) return@setErrorHandler
            if (cause is InterruptedException) return@setErrorHandler
            // By standard Java rules, a thread without its own handler delegates to its thread
            // group and then to the default handler installed in initLoggingAndExceptionHandling.
            if (cause is NullPointerException || cause is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(),
                    cause
                )
                return@setErrorHandler
            }
            if (cause is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(),
                    cause
                )
                return@setErrorHandler
            }
        }
    }


    /**
     * The order matters. Extras must be parsed before the configuration is built, and the
     * configuration must exist before the bootstrap is initialized.
     */
    override fun onCreate(savedInstancestate: Bundle?) {
        processLivebankInitialParameters(intent?.extras ?: Bundle())
        processLivebankConfigurationData(initParamsMap, initParamsString)
        if (!LivebankSdkBootstrap.isInitialized()) {
            LivebankSdkBootstrap.initialize(this, livebankConfigurationData)
        }
        // Injection has to precede the when below, which reads appLaunchFlow.
        LivebankSdkBootstrap.getComponent().inject(this)
        DeviceInfoHelper.setApplicationContext(this.applicationContext)
        super.onCreate(savedInstancestate)
        setTitle(" ")

        // A null appLaunchFlow or flow value takes the else branch, the same as
        // RunInitializingFlow.
        when (appLaunchFlow?.livebankInitialazingFlow) {
            AppLaunchFlow.InitializingFlow.GoToMainScreen -> continueToMainActivity()
            AppLaunchFlow.InitializingFlow.GoToSummaryScreen -> continueToSummaryScreen()
            AppLaunchFlow.InitializingFlow.GoToTransferScreen -> continueToTransferScreen()
            AppLaunchFlow.InitializingFlow.RunInitializingFlow -> continueLivebankInitialization()
            else -> continueLivebankInitialization()
        }

        window?.decorView?.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the collected subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }

    private fun continueLivebankInitialization() {
        Timber.d("onCreate, running initialization")
        // Initializes and injects again with the current configuration, regardless of the
        // isInitialized check in onCreate.
        LivebankSdkBootstrap.initialize(this, livebankConfigurationData)
        LivebankSdkBootstrap.getComponent().inject(this)
        initLoggingAndExceptionHandling()
        preLaunchLiveBank()
    }

    private fun continueToSummaryScreen() {
        // repeatOnLifecycle suspends until the activity reaches RESUMED, so the next activity
        // starts only once this one is resumed. finish then removes the launcher from the back
        // stack.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Timber.d("onCreate, session exists, interaction closed, going to summaryActivity")
                startActivity(
                    Intent(
                        this@BaseLauncherActivity,
                        LauncherActivity.AndroidComponentProvider.getSummaryActivityClass()
                    )
                )
                finish()
            }
        }
    }

    private fun continueToMainActivity() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Timber.d("onCreate, interactionObject is initialized, going to mainActivity")
                startActivity(
                    Intent(
                        this@BaseLauncherActivity,
                        LauncherActivity.AndroidComponentProvider.getMainActivityClass()
                    )
                )
                finish()
            }
        }

    }

    private fun continueToTransferScreen() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Timber.d("onCreate, interactionObject is initialized, going to transferActivity")
                startActivity(
                    Intent(
                        this@BaseLauncherActivity,
                        LauncherActivity.AndroidComponentProvider.getTransferActivityClass()
                    )
                )
                finish()
            }
        }
    }

    private fun preLaunchLiveBank() {
        // The launcher finishes as soon as launchLivebank returns. The native-library load that
        // starts the next activity may still be running at that point.
        launchLivebank(entryTypeCheckOnlyFlag ?: false)
        finish()
    }

    private fun processLivebankConfigurationData(
        initParamsMap: Map<String, String>,
        initParamsString: String
    ) {

        // If the init-params string lacks a device token, DeviceTokenHelper returns a copy with
        // one added, and that copy is what gets stored.
        val deviceTokenHelper = DeviceTokenHelper(this)
        var initParamsConfigurationString = initParamsString

        if (!deviceTokenHelper.containsDeviceToken(initParamsString)) {
            initParamsConfigurationString = deviceTokenHelper.putLivebankDeviceToken(initParamsString)
        }

        Timber.d("BaseLauncherActivity.processLivebankConfigurationData, initParams: $initParamsMap, initParamsString: $initParamsConfigurationString")
        // The map was parsed from the unmodified string, so a token added above appears only in
        // the initParams string, not in the map.
        val config = createLivebankConfiguration(initParamsMap, initParamsConfigurationString)

        // DeviceInfoHelper receives the configuration before the field below is assigned.
        DeviceInfoHelper.setConfiguration(config);

        logConfigParameters(config)
        livebankConfigurationData = config
    }

    /**
     * Open hook. An override must still assign initParamsString and initParamsMap, for example by
     * calling super, or processLivebankConfigurationData throws
     * UninitializedPropertyAccessException.
     */
    protected open fun processLivebankInitialParameters(initParamsBundle: Bundle) {
        Timber.d("BaseLauncherActivity.processLivebankInitialParameters, initParamsBundle: ${initParamsBundle.asString()}")

        entryTypeCheckOnlyFlag =
            initParamsBundle.getBoolean("ENTRY_TYPE_CHECK", false)
        // A missing INIT_PARAMS extra yields an empty string, which parses to an empty map.
        initParamsString = initParamsBundle.getString("INIT_PARAMS", "")

        initParamsMap = parseInitParamsToMap(initParamsString)
        overrideServerLogFlag =
            initParamsBundle.getBoolean("OVERRIDE_SERVER_LOG_FLAG", false)
        protectedBroadcasts =
            initParamsBundle.getBoolean("PROTECTED_BROADCASTS", false)
        isBackButtonVisibleFlag =
            initParamsBundle.getBoolean("OVERRIDE_BACK_BUTTON_VISIBILITY_FLAG", false)
        overridePdfSigningEnabled =
            initParamsBundle.getBoolean("OVERRIDE_PDF_SIGNING_ENABLED", false)

        // Written straight into the shared key store rather than the configuration; a missing
        // extra stores an empty string.
        LivebankKeyStore.regionID = initParamsBundle.getString("regionID", "");

        // There is no default here, so the value is null when the extra is absent.
        overrideToolbarTextValue =
            initParamsBundle.getString("OVERRIDE_TOOLBAR_TEXT")
        logTraceEnabledFlag = initParamsBundle.getBoolean("LOG_TRACE_ENABLED_FLAG", false)
        brokenWebrtcUdp = initParamsBundle.getBoolean("brokenWebrtcUdp", false)
        brokenWebrtcTls = initParamsBundle.getBoolean("brokenWebrtcTls", false)
        brokenWebrtcTcp = initParamsBundle.getBoolean("brokenWebrtcTcp", false)
        brokenWss = initParamsBundle.getBoolean("brokenWebsocket", false)
        brokenHttp = initParamsBundle.getBoolean("brokenHttpPolling", false)
        // getString with a default falls back to the bundled version only when the extra is
        // absent.
        libVersion = initParamsBundle.getString("libVersion", VccLibVersion.getVersion())
        enableNoWaitingChat = initParamsBundle.getBoolean("enableNoWaitingChat", false)
        enableContinuousChat = initParamsBundle.getBoolean("enableContinuousChat", false)
        askMicrophonePermissionDuringVerification =
            initParamsBundle.getBoolean("askMicrophoneDuringVerification", false)
        askCameraPermissionDuringVerification =
            initParamsBundle.getBoolean("askCameraDuringVerification", false)
        onlyTests = initParamsBundle.getBoolean("onlyTests", false)
        disableFlavorVerification = initParamsBundle.getBoolean("DISABLE_FLAVOR_VERIFICATION", false)
        // Must run here, before processLivebankConfigurationData, because
        // createLivebankConfiguration reads notificationConfiguration.
        setNotifications(initParamsBundle)

        Timber.d("processLivebankInitialParameters, entryTypeCheckOnlyFlag: $entryTypeCheckOnlyFlag, overrideServerLogFlag: $overrideServerLogFlag, isBackButtonVisibleFlag: $isBackButtonVisibleFlag, overrideToolbarTextValue: $overrideToolbarTextValue, logTraceEnabledFlag: $logTraceEnabledFlag, overridePdfSigningEnabled: $overridePdfSigningEnabled, disableFlavorVerification: $disableFlavorVerification protectedBroadcasts: $protectedBroadcasts")
    }

    private fun setNotifications(initParamsBundle: Bundle) {
        // Uses the same comma and equals format as INIT_PARAMS; when the extra is absent,
        // notificationConfiguration keeps its previous value.
        val notificationInitParams = initParamsBundle.getString("NOTIFICATION_INIT_PARAMS")
        notificationInitParams?.let {
            val params = parseInitParamsToMap(it)
            // Integer.parseInt throws NumberFormatException for non-integer text, so an entry such
            // as notificationBackgroundColor=red aborts onCreate.
            val notificationIconLowerLollipop = Integer.parseInt(params.safeGet("notificationIconLowerLollipop"))
            val notificationIconHigherLollipop = Integer.parseInt(params.safeGet("notificationIconHigherLollipop"))
            val notificationBackgroundColor = Integer.parseInt(params.safeGet("notificationBackgroundColor"))
            val notificationIdentifier = params.safeGet("notificationIdentifier")
            val notificationTitle = params.safeGet("notificationTitle")
            val notificationMessage = params.safeGet("notificationMessage")
            val notificationPackageName = params.safeGet("notificationPackageName")

            // The constructor takes the higher-Lollipop icon before the lower one, the reverse of
            // the parse order above.
            notificationConfiguration = LivebankNotificationConfiguration(
                notificationIconHigherLollipop,
                notificationIconLowerLollipop,
                notificationBackgroundColor,
                notificationIdentifier,
                notificationTitle,
                notificationMessage,
                notificationPackageName
            )
        }
    }


    /**
     * Returns RESULT_OK with the chat, audio and video flags all true, without starting any
     * interaction.
     */
    protected open fun handleEntryTypeOnlyFlag() {
        Timber.d("handleEntryTypeOnlyFlag")

        setResult(RESULT_OK, prepareResultIntent())
        finish()
    }

    /**
     * The base version only logs; the launcher is still finished by preLaunchLiveBank.
     */
    protected open fun handleOnlyTestFlag() {
        Timber.d("handleOnlyTestFlag, config: $livebankConfigurationData")
    }


    /**
     * The entry-type check takes precedence over onlyTests. Only when both are false does an
     * interaction start.
     */
    protected open fun launchLivebank(entryTypeCheckOnlyFlag: Boolean) {
        Timber.d("BaseLauncherActivity.launchLivebank, config: $livebankConfigurationData, entryTypeCheckOnlyFlag: $entryTypeCheckOnlyFlag")

        if (entryTypeCheckOnlyFlag) {
            handleEntryTypeOnlyFlag()
            return
        }

        if (livebankConfigurationData.onlyTests) {
            handleOnlyTestFlag()
            return
        }

        startInteractionActivity()
    }

    private fun startInteractionActivity() {
        startActivityPreparing {
            Timber.d("Starting initializing activity")
            // The intent is built only after the native libraries have loaded, inside the callback
            // passed to startActivityPreparing.
            val intent = VccInitializingActivity.prepareInitializingActivityIntent(this)
            this.startActivity(intent)
            DeviceInfoHelper.printCpuAndMemoryAndGcStatus(true)
        }
    }

    @SuppressLint("CheckResult")
    private fun startActivityPreparing(onActivityPrepared: () -> Unit) {
        Timber.d("BaseLauncherActivity.startActivityPreparing: ")
        // isInteractionTypeSupported returns true for every type, so the code always goes on to
        // load the native libraries.
        if (!isInteractionTypeSupported(livebankConfigurationData.interactionType))
            throw RuntimeException("Interaction type ${livebankConfigurationData.interactionType.name} not supported")

        // onActivityPrepared runs only in the onComplete callback, after the libraries have
        // loaded.
        NativeLibsLoader.loadLibs().subscribeWithDefaults(
            onComplete = {
                Timber.d("Starting vcc. Application version: ${VccLibVersion.getVersion()}")
                onActivityPrepared()
            })
    }


    /**
     * Values are wrapped in pipes so that empty or whitespace-only values are visible in the log.
     */
    private fun logConfigParameters(config: LivebankConfiguration) {
        Timber.d("configuration after create serverAddress|" + config.serverAddress + "|")
        Timber.d("configuration after create interactionType|" + config.interactionType + "}|")
        Timber.d("configuration after create entryType|" + config.entryType + "|")
        Timber.d("configuration after create subjectId|" + config.subjectId + "|")
        Timber.d("configuration after create initParams|" + config.initParams + "|")
        Timber.d("Attaching default uncaught exception handler")

    }
    private fun createLivebankConfiguration(
        initParamsMap: Map<String, String>,
        initParamsString: String
    ): LivebankConfiguration {
        // The arguments are positional and must follow the constructor's parameter order. The wss
        // address falls back to servicesBaseAddress when servicesWssBaseAddress is empty, e.g.
        // servicesBaseAddress=h with no wss entry gives h for both.
        return LivebankConfiguration(
            libVersion!!,
            initParamsMap.safeGet("servicesBaseAddress"),
            initParamsMap.safeGet("servicesWssBaseAddress").ifEmpty { null }
                ?: initParamsMap.safeGet("servicesBaseAddress"),
            mapToInteractionType(initParamsMap.safeGet("mediumType")),
            true,
            true,
            initParamsMap.safeGet("entryType"),
            initParamsMap.safeGet("subjectId"),
            initParamsString,
            onlyTests,
            initParamsMap.safeGet("tryTcp").toBoolean(),
            initParamsMap.safeGet("cvcSessionKey"),
            false,
            brokenWss,
            brokenHttp,
            brokenWebrtcUdp,
            brokenWebrtcTls,
            brokenWebrtcTcp,
            null,
            null,
            null,
            initParamsMap.safeGet("interactionToken"),
            notificationConfiguration,
            initParamsMap.safeGet("webId"),
            DeviceInfoHelper.isModuleAllowTrustAllCerts(this)!!,
            DeviceInfoHelper.isModuleForceTls12(this)!!,
            DeviceInfoHelper.isSslPinningEnabled(this)!!,
            true,
            0L,
            false,
            brokenWebrtcUdp || brokenWebrtcTls || brokenWebrtcTcp,
            false,
            aliveSessionServiceActive(),
            protectedBroadcasts,
            overrideServerLogFlag,
            logTraceEnabledFlag,
            isBackButtonVisibleFlag,
            overrideToolbarTextValue,
            overridePdfSigningEnabled,
            askMicrophonePermissionDuringVerification,
            askCameraPermissionDuringVerification,
            disableFlavorVerification,
            invitationTokenEnabled
        ).also {
            // Logs the finished configuration before it is returned, for comparison with the input
            // map.
            Timber.i("createLivebankConfiguration, initParamsMap: $initParamsMap, livebankConfigurationData: $it")
        }
    }
    /**
     * Only single letters in either case are recognised: "v" gives Video and "C" gives Chat, while
     * "video" or null gives mediumTypeFallbackValue.
     */
    private fun mapToInteractionType(interactionTypeString: String?) = when (interactionTypeString) {
        "V", "v" -> InteractionType.Video
        "A", "a" -> InteractionType.Audio
        "C", "c" -> InteractionType.Chat
        else -> mediumTypeFallbackValue
    }.also { type ->
        Timber.d("BaseLauncherActivity.mapToInteractionType, string: $interactionTypeString, val: $type")
    }

    /**
     * Open so that subclasses can change the value passed into the configuration.
     */
    protected open fun aliveSessionServiceActive() = true

    /**
     * Splits on commas, then on the first equals sign. For example, "a=1,b=x=y,c" gives a→1, b→x=y
     * and c→"", and an empty string gives an empty map.
     */
    private fun parseInitParamsToMap(initParams: String): Map<String, String> {
        Timber.d("BaseLauncherActivity.parseInitParamsToMap, initParams: $initParams")

        // dropLastWhile removes trailing empty pieces, so a trailing comma adds no entry.
        val initParamsArray = initParams.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        val initParamsMap = HashMap<String, String>()
        for (paramString in initParamsArray) {
            val paramEntry = paramString.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }
            // A key without a value, or with an empty one as in "a=", maps to an empty string. A
            // repeated key keeps its last value.
            initParamsMap[paramEntry[0]] = if (paramEntry.size > 1) paramEntry[1] else ""
        }

        Timber.d("BaseLauncherActivity.parseInitParamsToMap, result: $initParamsMap")

        return initParamsMap;
    }

    /**
     * The result always reports chat, audio and video as enabled, whatever the configuration says.
     */
    private fun prepareResultIntent(): Intent {
        val intent = Intent()
        return intent.putExtras(Bundle().apply {
            this.putBoolean("CHAT_ENABLED", true)
            this.putBoolean("AUDIO_ENABLED", true)
            this.putBoolean("VIDEO_ENABLED", true)
        })
    }

    /**
     * Returns true for every type. The function is protected but not open, so subclasses cannot
     * change this.
     */
    protected fun isInteractionTypeSupported(type: InteractionType): Boolean {
        return true
    }
}
