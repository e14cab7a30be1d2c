/*
 * Hosts a web view built by a subclass and acts as its listener, announcing certificate pinning
 * over an event bus and showing a server-error bottom sheet. onCreate fetches the view model and
 * subscribes to the injected bus, where event code 123768 destroys the web view. onCreateView then
 * asks the subclass for the pinning model and the web view before returning the superclass's view.
 * Page starts and redirects post events carrying the pinning model's settings, and these are
 * skipped when that model is null. A request for an external page loads prelogin error text and
 * shows it in a sheet whose close button destroys the web view and pops the back stack.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.WebCertPinningModel;

import app.content.ContentApi;
import app.logging2.Logger2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseWebviewFragment<V extends BaseViewModel> extends BaseFragment<V> implements CitiWebView.Listener {

    @Inject
    protected EventBus eventBus;
    /**
     * Created in onCreateView and null before that, which is why the bus handler and
     * closeErrorSheet check it first.
     */
    CitiWebView webView;
    protected V viewModel;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null when the subclass returns none, in which case onPageStarted and onPageRedirected post
     * nothing.
     */
    WebCertPinningModel certPinningModel;
    @Inject
    ContentApi loginFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel();
        // Subscribes through the injected eventBus, so injection must be complete by this point.
        initSubscriptions();
    }

    @Override
    public void onDestroy() {
        // Ends the bus subscription before the superclass tears down, so the handler stops
        // touching webView.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is built before the web view so that page callbacks routed here by setListener
        // already find it.
        certPinningModel = createCertPinningModel();
        webView = createWebView();
        webView.setListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        sendStartCertPinningEvent();
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageRedirected(String url) {
        // The event is built even without a model but is posted only with one; like every post
        // here, it goes through EventBus.getInstance() rather than the injected eventBus field.
        BusEvent event = new BusEvent("redirect", 123769);
        if (certPinningModel != null) {
            event.setParams(buildCertPinningParams(certPinningModel));
            Logger2.info("baseUrl===onPageRedirected base" + url);
            EventBus.getInstance().post(event);
        }
    }

    protected void stopCertPinning() {
        sendStopCertPinningEvent();
    }

    protected void fetchServerError(final String errorCode) {
        // Loads the prelogin Servererror_200 section on the io scheduler and handles it on the
        // main thread, since the result builds views. The observer disposes itself on completion,
        // on error or after the first item, so only the first non-null response is shown and an
        // error shows nothing.
        mViewModel.fetchContentSection(loginFlow, "prelogin", "Servererror_200").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                dispose();
            }

            @Override
            public void onNext(JSONObject response) {
                if (response != null)
                    showServerError(BaseWebviewFragment.this, response, errorCode);
                dispose();
            }
        });
    }

    @Override
    public void onExternalPageRequest(String href) {
        // The requested href is not used; CP003 maps to app code 203 in showServerErrorSheet, so
        // the sheet reads the Txt_ServerError_203 keys.
        fetchServerError(com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP003.name());
    }

    protected void sendStopCertPinningEvent() {
        BusEvent event = new BusEvent("stop cert pinning", 123767);
        // Always posted, with an empty map, unlike the start and redirect events, which need a
        // pinning model.
        event.setParams(new HashMap<>());
        EventBus.getInstance().post(event);
    }

    protected void sendStartCertPinningEvent() {
        BusEvent event = new BusEvent("start cert pinning", 123765);
        if (certPinningModel != null) {
            event.setParams(buildCertPinningParams(certPinningModel));
            EventBus.getInstance().post(event);
        }
    }

    private Map<String, String> buildCertPinningParams(WebCertPinningModel certPinningModel) {
        // Copies five settings from the model as strings under the keys below; the same map shape
        // feeds both the start and the redirect events.
        HashMap<String, String> params = new HashMap<>();
        params.put("urltoload", certPinningModel.getHostUrl());
        params.put("cert_pin_key", certPinningModel.getCertPinKey());
        params.put("time_interval", certPinningModel.getTimeInterval());
        params.put("bundle", certPinningModel.getBundleCert());
        params.put("enable_pinning", certPinningModel.getEnableCertPinning());
        return params;
    }

    private void initSubscriptions() {
        // Listens on the computation scheduler and switches to the main thread, where WebView
        // methods must be called.
        disposables.add(eventBus.listen(BusEvent.class).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> {
            // The catch stops one failing event from ending the subscription, because an exception
            // thrown out of this lambda would terminate the stream.
            try {
                // event code 123768 asks for the web view to be destroyed
                if (busEvent.getEventCode() == 123768) {
                    WebView view = webView;
                    if (view != null) {
                        view.destroy();
                    }
                }
            } catch (Exception e) {
                Logger2.error("Exception while initSubscriptions" + e.getMessage());
            }
        }));
    }

    static void showServerError(BaseWebviewFragment baseWebviewFragment, JSONObject response, String errorCode) {
        // Static bridge used by the anonymous observer in fetchServerError to reach the private
        // sheet builder.
        baseWebviewFragment.showServerErrorSheet(response, errorCode);
    }

    private void showServerErrorSheet(JSONObject response, String errorCode) {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
        View rowView = getLayoutInflater().inflate(R.layout.common_citi_post_login_home_bottom_sheet_row, null);
        Typeface typeface = ResourcesCompat.getFont(citiBottomSheet.getContext(), R.font.bold);
        TextView textView = rowView.findViewById(R.id.infoMsg);
        // The clickable span that buildErrorMessage may add receives taps only with a
        // LinkMovementMethod set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView errorTitle = rowView.findViewById(R.id.error_title);
        SpannableStringBuilder contentInfo = new SpannableStringBuilder("");
        String appCode = "200";
        // Maps CP001 to CP004 onto app codes 201 to 204, and any other code, including an empty
        // one, keeps 200. errorCode must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (errorCode) {
            case "CP001":
                appCode = "201";
                break;
            case "CP002":
                appCode = "202";
                break;
            case "CP003":
                appCode = "203";
                break;
            case "CP004":
                appCode = "204";
                break;
        }
        // Each text tries the app-code key first and passes the 200 key as fallback; for CP003,
        // Desc1 tries Txt_ServerError_203_Desc1 and then Txt_ServerError_200_Desc1.
        String desc1 = Constants.optStringWithFallback(response, "Txt_ServerError_" + appCode + "_Desc1", "Txt_ServerError_200_Desc1");

        String desc2 = Constants.optStringWithFallback(response, "Txt_ServerError_" + appCode + "_Desc2", "Txt_ServerError_200_Desc2");
        String desc3 = Constants.optStringWithFallback(response, "Txt_ServerError_" + appCode + "_Desc3", "Txt_ServerError_200_Desc3");
        String desc4 = Constants.optStringWithFallback(response, "Txt_ServerError_" + appCode + "_Desc4", "Txt_ServerError_200_Desc4");
        String desc5 = Constants.optStringWithFallback(response, "Txt_ServerError_" + appCode + "_Desc5", "Txt_ServerError_200_Desc5");

        // Desc1 becomes the title, so only Desc2 to Desc5 form the body.
        contentInfo = buildErrorMessage(typeface, desc2, desc3, desc4, desc5);

        if (TextUtils.isEmpty(errorCode)) {
            errorTitle.setText(desc1);
        } else {
            // For CP003 the title reads CP003- followed by Desc1.
            errorTitle.setText(errorCode + "-" + desc1);
        }
        textView.setText(contentInfo);
        // The header and close label always come from the 200 keys, whatever the app code.
        citiBottomSheet.createBottomSheet("ERROR", response.optString("Hdr_ServerError_200"), rowView, R.drawable.round_error_icon, "", response.optString("Lbl_close"));
        citiBottomSheet.setSecondaryButtonClickListener(view -> closeErrorSheet(citiBottomSheet, view));
        // Back presses and outside taps do not close it, so the user leaves through the close
        // button and its cleanup.
        citiBottomSheet.setCancelable(false);
        citiBottomSheet.show();
    }

    @Override
    protected abstract V getViewModel();

    protected abstract CitiWebView createWebView();

    protected abstract WebCertPinningModel createCertPinningModel();

    private void closeErrorSheet(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        // Runs after the sheet is dismissed, and only while both the web view and the activity
        // exist; it then destroys the web view and pops the back stack, and with no activity the
        // sheet just closes.
        if (webView != null) {
            if (getActivity() != null) {
                webView.destroy();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Appends first, citiPhone, last and resendOtp in that order, and only citiPhone can get
     * styling. citiPhone must be non-null because trim is called on it.
     */
    protected SpannableStringBuilder buildErrorMessage(Typeface typeface, String first, String citiPhone, String last, String resendOtp) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(first);
        SpannableString spannableSubStringOTP = new SpannableString(citiPhone);
        // The check is case-sensitive and reads the trimmed text, but the colour and click spans
        // cover the whole untrimmed piece.
        if (citiPhone.trim().contains("Citiphone")) {
            spannableSubStringOTP.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link_text_color)),
                    0, spannableSubStringOTP.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableSubStringOTP.setSpan(new CustomTypeFaceClickableSpan(typeface) {
                @Override
                public void onClick(View widget) {
                    // ACTION_DIAL opens the dialer with the tel URI filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+"));
                    startActivity(intent);
                }
            }, 0, spannableSubStringOTP.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        builder.append(spannableSubStringOTP);
        builder.append(last);
        // Wrapped in a SpannableString but given no span, so this piece renders as plain text.
        SpannableString spannableSubStringResend = new SpannableString(resendOtp);
        builder.append(spannableSubStringResend);
        return builder;
    }
}
