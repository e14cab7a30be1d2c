/*
 * Runs a chatbot page inside the microsite web view and answers the page's requests for an access
 * token through a JavaScript bridge. When the web view is ready, unless the arguments mark a
 * collection flow, JsBridge is exposed to the page as nativePlugin and the URL is loaded.
 * onPageContentLoaded injects a bundled bridge script. A page call to showOTPAuthentication stores
 * a callback id and asks the SamlLoginViewModel for a token on the UI thread. The token, or the
 * end of the request, is returned through chatBotPlugin.sendResult.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import io.reactivex.rxjava3.functions.Consumer;

import app.dashboard.SamlLoginViewModel;

import app.logging2.Logger2;

import app.identity.IdentityServiceApi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBotFragment extends MicrositeFragment {
    private SamlLoginViewModel chatViewModel;
    private boolean isCollectionFlow = false;
    private JsBridge jsBridge;

    @Inject
    IdentityServiceApi currencyUpdateChecker;

    /**
     * Holds the callback id of the latest page request and the sender that delivers scripts to the
     * page. A newer request overwrites callbackId, so every response goes to the most recent
     * request.
     */
    public class JsBridge {
        Context context;
        Consumer<String> sender;
        String callbackId;

        public JsBridge(Context context, Consumer<String> sender) {
            this.context = context;
            this.sender = sender;
        }

        /**
         * Used as the completion callback of retrieveAccessToken; it answers the page with a null
         * status and a null result. sendAccessToken answers separately when the live data delivers
         * a response, and both go through the same stored callbackId.
         */
        private void onTriggerFinished() {
            if (getJsBridge() != null) {
                getJsBridge().respond(null, null);
            }
        }

        /**
         * Requests an access token for the given reference id.
         *
         * @param referenceId reference id received from the JS side.
         */
        private void startAccessTokenFlow(String referenceId) {
            getChatViewModel().logNativeToKoreEvent("triggerAccessToken", "", referenceId);
            getChatViewModel().retrieveAccessToken(referenceId, () -> onTriggerFinished());
        }


        /**
         * Sends the result to the JS side through chatBotPlugin.
         *
         * @param callbackId  callback reference received from the JS side.
         * @param status      status passed to the JS callback.
         * @param redirectURI value passed to the JS callback as its third argument.
         */
        private void sendResult(String callbackId, String status, String redirectURI) {
            try {
                // status is inserted unquoted, so a null status becomes the JavaScript literal
                // null. callbackId and redirectURI go through String.valueOf and JSONObject.quote,
                // which turns null into the string "null". Example: callbackId cb1, status null
                // and result {"token":"t"} give JavaScript:chatBotPlugin.sendResult("cb1",
                // null,"{\"token\":\"t\"}", true).
                String postMessage = "JavaScript:chatBotPlugin.sendResult(" + JSONObject.quote(String.valueOf(callbackId)) + ", " + status + "," + JSONObject.quote(String.valueOf(redirectURI)) + ", true)";

                // After clearCallback, sender is null and this throws NullPointerException. The
                // Exception branch logs it, so nothing reaches the page. The Throwable branch is
                // needed because the RxJava Consumer's accept is declared to throw Throwable.
                sender.accept(postMessage);
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }

        private void startOnMainThread(String referenceId) {

            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the token request is moved to the UI thread here.
            getActivity().runOnUiThread(() -> startAccessTokenFlow(referenceId));
        }


        public void clearCallback() {
            this.sender = null;
        }

        public void respond(String status, String result) {
            this.sendResult(callbackId, status, result);
        }

        /**
         * Called from JS; stores the callback id and starts the access token flow.
         *
         * @param result JSON with the callback id and the reference id in its args.
         */
        @JavascriptInterface
        public void showOTPAuthentication(String result) {
            // Null or empty input is ignored. callbackId becomes "" when its key is missing, and
            // malformed JSON is logged without starting a token request.
            if (TextUtils.isEmpty(result))
                return;
            try {
                JSONObject objResult = new JSONObject(result);
                callbackId = objResult.optString("callbackId");
                startOnMainThread(new JSONObject(result).optJSONObject("args").optString("referenceId"));
            } catch (JSONException exception) {
                Logger2.error(exception.getMessage());
            }
        }


    }

    public static ChatBotFragment newInstance(Bundle arguments) {
        ChatBotFragment fragment = new ChatBotFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ChatBotFragment newInstanceWithUrl(String title, String url) {
        ChatBotFragment fragment = new ChatBotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("title", title);
        bundle.putBundle("webViewContent", new Bundle());
        bundle.putBoolean("ischatbotFlow", true);
        bundle.putBoolean("isDisplayLeftBackButton", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onWebViewReady(CitiWebView webView, String url) {
        // In a collection flow nothing is set up here: no JavaScript, no bridge and no loadUrl
        // call.
        if(!isCollectionFlow) {
            webView.getSettings().setJavaScriptEnabled(true);
            jsBridge = new JsBridge(getActivity(), (s) -> postJs(webView, s));
            webView.addJavascriptInterface(jsBridge, "nativePlugin");
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCloseButtonReady(ImageView closeButton) {
        closeButton.setOnClickListener(v -> onDoneClicked(v));
    }

    private static void postJs(CitiWebView webview, String s) {
        // evaluateJavascript must run on the UI thread, and bridge responses can come from other
        // threads, so the script is posted to the view's queue.
        webview.post(() -> evaluateJs(webview, s));
    }

    private static void evaluateJs(CitiWebView webView, String s) {
        webView.evaluateJavascript(s, null);
    }

    private void closeFlow() {
        dashboardNavigator.disableNavigation();
        dashboardNavigator.popBackStack();
    }

    private void onDoneClicked(View v) {
        // The sender is cleared first so that a late token response is not posted to a page that
        // is being left.
        if (jsBridge != null) jsBridge.clearCallback();

        // With a currency update pending, the stack is popped immediately back to the
        // dashboard_currency_update entry, invokeM63Dashboard is called and one more entry is
        // popped. Otherwise the flow closes after 500 ms.
        if (currencyUpdateChecker.isCurrencyUpdatePending()) {
            dashboardNavigator.popBackStackImmediateTo("dashboard_currency_update");
            dashboardNavigator.invokeM63Dashboard();
            dashboardNavigator.popBackStack();
        } else {
            new Handler().postDelayed(() -> closeFlow(), 500);
        }
    }

    @Override
    protected SamlLoginViewModel createViewModel() {
        chatViewModel = viewModelFactory.create(SamlLoginViewModel.class);
        return chatViewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getArguments() != null
                && getArguments().containsKey("isCollectionflow")
                && getArguments().getBoolean("isCollectionflow")) {
            isCollectionFlow = true;
        }

        // The token observer is registered only if onWebViewReady has already created the bridge
        // by this point; otherwise tokens from the live data are never forwarded.
        if (jsBridge != null) {
            chatViewModel.getAccessTokenLiveData().observe(this, authenticationTokenResponse -> sendAccessToken(authenticationTokenResponse));
        }
    }

    /**
     * Sends the retrieved access token to the JS side.
     */
    private void sendAccessToken(CMRetrievePartyAccessTokenResponse authenticationTokenResponse) {
        // A response is answered with a null status and {"token": value} as the result. A null
        // response or a JSON failure answers null, null and logs a PF_CALL_END error event.
        if (authenticationTokenResponse != null) {
            String token = authenticationTokenResponse.getAuthenticationToken();
            getChatViewModel().logNativeToKoreEvent("Fraud_auth_token_retrieved", "", "");
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("token", token);
                getJsBridge().respond(null, jObj.toString());
            } catch (JSONException exception) {
                Logger2.error(exception.getMessage());
                getJsBridge().respond(null, null);
                getChatViewModel().logNativeToKoreEvent("PF_CALL_END", "ERROR", "Incorrect response from Example Federation");
            }
        } else {
            getChatViewModel().logNativeToKoreEvent("PF_CALL_END", "ERROR", "Incorrect response from Example Federation");
            jsBridge.respond(null, null);
        }
    }

    private SamlLoginViewModel getChatViewModel() {
        return chatViewModel;
    }

    private JsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    protected void onPageContentLoaded(WebView view) {
        InputStream in = null;
        try {
            in = getBaseActivity().getAssets().open("www/bridge/chatbot-js-bridge-linkout.js");
            int size = in.available();
            byte[] jsBridge = new byte[size];
            in.read(jsBridge);
            in.close();
            // Base64 lets the script travel inside a single-quoted JavaScript string without
            // escaping its quotes or newlines. window.atob restores the script before it is
            // appended to the head as a script element.
            view.loadUrl("javascript:" +
                    "(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "script.innerHTML = window.atob('" + Base64.encodeToString(jsBridge, Base64.NO_WRAP) + "');" +
                    "parent.appendChild(script)" +
                    "})()");
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger2.error(e.getMessage());
                }
            }
        }
    }

    @Override
    protected boolean isDashboardTabShown() {
        return true;
    }
}
