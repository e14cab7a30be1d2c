/*
 * Shows a web view fragment: once its view exists, it replaces a null session token, enables back
 * navigation, initializes the web view and MFA rules, then sets a single-space header title.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.global_service_webview

import mfa.MfaRulesManager
import android.os.Bundle
import android.view.View
import app.cookie.CookieSession
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.common.base.BaseWebViewFragment
import javax.inject.Inject

class GlobalWebServiceSupportWebView: BaseWebViewFragment()  {
    @Inject
    lateinit var mfaRulesManager: MfaRulesManager

    private fun initNavigation() {
        getNavManager().setBackEnabled(true)
        initWebView()
        // requireContext() throws when detached, but this runs only from onViewCreated.
        mfaRulesManager.init(requireContext())
    }

    override fun getNavigationId(): Int {
        return R.id.fragmentPdfViewer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make sure a session token value is present before loading
        if (CookieSession.sessionToken == null) {
            // Set before initNavigation, so the token is non-null once initWebView runs.
            CookieSession.sessionToken = ""
        }
        initNavigation()
        setHeaderTitle(" ")
    }

}
