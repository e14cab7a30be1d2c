/*
 * Shows a web page in a fragment, exposes native services to the page's JavaScript, and answers
 * the page's promise-style calls by evaluating nativeResolve or nativeReject on the UI thread.
 * onViewCreated configures the WebView, installs the services and copies OkHttp cookies into the
 * WebView cookie store. PageClient then injects a plugin script at each page start and a
 * stylesheet at each finish. URLs, and Referer headers seen after a history update, are matched by
 * suffix against the navigator's items and become native navigation. In odyssey mode a shared
 * WebView is attached while the fragment is shown, and an ErrorCountDownTimer is cancelled by a
 * bus event or teardown.
 */
package com.ralvirio.mobile.domain_common.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import botmanager.BotManagerJsService
import botmanager.BotManagerProvider
import app.settings.storage.BridgeRegister
import app.cgw.store.CgwStore
import com.renvetro.mobile.framework.security.device.DeviceIdProvider
import com.renvetro.mobile.framework.ui.cpb.CUPageHeader
import com.renvetro.mobile.framework.ui.cpb.ClickType
import com.renvetro.mobile.framework.ui.cpb.HeaderType
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.common.utils.IntentUtils
import com.ralvirio.mobile.domain_common.common.utils.MiSnapExecutor
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataPropertiesFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileProperties
import com.ralvirio.mobile.domain_common.common.utils.launchShareSheet
import com.ralvirio.mobile.domain_common.navigation.NavigationAction
import app.content.ContentApi
import app.webbridge2.UserContextBridge
import app.cookie.CookieSession
import di.FragmentInjector
import app.document.bridge.DocumentViewJsService
import entitlement.EntitlementRepository
import app.entitlement.EntitlementBridge
import events.BusEvent
import events.EventBus
import common.SchedulerProvider
import app.logging2.Logger2
import navigation2.MainNavigator
import navigation2.NavManager
import app.webbridge3.NavigationBridge
import app.jsbridge.PostAuthenticationJsService
import app.webbridge4.PreferenceJsService
import relationship.RelationshipManager
import rules.RulesManager
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import settings.SettingsJsService
import softtoken.MobileSoftTokenJsService
import app.userpreference.UserPreferenceStore
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

/**
 * Serves as the JsBridge the JS services reply through and as the MiSnapExecutor; subclasses
 * supply navigationId and may override the open hooks below.
 */
