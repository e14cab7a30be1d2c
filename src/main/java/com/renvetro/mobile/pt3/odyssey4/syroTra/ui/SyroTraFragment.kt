/*
 * Runs an identity-verification web page inside a fragment and sends its outcome back to the app.
 * Input comes from the payload map that newInstance sets, which initView reads in onCreateView.
 * Camera permission must be granted before setupWebView loads the page, and once a page from the
 * expected origin finishes loading, injectNativeData passes session tokens to it. The page replies
 * with JSON through the AndroidBridge interface, which parseWebResponse forwards to the identity
 * service and the view model. observeViewModel sends the view model's token, error and terminate
 * results either to closing the screen or to SyroTraErrorFragment, and both paths pop this
 * fragment's back-stack entry by its simple class name.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.ui

import com.renvetro.mobile.pt3.R
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.identity.IdentityServiceApi
import app.identity.verify.ErrorDataModel
import app.logging2.Logger2
import com.renvetro.mobile.framework.security.certs.models.CertConfig
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView
import com.renvetro.mobile.pt3.starter.common.cordova.WebCertPinningModel
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseWebviewFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject
import syrotra.viewmodel.SyroTraViewModel
import webbridge.JsBridge

class SyroTraFragment : BaseWebviewFragment<SyroTraViewModel>() {
    private lateinit var mCitiWebView: CitiWebView
    private lateinit var loader: CitiFullScreenLoader
    private lateinit var payload: Map<String, Any?>
    /**
     * controlFlowId and accessToken are set only in initView; if a key is missing from the
     * payload, Any?.toString() turns the null into the text null, and without any payload they
     * become empty strings.
     */
    private lateinit var controlFlowId: String
    private lateinit var accessToken: String
    /**
     * ekycReferenceId and ctbJwtToken are copied from edrErrorModel in injectNativeData just
     * before the script is built, and they stay null when there is no model.
     */
    private var ekycReferenceId: String? = null
    private var ctbJwtToken: String? = null
    private var edrErrorModel: ErrorDataModel? = null
    private val clientId = "null"
    private val webUrl = "null"

    @Inject
    lateinit var identityService: IdentityServiceApi

    @Inject
    lateinit var mCertConfig: CertConfig

    @Inject
    lateinit var errorDialogUtil: ErrorDialogUtil

    @field:Named("Home")
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * The view model is created lazily with the injected Home factory, so it must not be touched
     * before injection; its first use is in observeViewModel from onViewCreated.
     */
    private val efrViewModel by viewModels<SyroTraViewModel> { viewModelProvider }

    override fun getViewModel(): SyroTraViewModel = efrViewModel

    /**
     * It dismisses the host's screenshot loader first, then pops this fragment and everything
     * above it by its simple class name; nothing is popped when the activity is absent, finishing
     * or destroyed.
     */
    private fun closeWebView() {
        finishHostActivityIfAlive()
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.supportFragmentManager.popBackStack(
            SyroTraFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * JavascriptInterface callbacks arrive on a WebView background thread, so the message is moved
     * to the UI thread before the view model or fragment transactions are touched; if the fragment
     * is detached, activity is null and the message is dropped.
     */
    private fun handleWebMessage(message: String) {
        activity?.runOnUiThread {
            parseWebResponse(message)
        }
    }

    /**
     * Missing fields read as empty strings through optString. For example,
     * {"event":"EKYC_COMPLETED","status":"OK","statusDescription":"done"} submits the event with
     * "OKdone" and nothing more. Any other event, such as "EKYC_FAILED", is also submitted and
     * then shows JWT_TOKEN_ERROR. Text that is not a JSON object throws, and the catch block shows
     * the same error screen.
     */
    private fun parseWebResponse(s: String) {
        try {
            val fResponse = JSONObject(s)
            val event=fResponse.optString("event")
            val status=fResponse.optString("status")
            val statusDescription=fResponse.optString("statusDescription")
            val refid=fResponse.optString("ekycReferenceId")
            Logger2.debug("response from web appro  $fResponse" )
            // This is called before the branch, so the identity service hears of every result that
            // parsed, whether or not it succeeded.
            identityService.onEfrResultReceived()
            // Only an exact, case-sensitive match of the event counts as success.
            val isEfrSuccess=event=="EKYC_COMPLETED"
            if (isEfrSuccess){
                mViewModel.submitEnrollmentConfirmation(controlFlowId,event,status+statusDescription)
            }
            else {
                mViewModel.submitEnrollmentConfirmation(controlFlowId,event,status+statusDescription)
                showErrorFragment(SyroTraErrorFlowType.JWT_TOKEN_ERROR)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showErrorFragment(SyroTraErrorFlowType.JWT_TOKEN_ERROR)
        }
    }

    private fun initView() {

        // payload can be uninitialized when the fragment was not built through newInstance, so
        // each read is guarded; the as? cast leaves the error model null for a missing key or any
        // other type.
        edrErrorModel = if (::payload.isInitialized) payload["EDR_ERROR_MODEL"] as? ErrorDataModel else null
        controlFlowId = if (::payload.isInitialized) payload["EFR_CONTROL_FLOW_ID"].toString() else ""
        accessToken = if (::payload.isInitialized) payload["EFR_ACCESS_TOKEN"].toString() else ""
    }

    /**
     * The token goes to the identity service before the screen closes, so the service already
     * holds it when control returns.
     */
    private fun onTokenReceived(response: IdentityServiceTokenResponse) {
        identityService.updateTokenResponse(response)
        closeWebView()

    }


    private fun onTokenError(hasError: String) {
        showErrorFragment(SyroTraErrorFlowType.JWT_TOKEN_ERROR)
    }

    private fun onMaxRetryError(hasError: String) {
        Logger2.debug("Max retry error received in SyroTraFragment")
        showErrorFragment(SyroTraErrorFlowType.MAX_RETRY_ERROR)
    }

    /**
     * It removes this fragment and anything above it, then adds the error fragment to
     * edr_fragment_container under its own back-stack name, passing controlFlowId and the error
     * type.
     */
    private fun showErrorFragment(errorCode: SyroTraErrorFlowType) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        val tag = SyroTraFragment::class.java.simpleName
        val errorTag = SyroTraErrorFragment::class.java.simpleName

        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
            .add(R.id.edr_fragment_container,
                SyroTraErrorFragment.newInstance(controlFlowId, errorCode),errorTag
            )
            .addToBackStack(errorTag)
            .commit()
    }

    /**
     * The launcher is registered as a property initializer because the Activity Result API
     * requires registration before the fragment is started.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onCameraPermissionResult(isGranted)
    }

    /**
     * If permission is already held, the page loads at once; otherwise loading waits for
     * onCameraPermissionResult, and on a denial the page is never loaded and CAMERA_ERROR is
     * shown.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request the permission if not granted
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        } else {
            // permission already granted
            setupWebView()
        }
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            setupWebView()
        } else {
            showErrorFragment(SyroTraErrorFlowType.CAMERA_ERROR)
        }

    }

    // Hands the session data to the loaded page through its onNativeData callback
    private fun injectNativeData(webView: WebView) {
        // When an error model is present, its reference id and session token replace any earlier
        // values.
        edrErrorModel?.let { eDRModel ->
            ekycReferenceId = eDRModel.eKycRefId
            ctbJwtToken = eDRModel.sessionToken
        }
        // Values are placed inside string literals of the script, and the page receives them only
        // if it defines window.onNativeData. A null ekycReferenceId appears as the text null,
        // while a null token or certificate becomes an empty string.
        val jsCode = """
            (function() {
                if (window.onNativeData) {
                window.onNativeData({
                ekycReferenceId: "${ekycReferenceId}",
                ctb_jwt_token: "${ctbJwtToken ?: ""}",
                access_token: "${accessToken}",
                client_id: "${clientId}",
                certificate: "${mCertConfig.getmApproCertConfig()?.approCertFromCache ?: ""}",
                });
                } else {
                console.error("onNativeData is not defined");
                        }
                })();
            """.trimIndent()

        // The script's completion value is only logged.
        mCitiWebView.evaluateJavascript(jsCode, ::logJsResult)
    }

    private fun logJsResult(result: String?) {
        Log.d("JS_EXECUTION", "JS result = $result")
    }

    private fun isEfrPageOrigin(url: String?): Boolean {
        if (url == null) return false
        val expected = Uri.parse(webUrl)
        val actual = Uri.parse(url)
        return actual.scheme.equals(expected.scheme, ignoreCase = true) &&
            actual.host.equals(expected.host, ignoreCase = true) &&
            actual.port == expected.port
    }

    private fun setupWebView() {
        // These settings let the page run scripts, keep DOM storage and start the camera stream
        // without a user tap.
        mCitiWebView.settings.javaScriptEnabled = true
        mCitiWebView.settings.domStorageEnabled = true
        mCitiWebView.settings.mediaPlaybackRequiresUserGesture = false

        mCitiWebView.webChromeClient = object : WebChromeClient() {
            // Camera and media requests are granted in full only to the expected origin, and all
            // others are denied; the decision runs on the UI thread.
            override fun onPermissionRequest(request: PermissionRequest) {
                activity!!.runOnUiThread {
                    if (isEfrPageOrigin(request.origin?.toString())) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }
        }

        mCitiWebView.webViewClient = object : WebViewClient() {
            // The loader is hidden after every finished page, but tokens are injected only when
            // the page's origin matches the expected one, so other pages loaded in the view never
            // receive them.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                loader.hideLoading()
                if (isEfrPageOrigin(url)) {
                    injectNativeData(view)
                }
            }
        }
        // Null messages from the bridge are ignored.
        mCitiWebView.addJavascriptInterface(JsBridge { message ->
            message?.let { handleWebMessage(it) }
        }, "AndroidBridge")

        mCitiWebView.loadUrl(webUrl)
    }

    override fun createCertPinningModel(): WebCertPinningModel =
        WebCertPinningModel().apply { setEnableCertPinning("false") }

    override fun createWebView(): CitiWebView = mCitiWebView

    override fun stopCertPinning() {
        super.stopCertPinning()
    }

    /**
     * This runs on the UI thread only while the host is alive; a host that is not a BaseActivity
     * gets no effect.
     */
    fun finishHostActivityIfAlive() {
        val host = activity
        if (host == null || host.isFinishing || host.isDestroyed) {
            return
        }
        host.runOnUiThread {
            finishHostActivity(host)
        }
    }

    private fun finishHostActivity(activity: FragmentActivity) {
        (activity as? BaseActivity<*>)?.dismissScreenShotLoader()
    }

    /**
     * The observers are bound to viewLifecycleOwner, so this must run after the view exists, and
     * they are removed when the view is destroyed; the host's screenshot loader is dismissed
     * first.
     */
    fun observeViewModel() {
        finishHostActivityIfAlive()
        efrViewModel.getTokenResponse().observe(viewLifecycleOwner) { response ->
            onTokenReceived(response)
        }
        efrViewModel.getErrorMessage().observe(viewLifecycleOwner) { message ->
            onTokenError(message)
        }
        efrViewModel.getTerminateMessage().observe(viewLifecycleOwner) { message ->
            onMaxRetryError(message)
        }
    }

    companion object {
        enum class SyroTraErrorFlowType {
            MAX_RETRY_ERROR,
            JWT_TOKEN_ERROR,
            CAMERA_ERROR,
        }
        fun newInstance(payload: Map<String, Any?>): SyroTraFragment {
            // The payload is stored on the instance, not in the fragment arguments, so it is not
            // kept across recreation; after recreation initView falls back to empty values.
            return SyroTraFragment().apply {
                this.payload = payload
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are bound and initView runs before requestCameraPermission, because
        // setupWebView may run immediately and use the web view and loader, and injection later
        // reads accessToken.
        val view = inflater.inflate(R.layout.transmit_efr_fragment, container, false)
        mCitiWebView = view.findViewById(R.id.citi_web_view)
        loader = view.findViewById(R.id.citi_full_screen_loader)
        initView()
        requestCameraPermission()
        Logger2.debug("SyroTra  fragment oncreateview")
        // Adjust-resize makes the page shrink when the soft keyboard appears instead of being
        // covered by it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Certificate pinning is stopped and the web view destroyed together with the view; a new
        // web view is bound in the next onCreateView.
        stopCertPinning()
        mCitiWebView.destroy()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This legacy callback acts only on request code 101 and asks again after a denial; the
        // launcher above reports through its own callback instead.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                requestCameraPermission()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
}