abstract class BaseWebViewFragment :
    Fragment(), JsBridge,
    MiSnapExecutor {
    @Inject lateinit var mainNavigator: MainNavigator

    @Inject lateinit var navManager: NavManager

    @Inject lateinit var userPreferenceManager: UserPreferenceStore

    @Inject lateinit var entitlementManager: EntitlementRepository

    /**
     * Injected base URL that is handed to SettingsJsService.
     */
    @Inject @field:Named("BASE_URL")
    lateinit var openShiftBaseUrl: String

    @Inject lateinit var fileDataPropertiesFactory: FileDataPropertiesFactory

    /**
     * Built from the runtime subclass name, so back-press logs show which screen handled the
     * press.
     */
    private val logTag = "BaseWebViewFragment[" + this.javaClass.simpleName + "]"

    /**
     * Same object as this; passed to DocumentViewJsService as its callback target.
     */
    private val self = this

    /**
     * The page WebView from the layout; reassigned in every onCreateView and destroyed in
     * onDestroyView, so it is only valid while the view exists.
     */
    lateinit var mWebView: WebView

    lateinit var mWebViewHeader: CUPageHeader
    lateinit var mWebViewContainer: FrameLayout
    /**
     * Shared WebView from WebViewHolder, used only in odyssey mode; each read is preceded by an
     * isInitialized check, the mode flag or an assignment, so the lateinit is never read unset.
     */
    lateinit var odysseyWebView: WebView

    /**
     * These three lateinit fields are not injected but are read in setupJsServices, so they must
     * be assigned before onViewCreated or that call throws.
     */
    lateinit var relationshipManager: RelationshipManager

    lateinit var cgwBridgeRegister: BridgeRegister

    lateinit var botManagerProvider: BotManagerProvider

    @Inject lateinit var cgwStore: CgwStore

    @Inject lateinit var iContentManager: ContentApi

    @Inject lateinit var rxEventBus: EventBus

    @Inject lateinit var deviceIdProvider: DeviceIdProvider

    @Inject lateinit var ruleManager: RulesManager

    /**
     * Read once at construction; the non-null assertion throws if CookieSession has no cookie jar
     * yet, so the jar must exist before this fragment is created.
     */
    private val cookieJar = CookieSession.cookieJar!!

    lateinit var settingsJsService: SettingsJsService

    /**
     * False from each onPageStarted until onPageFinished; shareCurrentPage refuses to share while
     * it is false.
     */
    private var isPageLoaded: Boolean = false
    private var isShareEnabled: Boolean = false
    /**
     * Selects odyssey mode: the shared WebView is shown in mWebViewContainer instead of mWebView,
     * the header stays hidden, and the error timer and bus subscription come into play.
     */
    private var useOdysseyWebView: Boolean = false
    private var startUrl: String? = null
    private var currentUrl: String? = null
    private var locale: String? = null
    private var lastPageUrl: String? = null
    private var photoPath: String? = null

    /**
     * File chooser callback held from onShowFileChooser until onActivityResult; it is cleared
     * after each delivery, so one callback is answered once.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    lateinit var languageCode: String

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val loaderDialog by lazy {
        CitiFullScreenLoaderDialog(requireContext())
    }

    /**
     * Set by each onPageStarted; reading it before the first page start throws.
     */
    lateinit var currentPageUrl: String

    private val pendingResults = mutableMapOf<String, String>()

    /**
     * Cancels the error timer and hides the global loader. It is called when ErrorCountDownTimer
     * finishes and when the bus event carries a false status. Touching countDownTimer here builds
     * the timer if it does not exist yet.
     */
    open fun cancelAndPop() {
        countDownTimer.cancel()
        navManager.showLoader(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // lifecycle code reads them.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner ties the callback to its lifecycle, so it is
        // removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root =
            inflater.inflate(R.layout.fragment_base_webview, container, false)
        mWebView = root.findViewById(R.id.baseWebView)
        mWebViewHeader = root.findViewById(R.id.webViewHeader)
        mWebViewContainer = root.findViewById(R.id.webViewContainer)
        return root
    }

    /**
     * Paired with onStart: the bottom bar is hidden while started and shown again on stop, in both
     * cases only when started is true.
     */
    override fun onStop() {
        super.onStop()
        if (started) {
            navManager.setBottomBarVisible(true)
        }
    }

    override fun onStart() {
        super.onStart()
        if (started) {
            navManager.setBottomBarVisible(false)
        }
    }

    /**
     * Detaching on hide and reattaching on show keeps the shared WebView in the visible fragment
     * only. The back callback is disabled while hidden, so a hidden fragment does not take back
     * presses.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            stopOdysseyLoading()
        } else {
            attachOdysseyWebView()
        }
        backPressCallback.setEnabled(hidden.not())
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()

        // Only when visible, so a hidden fragment does not take the shared view; mWebView is
        // hidden so that only the shared view shows.
        if (isVisible && useOdysseyWebView) {
            attachOdysseyWebView()
            mWebView.visibility = View.GONE
        }
    }

    private fun attachOdysseyWebView() {
        ensureWebView()
    }

    /**
     * Cancels the timer and removes the shared WebView from this container so another fragment can
     * attach it. The instance is fetched first if needed, because the parent check below reads the
     * lateinit.
     */
    private fun stopOdysseyLoading() {
        if (useOdysseyWebView) {
            countDownTimer.cancel()

            if (!::odysseyWebView.isInitialized) {
                odysseyWebView = WebViewHolder.getOrCreate(requireContext().applicationContext)
            }
        }
        if (useOdysseyWebView && odysseyWebView.parent != null) {
            mWebViewContainer.removeView(odysseyWebView)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The shared instance is fetched here so that onResume and onHiddenChanged can attach it
        // later.
        if (useOdysseyWebView) {
            odysseyWebView = WebViewHolder.getOrCreate(requireContext().applicationContext)
        }

        try {
            val base = requireActivity() as BaseActivity<*>
            adaCloseLabel = base.getConfigValue("adaLabelClose")
            adaShareLabel = base.getConfigValue("adaLabelShare")
            adaHeaderRole = base.getConfigValue("adaRoleHeader")
        } catch (e: Exception) {
            // The host activity may not be a BaseActivity; the labels then stay empty
        }
        // Setup WebViews
        val webSettings = mWebView.settings
        // The page's calls to the Native* services need JavaScript on.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        mWebView.webViewClient = createWebViewClient()
        mWebView.webChromeClient = createChromeClient()
        // Services are added before any page loads; an interface added with addJavascriptInterface
        // is only visible to the page from the next load on.
        setupJsServices()
        // Cookies for both portal hosts are copied before the first load, so the first request
        // already carries the session.
        syncCookies("https://qa.portal.example", cookieJar)
        syncCookies("https://portal.example", cookieJar)
        // Only a non-odyssey page shows the header with a close icon; the click listener below is
        // set in either mode.
        if (useOdysseyWebView.not()) {
            mWebViewHeader.visibility = View.VISIBLE
            setHeaderLeftIcon(R.drawable.close_white, adaCloseLabel)
        }
        mWebViewHeader.setLeftIconOnClickListener(
            HeaderType.TITLE,
            ClickType.LEFT_ICON_V1,
        ) {
            // The header icon pops the back stack directly, skipping the isBackEnabled and
            // shouldHandleBack checks that the system back callback applies.
            onBackClicked(it, view)
        }
        if (isShareEnabled()) {
            setHeaderRightIcon(R.drawable.ic_share_white_24, adaShareLabel)
            mWebViewHeader.setRightOnClickListener(
                HeaderType.TITLE,
                ClickType.RIGHT_ICON,
            ) {
                onShareClicked(it)
            }
        }
        // Upper-cased copy of the stored language.
        languageCode = userPreferenceManager.language().uppercase()
        try {
            // Any failure here, such as a missing NavController, leaves currentRouteName empty.
            currentRouteName = androidx.navigation.fragment.NavHostFragment.findNavController(this@BaseWebViewFragment).B()?.f() ?: ""
        } catch (e: Exception) {}
        // Stop the error timer once event 13091 arrives; a false status also hides the loader
        if (useOdysseyWebView) {
            EventBus.getInstance().listen(BusEvent::class.java)
                .filter(EventIdPredicate)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    object : Consumer2<BusEvent> {
                        override fun accept(event: BusEvent) {
                            val obj = event.data()
                            // Only a Boolean status changes the path: true cancels the timer, and
                            // false also hides the loader through cancelAndPop. A missing or
                            // non-Boolean status falls through to the unconditional cancel below,
                            // so any matching event stops the timer.
                            val status = obj?.get("status")

                            if (status != null) {
                                if (status is Boolean) {
                                    if (status) {
                                        countDownTimer.cancel()
                                    } else {
                                        cancelAndPop()
                                    }
                                }
                            }
                            countDownTimer.cancel()
                        }
                    },
                    IgnoreErrorConsumer,
                )
        }
        // setWebContentsDebuggingEnabled is static and applies to every WebView in the app
        // process, not only this one.
        setDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled())
    }

    /**
     * Each object becomes a page global under the given name, such as
     * window.NativeSettingsController. locale, currentUrl, startUrl and lastPageUrl are passed as
     * their current values, so the services do not see later reassignment of those fields.
     */
    private fun setupJsServices() {
        settingsJsService =
            SettingsJsService(
                userPreferenceManager,
                locale,
                currentUrl,
                this,
                useOdysseyWebView,
                openShiftBaseUrl,
                cgwStore,
                deviceIdProvider,
                entitlementManager,
            )
        addJsInterface(settingsJsService, "NativeSettingsController")
        addJsInterface(
            UserContextBridge(
                requireActivity(),
                this,
                userPreferenceManager,
                relationshipManager,
                navManager,
                this::shareDoc,
            ),
            "NativeContextService",
        )
        addJsInterface(EntitlementBridge(this, entitlementManager), "NativeEntitlementService")
        addJsInterface(
            PreferenceJsService(this, userPreferenceManager, iContentManager, rxEventBus),
            "NativePreferenceService",
        )
        addJsInterface(DocumentViewJsService(fileDataPropertiesFactory, self), "NativeDocumentViewService")
        addJsInterface(BotManagerJsService(botManagerProvider, this), "NativeBotManagerService")
        addJsInterface(NavigationBridge(this, startUrl, lastPageUrl, mainNavigator), "NativeNavigationService")
        addJsInterface(PostAuthenticationJsService(this, cgwStore), "NativePostAuthenticationService")
        addJsInterface(
            MobileSoftTokenJsService(cgwBridgeRegister, this, navManager, requireActivity()),
            "NativeMobileSoftTokenService",
        )
    }

    /**
     * Only the cookie named cp-wl gets SameSite=None appended to its Set-Cookie style string; for
     * example cp-wl=abc; path=/ becomes cp-wl=abc; path=/;SameSite=None.
     */
    private fun formatCookie(cookie: Cookie): String {
        if ("cp-wl" == cookie.name) {
            return "${cookie.toString()};SameSite=None"
        }
        return cookie.toString()
    }

    /**
     * Copies the cookies the OkHttp jar would send to url into the WebView CookieManager under the
     * same url. toHttpUrl throws IllegalArgumentException for a malformed url, and an empty jar
     * result sets nothing.
     */
    protected fun syncCookies(
        url: String,
        cookieJar: CookieJar,
    ) {
        val httpUrl = url.toHttpUrl()
        val cookies = cookieJar.loadForRequest(httpUrl)
        val cm = CookieManager.getInstance()
        cookies.forEach { cookie ->
            cm.setCookie(url, formatCookie(cookie))
        }
    }

    @SuppressLint("JavascriptInterface")
    protected fun addJsInterface(
        jsService: Any,
        name: String,
    ) {
        mWebView.addJavascriptInterface(jsService, name)
    }

    /**
     * Accessibility labels read from the BaseActivity config in onViewCreated; they stay empty
     * when the host is not a BaseActivity.
     */
    private var adaCloseLabel = ""
    private var adaShareLabel = ""
    private var adaHeaderRole = ""

    /**
     * To set Page Header Text
     */
    protected fun setHeaderText(
        header: String,
        subHeader: String = "",
    ) {
        // adaHeaderRole supplies the header's accessibility role.
        mWebViewHeader.setTitleSubTitle(header, subHeader, HeaderType.TITLE, adaHeaderRole)
    }

    /**
     * To set Page Header Left Icon Drawable
     */
    fun setHeaderLeftIcon(
        @DrawableRes leftIcon: Int,
        leftIconContentDesc: String,
    ) {
        // A missing drawable leaves the icon unchanged.
        val drawable = ContextCompat.getDrawable(requireContext(), leftIcon)
        if (drawable != null) {
            mWebViewHeader.showHeaderLeftBackIcon(drawable, HeaderType.TITLE, leftIconContentDesc)
        }
    }

    /**
     * To set Page Header Right Icon Drawable
     */
    fun setHeaderRightIcon(
        @DrawableRes rightIcon: Int,
        contentDescription: String,
    ) {
        val drawable = ContextCompat.getDrawable(requireContext(), rightIcon)
        if (drawable != null) {
            mWebViewHeader.showHeaderRightIcon(drawable, HeaderType.TITLE, contentDescription)
        }
    }

    /**
     * Makes mWebViewContainer the parent of the shared WebView. A view can have only one parent,
     * and addView throws on a view that still has one, so a WebView attached elsewhere is removed
     * from there first. If it is already in this container, nothing changes.
     */
    private fun ensureWebView() {
        if (useOdysseyWebView) {
            if (!::odysseyWebView.isInitialized) {
                // Built on the application context, so the shared instance does not hold this
                // activity.
                odysseyWebView =
                    WebViewHolder.getOrCreate(requireContext().applicationContext)
            }
            when {
                odysseyWebView.parent == null -> {
                    mWebViewContainer.addView(odysseyWebView)
                }

                odysseyWebView.parent != null && odysseyWebView.parent != mWebViewContainer -> {
                    (odysseyWebView.parent as ViewGroup).removeView(odysseyWebView)
                    mWebViewContainer.addView(odysseyWebView)
                }
            }
        }
    }

    /**
     * Called by the document view service off the UI thread; the navigation is posted to the UI
     * thread and dropped if the fragment is detached.
     */
    override fun openFileData(fileDataProperties: FileDataProperties) {
        activity?.runOnUiThread {
            openFileViewer(fileDataProperties)
        }
    }

    override fun openUrlFile(urlFileProperties: UrlFileProperties) {
        activity?.runOnUiThread {
            openUrlFileViewer(urlFileProperties)
        }
    }

    /**
     * File data and URL files both go to the navigationId destination; the bundle key,
     * fileDataProperties or urlFileProperties, tells them apart.
     */
    private fun openFileViewer(fileDataProperties: FileDataProperties) {
        navManager.navigate(
            navigationId,
            bundleOf(
                "fileDataProperties" to
                    fileDataProperties
            ),
        )
    }

    private fun openUrlFileViewer(urlFileProperties: UrlFileProperties) {
        navManager.navigate(
            navigationId,
            bundleOf(
                "urlFileProperties" to
                    urlFileProperties
            ),
        )
    }

    /**
     * Built on first access, even when that access is cancel(). The timeout in seconds is chosen
     * in this order: a positive getErrorTimeOut(), then a positive webViewErrorTimeOut rule, else
     * 15. For example, an override of 0 and a rule of 20 give a 20000 ms timer ticking every
     * second; a missing or zero rule gives 15000 ms.
     */
    private val countDownTimer: ErrorCountDownTimer by lazy {
        errorTimeOut =
            when {
                getErrorTimeOut() > 0 -> getErrorTimeOut()
                ruleManager.getIntRule("webViewErrorTimeOut") != null && (ruleManager.getIntRule("webViewErrorTimeOut")?.toInt() ?: 0) > 0 -> ruleManager.getIntRule("webViewErrorTimeOut")?.toLong() ?: 15
                else -> 15
            }

        (errorTimeOut * 1000).let { millis ->
            ErrorCountDownTimer(this, millis)
        }
    }

    /**
     * Enabled from creation and toggled in onHiddenChanged. When the activity disables back, the
     * press is swallowed; otherwise, unless shouldHandleBack returns true, it is forwarded to
     * BaseActivity.handleBackPress. An enabled callback consumes the press in every branch, so a
     * host that is not a BaseActivity gets no back action.
     */
    private val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger2.debug("$logTag:OnBackPressedCallback:isBackEnabled:${isBackEnabled()}")
                if (!isBackEnabled()) return
                if (!shouldHandleBack()) {
                    val activity = requireActivity()
                    if (activity is BaseActivity<*>) {
                        activity.handleBackPress()
                    }
                }
            }
        }

    /**
     * Sends the email built from emailParams through IntentUtils with the application context and
     * mWebView; nothing happens if the fragment is detached.
     */
    fun shareDoc(emailParams: IntentUtils.EmailParams) {
        activity?.let { instance ->
            instance.applicationContext?.let { context ->
                Logger2.debug("function--->", "   webview call shareDoc params text is ${emailParams.text}")
                IntentUtils.sendEmail(emailParams, "", context, mWebView)
            }
        }
    }

    private var started: Boolean = false

    /**
     * Posted to the UI thread because the JS services call it from their own thread; in odyssey
     * mode the shared WebView is detached after the pop.
     */
    override fun popBackStack() {
        activity?.runOnUiThread {
            navManager.popBackStack()
            if (useOdysseyWebView) {
                stopOdysseyLoading()
            }
        }
    }

    private fun onBackClicked(
        view: View,
        mContext: View,
    ) {
        navManager.popBackStack()
    }

    /**
     * doUpdateVisitedHistory sets READY_TO_REDIRECT, and either onPageCommitVisible or a redirect
     * taken in handleRedirect sets INIT again.
     */
    private var redirectState = RedirectStates.IDLE

    /**
     * Hook checked first in shouldOverrideUrlLoading; returning true stops the WebView from
     * loading uri and skips the navigation-map lookup.
     */
    open fun handleUri(uri: Uri): Boolean {
        // Override in subclasses if you need custom URI handling
        return false
    }

    /**
     * Runs from shouldInterceptRequest, which the WebView calls off the UI thread, so access is
     * synchronized. Only while READY_TO_REDIRECT does a request whose Referer resolves to a
     * navigation action trigger that navigation; the state then goes to INIT so later requests do
     * not repeat it.
     */
    @Synchronized
    private fun handleRedirect(request: WebResourceRequest?) {
        if (redirectState == RedirectStates.READY_TO_REDIRECT && request != null) {
            val header = request.requestHeaders
            if (header != null) {
                val refer = header["Referer"]
                if (refer != null) {
                    val action = resolveNavigationAction(refer)
                    if (action != null) {
                        redirectState = RedirectStates.INIT
                        mainNavigator.navigate(action)
                    }
                }
            }
        }
    }

    /**
     * Reloads the navigator's items on every call, keeps each entry whose key is a
     * case-insensitive suffix of requestUrl, and returns the first kept entry in map order. For
     * example, a url ending in /Accounts matches the key /accounts; with no match it returns null
     * and the caller leaves the load to the WebView.
     */
    private fun resolveNavigationAction(requestUrl: String): NavigationAction? {
        mainNavigator.loadNavigationItems(requireContext())
        val mNavItemMap = mainNavigator.navigationItems()
        // Select all navigation items with a matching url
        val selectedMapItem: MutableMap<String, NavigationAction> = mutableMapOf()
        for ((key, value) in mNavItemMap.entries) {
            if (requestUrl.endsWith(key, true)) {
                selectedMapItem[key] = value
            }
        }

        // Assign selected action and return
        val selectedItem = selectedMapItem.values.firstOrNull()
        return selectedItem
    }

    /**
     * Destination id used for both file viewer navigations.
     */
    abstract val navigationId: Int

    /**
     * Lets subclasses and PageClient tell which WebView is in use.
     */
    protected fun isOdysseyMode(): Boolean = useOdysseyWebView

    enum class RedirectStates {
        IDLE,
        INIT,
        READY_TO_REDIRECT,
    }

    private var currentRouteName: String = ""

    private fun injectCss(view: WebView?) {
        val baseUrl = CookieSession.getSessionUrl()
        if (baseUrl == null || baseUrl.isBlank()) {
            return
        }
        try {
            val css = "https://" + Uri.parse(baseUrl).host + "/cgw/common/cgw.css?v=" + System.currentTimeMillis()
            Logger2.info("BaseWebViewFragment.onPageFinished: css: $css")
            val js =
                "var link = document.createElement('link'); link.setAttribute('href','" + css +
                    "'); link.setAttribute('rel', 'stylesheet'); link.setAttribute('type','text/css'); document.head.appendChild(link);"
            view?.evaluateJavascript(js) { result ->
                Logger2.info("BaseWebViewFragment.onPageFinished: evaluateJavascript: $result")
            }
        } catch (e: Exception) {
            Logger2.debug("injectCSS: " + e.localizedMessage)
        }
    }

    /**
     * Returning true makes backPressCallback skip BaseActivity.handleBackPress.
     */
    protected open fun shouldHandleBack(): Boolean {
        return false
    }

    /**
     * The timer is cancelled so it cannot run cancelAndPop after the view is gone. mWebView is
     * destroyed, and onCreateView assigns a new one if the view is recreated.
     */
    override fun onDestroyView() {
        if (useOdysseyWebView) {
            countDownTimer.cancel()
        }
        super.onDestroyView()
        mWebView.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // -------------------------------------------------------------------------
    // JsBridge — JS → Native via Promise pattern
    // -------------------------------------------------------------------------
    override fun replyString(
        callbackId: String,
        data: String,
    ) {
        // Rejects the page's pending promise for callbackId with data, while the three methods
        // below resolve it. Each posts to the UI thread, which evaluateJavascript needs, and the
        // reply is dropped if the fragment is detached.
        Logger2.verbose("BaseWebViewFragment:jsReject", data)
        activity?.runOnUiThread {
            rejectJs(callbackId, data)
        }
    }

    override fun replyJson(
        callbackId: String,
        data: JSONObject,
    ) {
        Logger2.verbose("BaseWebViewFragment:jsResolve[JSONObject]", data.toString())
        activity?.runOnUiThread {
            resolveJsonJs(callbackId, data)
        }
    }

    override fun replyBoolean(
        callbackId: String,
        data: Boolean,
    ) {
        Logger2.verbose("BaseWebViewFragment:jsResolve[Boolean]", data.toString())
        activity?.runOnUiThread {
            resolveBooleanJs(callbackId, data)
        }
    }

    override fun sendCallbackString(
        callbackId: String,
        data: String,
    ) {
        Logger2.verbose("BaseWebViewFragment:jsResolve[String]", data)
        activity?.runOnUiThread {
            resolveJs(callbackId, data)
        }
    }

    /**
     * JSONObject.quote turns callbackId and data into string literals with quotes and control
     * characters escaped, so any text arrives as a single argument; for example, the text a"b is
     * sent as "a\"b".
     */
    private fun rejectJs(
        callbackId: String,
        data: String,
    ) {
        mWebView.evaluateJavascript(
            "nativeReject(${JSONObject.quote(callbackId)}, ${JSONObject.quote(data)})",
            null,
        )
    }

    private fun resolveJs(
        callbackId: String,
        data: String,
    ) {
        mWebView.evaluateJavascript(
            "nativeResolve(${JSONObject.quote(callbackId)}, ${JSONObject.quote(data)})",
            null,
        )
    }

    /**
     * The object is inlined as an object literal rather than quoted, so the page receives an
     * object; the boolean version below inlines true or false the same way.
     */
    private fun resolveJsonJs(
        callbackId: String,
        data: JSONObject,
    ) {
        mWebView.evaluateJavascript(
            "nativeResolve(${JSONObject.quote(callbackId)}, $data)",
            null,
        )
    }

    private fun resolveBooleanJs(
        callbackId: String,
        data: Boolean,
    ) {
        mWebView.evaluateJavascript(
            "nativeResolve(${JSONObject.quote(callbackId)}, $data)",
            null,
        )
    }

    override fun captureCheckImage(activityResultSubject: io.reactivex.rxjava3.subjects.PublishSubject<String>) {
        TODO("Not yet implemented")
    }

    private fun createChromeClient(): WebChromeClient = FileChooserClient()

    fun createWebViewClient(): WebViewClient = PageClient()

    /**
     * Opens a chooser that combines a picker for any file type with a camera capture, but only
     * when both the camera check (type 3) and the storage check (type 2) pass. Otherwise it
     * requests the missing permissions and returns false without keeping the callback, so the user
     * must trigger the chooser again after granting.
     */
    private inner class FileChooserClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            if (this@BaseWebViewFragment.hasPermission(3) && hasPermission(2)) {
                uploadMessage = filePathCallback
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val mPackageManager =
                    this@BaseWebViewFragment.activity?.packageManager
                // The camera intent gets an output file only when some app can handle it; if
                // creating the file fails, no chooser is shown.
                if (mPackageManager != null && takePictureIntent.resolveActivity(mPackageManager) != null) {
                    val photoFile: File
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra("PhotoPath", photoPath)
                    } catch (ex: IOException) {
                        Logger2.error("Image file creation failed $ex")
                        return false
                    }
                    // Holds the capture target as a file: URI string, which onActivityResult uses
                    // when the camera returns no data.
                    photoPath = "file:" + photoFile.absolutePath
                    var photoURI: Uri = Uri.fromFile(photoFile)
                    // The FileProvider content URI replaces the plain file URI when a context is
                    // available; getUriForFile throws if no provider with the packageName +
                    // ".fileprovider" authority is declared.
                    this@BaseWebViewFragment.activity?.applicationContext?.let {
                        photoURI =
                            FileProvider.getUriForFile(
                                it,
                                it.packageName + ".fileprovider",
                                photoFile,
                            )
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }
                val contentSelectionIntent =
                    Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"
                val intentArray = arrayOf<Parcelable>(takePictureIntent)
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Allow Permission for Location")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                // Request code 1 is what onActivityResult checks before answering uploadMessage.
                startActivityForResult(chooserIntent, 1)
                return true
            }
            this@BaseWebViewFragment.requestPermissions()
            return false
        }
    }

    /**
     * createTempFile adds random characters between the file_<timestamp> prefix and .jpg, so two
     * captures in the same second still get separate files; with a null directory it uses the
     * system temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        val imageFileName = "file_$timeStamp"
        val storageDir =
            activity?.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)?.get(0)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Open so subclasses can extend it; createWebViewClient returns a new instance.
     */
    protected open inner class PageClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            // Runs at every page start, so each new document gets the plugin script; the page
            // counts as not loaded until onPageFinished.
            injectPluginScript(view)
            currentPageUrl = url.toString()
            setPageLoaded(false)
            super.onPageStarted(view, url, favicon)
        }

        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean,
        ) {
            // Each history update arms the one-time Referer redirect checked in
            // shouldInterceptRequest.
            redirectState = RedirectStates.READY_TO_REDIRECT
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageCommitVisible(
            view: WebView?,
            url: String?,
        ) {
            redirectState = RedirectStates.INIT
            super.onPageCommitVisible(view, url)
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            // In odyssey mode the loader is left as it is and no stylesheet is added.
            setPageLoaded(true)
            if (isOdysseyMode().not()) {
                navManager.showLoader(false)
                injectCss(view)
            }
        }

        /**
         * Resource and HTTP errors are only logged; super keeps the WebView's default handling.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            Logger2.verbose(
                "BaseWebViewFragment",
                "WebViewClient.onReceivedError: " +
                    "url: ${request?.url}, " +
                    "errorCode: ${error?.errorCode}, " +
                    "description: ${error?.description}",
            )
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            Logger2.verbose(
                "BaseWebViewFragment",
                "WebViewClient.onReceivedHttpError: " +
                    "url: ${request?.url}, " +
                    "statusCode: ${errorResponse?.statusCode}, " +
                    "reasonPhrase: ${errorResponse?.reasonPhrase}",
            )
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * Logged, then passed to the default handling, which cancels the load.
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            Logger2.verbose(
                "BaseWebViewFragment",
                "WebViewClient.onReceivedSslError: " +
                    "handler: ${handler?.toString()}, " +
                    "error: ${error?.toString()}",
            )

            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Every resource request, not only page navigations, passes through handleRedirect.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            handleRedirect(request)
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * The subclass hook runs first, then the navigation map. Returning true stops the WebView
         * from loading the URL because native navigation took over; returning false lets it load.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val ret = handleUri(request.url)
            if (ret) {
                return true
            }
            val requestUrl = request.url.toString()
            Logger2.verbose(
                "BaseWebViewFragment",
                "WebViewClient.shouldOverrideUrlLoading: request.url: $requestUrl",
            )
            val action = resolveNavigationAction(requestUrl)
            if (action != null) {
                mainNavigator.navigate(action)
                return true
            }
            return false
        }
    }

    protected fun setPageLoaded(mIsPageLoad: Boolean) {
        this.isPageLoaded = mIsPageLoad
    }

    /**
     * Reads www/CGWPlugin.js from the assets on every call and evaluates it in webView; if the
     * asset cannot be read or webView is null, nothing is injected.
     */
    open fun injectPluginScript(webView: WebView?) {
        var content: String? = null
        try {
            requireActivity().assets.open("www/CGWPlugin.js").bufferedReader().use {
                content = it.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error("BaseWebViewFragment:inject", "Error Injecting JS", e)
        }
        if (content != null && webView != null) {
            webView.evaluateJavascript(
                content!!,
            ) { result -> this.logPluginResult(result) }
        }
    }

    private fun logPluginResult(result: String) {}

    /**
     * Requests only what hasPermission reports missing, with request code 2; a failed type 2 check
     * adds both storage permissions. On Android 10 and later type 2 always passes, so only the
     * camera can be requested, and an empty list sends no request.
     */
    fun requestPermissions() {
        val activity = this.activity ?: return
        val arrayList = mutableListOf<String>()
        if (!this.hasPermission(3)) {
            arrayList.add("android.permission.CAMERA")
        }

        if (!this.hasPermission(2)) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE")
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE")
        }

        if (arrayList.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, arrayList.toTypedArray(), 2)
        }
    }

    /**
     * Type 3 checks the camera permission and type 2 the write-storage permission, which counts as
     * granted from Q on. Any other type, or having no attached activity, gives false.
     */
    fun hasPermission(type: Int): Boolean {
        val activity = this.activity ?: return false
        return when (type) {
            3 ->
                ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.CAMERA",
                ) == PackageManager.PERMISSION_GRANTED

            2 ->
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                    ) == PackageManager.PERMISSION_GRANTED

            else -> false
        }
    }

    /**
     * Answers the pending file chooser. For request 1 with RESULT_OK, no clip data and no data
     * string plus a photoPath means a camera capture, clip data means several picked files, and
     * anything else means one picked URI. Any other result leaves results null, and
     * onReceiveValue(null) tells the WebView the choice was cancelled; the callback has to be
     * answered or the page cannot open the chooser again.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // With no waiting callback there is nothing to answer.
            if (uploadMessage == null) {
                return
            }
            var dataString: String? = null
            var clipData: ClipData? = null
            try {
                clipData = data?.clipData
                dataString = data?.dataString
            } catch (ignored: Exception) {
                clipData = null
            }

            if (clipData == null && dataString == null && photoPath != null) {
                results = arrayOf(Uri.parse(photoPath))
            } else if (clipData != null) { // checking if multiple files selected or not
                // multiple file selected
                results = Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            } else {
                // single file selected
                results = arrayOf(Uri.parse(dataString))
            }
        }

        uploadMessage?.onReceiveValue(results)
        uploadMessage = null
    }

    /**
     * evaluateJavascript returns the body text JSON-encoded, so line breaks arrive as backslash
     * sequences, which shareText turns back into real characters. Before onPageFinished, only a
     * toast is shown.
     */
    open fun shareCurrentPage() {
        if (isPageLoaded) {
            mWebView.evaluateJavascript("(function(){return window.document.body.innerText})();") { textValue ->
                shareText(textValue)
            }
        } else {
            Toast.makeText(requireContext(), "Page Not Loaded Yet!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onShareClicked(view: View) {
        shareCurrentPage()
    }

    private fun shareText(text: String) {
        val validText = text.replace("\\n", "\n").replace("\\t", "\t")
        launchShareSheet(requireContext(), validText)
    }

    private fun setDebuggingEnabled(enable: Boolean) {
        WebView.setWebContentsDebuggingEnabled(enable)
    }

    /**
     * When true, onViewCreated adds a share icon that shares the page text; the private field is
     * false, so a subclass overrides this method to turn sharing on.
     */
    open fun isShareEnabled(): Boolean = isShareEnabled

    /**
     * A BaseActivity host decides; any other host always allows back.
     */
    protected open fun isBackEnabled(): Boolean {
        val activity = requireActivity()
        return if (activity is BaseActivity<*>) {
            activity.isBackPressEnabled()
        } else {
            true
        }
    }

    /**
     * Seconds, set when countDownTimer is first built.
     */
    private var errorTimeOut: Long = 0

    /**
     * Subclass override for the timeout in seconds; zero or less defers to the rule or the
     * 15-second default.
     */
    open fun getErrorTimeOut(): Long = 0

    companion object
}
