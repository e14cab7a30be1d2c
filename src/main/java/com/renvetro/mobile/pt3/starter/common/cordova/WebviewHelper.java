/*
 * Builds the launch URL for an embedded web app and turns native event keys into JavaScript
 * strings in javascript: URL form that dispatch events to that app. createLaunchUrl appends
 * device, locale, country and fixed flags to a service URL. It reads those values from Android
 * Build, SessionPrefs, AppConfigHelper and GMPAppUtils. generateJS sends an event key and a few
 * boolean session flags through three private lookup tables in a fixed order: angular events, then
 * gm events, then common events. It returns the first non-null script, or a log-only script when
 * every table misses. No instance state is kept, so the public methods can be called in any order
 * and each result depends only on the arguments and the values read during the call.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.logging2.Logger2;
import app.context.SessionPrefs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * Stateless helper with no fields, so one instance can serve any number of calls. Every script is
 * built by plain string concatenation, so a boolean becomes the text true or false and a
 * JSONObject becomes its JSON text inside the JavaScript source.
 */
public class WebviewHelper {

    /**
     * Appends query parameters in a fixed order to serviceURL. The first parameter starts with
     * '?', so serviceURL is expected to carry no query of its own. For serviceURL S, device id D,
     * locale L, density P, device name N and country sg, the result is
     * S?isThick=true&deviceType=android&deviceId=D&locale=L&device=P&deviceName=N&appType=360C&cordova=android510&isE2ENative=true&binaryImageLoad=2&bizCode=sgMBK&env=PROD&ruleVer=V2.
     * The helper values are placed in the URL exactly as returned, with no encoding step here.
     */
    public String createLaunchUrl(String serviceURL, Context context) throws MalformedURLException {
        // A single builder collects every piece, so the parameter order below is exactly the order
        // of the append calls.
        StringBuilder launchUrl = new StringBuilder();
        // The country code affects only the bizCode value. It must be non-null, because the next
        // line calls equalsIgnoreCase on it and a null code would throw NullPointerException
        // there.
        String country = AppConfigHelper.getCurrentCountryCode();
        // Country pb maps to the fixed code SGIPK, and the match ignores case, so PB and Pb give
        // SGIPK too. Any other code keeps its own case and gains the suffix MBK: sg gives sgMBK
        // and HK gives HKMBK.
        String licenseCountry = country.equalsIgnoreCase("pb") ? "SGIPK" : country + "MBK";
        // Spaces in both manufacturer and model become underscores, and the two parts are joined
        // by one more underscore, so manufacturer Foo Bar and model Z 1 give Foo_Bar_Z_1. The
        // regex is a single space, so tabs and every other character pass through unchanged.
        String deviceName = (Build.MANUFACTURER.replaceAll(" ", "_")) + "_" + Build.MODEL.replaceAll(" ", "_");
        // serviceURL goes first and the query opens on the next line. Moving any append below
        // changes the parameter order the server receives.
        launchUrl.append(serviceURL);
        // isThick and deviceType are literals, identical on every call, and the '?' in this
        // literal is the only query separator the method adds.
        launchUrl.append("?isThick=true&deviceType=android");
        // The device id comes from GMPAppUtils using the caller's Context and is written directly
        // after deviceId= with no transformation.
        launchUrl.append("&deviceId=").append(GMPAppUtils.getDeviceId(context));
        // The key is appended on its own so that the preference value, read two lines below, lands
        // immediately after the equals sign.
        launchUrl.append("&locale=");
        // The saved value is read once for this log and again for the append. Both reads go
        // through SessionPrefs.getInstance with the same Context, so they agree unless the stored
        // value changes between the two calls.
        Logger2.debug("In WebViewHelper...locale is " + SessionPrefs.getInstance(context).getSavedValue());
        // StringBuilder.append writes the four characters null for a null String, so a missing
        // preference yields locale=null rather than an exception.
        launchUrl.append(SessionPrefs.getInstance(context).getSavedValue());
        launchUrl.append("&device=");
        // Whatever getDeviceDpi returns is written through append in its text form. The parameter
        // name is device, not dpi, so the server must read density from this key.
        launchUrl.append(GMPAppUtils.getDeviceDpi(context));
        // Uses the underscore-joined name built above, so a model such as Z 1 arrives as part of
        // Foo_Bar_Z_1 with no spaces in the query.
        launchUrl.append("&deviceName=").append(deviceName);
        // appType, cordova, isE2ENative and binaryImageLoad are constant literals. Changing any of
        // them changes the launch URL of every caller at once.
        launchUrl.append("&appType=360C");
        launchUrl.append("&cordova=android510");
        launchUrl.append("&isE2ENative=true");
        launchUrl.append("&binaryImageLoad=2");
        // bizCode carries the value worked out at the top: SGIPK for pb in any case, otherwise the
        // country code followed by MBK.
        launchUrl.append("&bizCode=").append(licenseCountry);
        // env is written as PROD on every call; nothing in this method picks a different
        // environment.
        launchUrl.append("&env=");
        launchUrl.append("PROD");
        if (!TextUtils.isEmpty("V2")) {
            launchUrl.append("&ruleVer=").append("V2");
        }

        // Returns the assembled text. Nothing in the method parses or checks the URL, so a
        // serviceURL that already holds a query ends up with two '?' separators.
        return launchUrl.toString();
    }

    /**
     * Overload for events that carry no payload: it forwards a null extra. Cases that splice extra
     * into a script then render the literal null, as in extra:null or payload:null. The
     * native:hybrid:communication case calls a method on extra, so reaching it through this
     * overload throws NullPointerException.
     */
    public String generateJS(String funct, boolean loadE2E, boolean isSessionInterdictionEnabled, boolean isHRTEnabled, boolean mrcRedirectionRequired, boolean isAccessibilityEnable) {
        // The argument order differs from this method's signature: extra is inserted third,
        // between loadE2E and the session flags.
        return this.generateJS(funct, loadE2E, null, isSessionInterdictionEnabled, isHRTEnabled, mrcRedirectionRequired, isAccessibilityEnable);
    }

    /**
     * Resolves an event key to a script. funct must be non-null, because a Java switch on a null
     * String throws NullPointerException. That throw happens inside getAngularEvent, after the log
     * line below has already run. Matching uses String equality, so keys are case-sensitive:
     * gm:WIDGET_EFX and gm:widget_efx are separate entries. The return value is never null.
     */
    public String generateJS(String funct, boolean loadE2E, JSONObject extra, boolean isSessionInterdictionEnabled, boolean isHRTEnabled, boolean mrcRedirectionRequired, boolean isAccessibilityEnable) {
        // The raw key is logged before any lookup, so a key that ends in the fallback script still
        // appears in the debug log with its exact spelling.
        Logger2.debug("WebviewAngularEvents - " + funct);
        // Event scripts are always built with loadE2E set to true; lookup goes angular, then GM, then common events.
        String js = this.getAngularEvent(funct, true, extra, isSessionInterdictionEnabled, isHRTEnabled, mrcRedirectionRequired, isAccessibilityEnable);
        // The next table is consulted only when the previous one returns null. A key defined in
        // both the angular and gm tables would therefore always get the angular script. The gm and
        // common lookups take no accessibility flag, so their scripts never carry
        // isAccessibilityEnabled.
        if (js == null) {
            // Only this table has a label for the empty key, so an empty funct produces a
            // gm:navigate script instead of the fallback.
            js = this.getGMEvent(funct, true, extra, isSessionInterdictionEnabled, isHRTEnabled, mrcRedirectionRequired);
            if (js == null) {
                // Last lookup. Of its two keys, only one reads extra, and it passes extra to a
                // page function rather than dispatching an event.
                js = this.getCommonEvent(funct, true, extra, isSessionInterdictionEnabled, isHRTEnabled, mrcRedirectionRequired);
            }
        }

        // When all three tables miss, a log-only script takes the place of null, so callers can
        // always run the result. The only way to detect a miss afterwards is to compare against
        // this exact text.
        if (js == null) {
            js = "javascript:console.log(\"event not found\");";
        }
        return js;
    }

    /**
     * Largest lookup table, keyed mostly by angular: names plus a few bare keys. Most cases build
     * one of three shapes. The first is an angular:m63NativeMenu event whose detail.nativeMenu
     * names a menu. The second is an angular:m63Dashboard event wrapped in a triggerEvent
     * function. The third is an angular:m63WebViewActivity event carrying an action. With flags
     * true, false, true and extra {"id":7}, a native-menu detail reads { nativeMenu: 'X'
     * ,loadE2E:true, sessionInterdictionDone:false, isHRTLogin:true,extra:{"id":7}}, which the
     * page parses as an object literal.
     */
    private String getAngularEvent(String key, boolean loadE2E, JSONObject myExtra, boolean isSessionInterdictionEnabled, boolean isHRTEnabled, boolean mrcRedirectionRequired, boolean isAccessibilityEnable) {
        // Every label returns directly, and the if/else cases return on both branches, so no case
        // falls through into the next label. There is no default label; unmatched keys reach the
        // return null at the end.
        switch (key) {
            // Refresh cases send action ODYSSEY_DATA_REFRESH and set refreshKey to the same text
            // as the key. extra becomes the payload, and no session flags are included. For extra
            // {"n":1} the options read { refreshKey:
            // 'RewardsSavedOfferListRefresh',payload:{"n":1}}.
            case "RewardsSavedOfferListRefresh":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'ODYSSEY_DATA_REFRESH' ,options:{ refreshKey: 'RewardsSavedOfferListRefresh',payload:" + myExtra + "}} }));";
            // Same refresh shape as the case above; only refreshKey differs, so the page tells the
            // two apart by that field alone.
            case "EPPSuccessDataRefresh":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'ODYSSEY_DATA_REFRESH' ,options:{ refreshKey: 'EPPSuccessDataRefresh',payload:" + myExtra + "}} }));";
            // Both keys share one script, and both dispatch angular:m63Dashboard, so the page
            // cannot tell from the event which of the two keys was used.
            case "angular:m63MRCDashboard":
            case "angular:m63Dashboard":
                // mrcRedirectionRequired decides only whether extra is attached. With the flag
                // false, a non-null extra is dropped. For example, flags true, false, false and
                // accessibility true give detail {loadE2E:true, sessionInterdictionDone:false,
                // isHRTLogin:false, isAccessibilityEnabled:true}.
                if (mrcRedirectionRequired) {
                    // The dispatch is wrapped in a function declaration named triggerEvent that is
                    // called immediately. This keeps var event local to the function, but each run
                    // redefines the global triggerEvent.
                    return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:" + isAccessibilityEnable + ",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
                } else {
                    // Same dashboard event without the extra field; listeners read detail.extra as
                    // undefined on this branch.
                    return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:" + isAccessibilityEnable + "} });document.dispatchEvent(event);};triggerEvent();";
                }
            // Native-menu cases dispatch angular:m63NativeMenu and name the target in nativeMenu.
            // Here the key angular:m63NativeMenu itself selects CERTIFICATE-DEPOSIT and ignores
            // extra.
            case "angular:m63NativeMenu":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CERTIFICATE-DEPOSIT' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The menu value is the key's suffix, and extra is attached. For extra {"tx":1} the
            // detail is { nativeMenu: 'TRANSACTIONPNTLINK' ,loadE2E:true,
            // sessionInterdictionDone:…, isHRTLogin:…,extra:{"tx":1}}.
            case "angular:TRANSACTIONPNTLINK":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'TRANSACTIONPNTLINK' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The key is lower case and the menu value is upper case, so the page receives
            // CARDSETTINGS. Whether a space follows the comma before isHRTLogin has no effect on
            // the JavaScript object.
            case "angular:cardsettings":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CARDSETTINGS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Dispatches a CustomEvent with no detail, so neither the session flags nor extra
            // reach the page for this key.
            case "angular:logoff":
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:logoff');document.dispatchEvent(event);};triggerEvent();";
            // The menu value matches the key suffix exactly, and extra travels with it.
            case "angular:IPQRPAYLINK":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'IPQRPAYLINK' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:TRANSACTIONJOURNAL":
                // This log runs only when the case matches and has no effect on the returned
                // script. It marks this menu in debug output.
                Logger2.debug("WebviewAngularEvents : TRANSACTIONJOURNAL");
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'TRANSACTIONJOURNAL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:STATEMENTSUMMARY":
                // Logged the same way as TRANSACTIONJOURNAL before the script is returned; the
                // script also carries extra.
                Logger2.debug("WebviewAngularEvents : STATEMENTSUMMARY");
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'STATEMENTSUMMARY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The trailing digits are part of the menu name and are sent as quoted text, not as a
            // number.
            case "angular:POINTSTRANSFER100":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'POINTSTRANSFER100' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // This case writes no extra field, so any payload passed to generateJS is ignored and
            // detail.extra is undefined on the page.
            case "angular:TRANSACTIONCORNER":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'TRANSACTIONCORNER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The menu value is the key suffix, with extra attached (extra:null when generateJS
            // gets no payload).
            case "angular:CPCVELOCITY":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CPCVELOCITY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The key is lower case and the menu value is upper case (GWALLETSETTINGS). There is
            // no extra field, so a payload is ignored.
            case "angular:gwalletsettings":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'GWALLETSETTINGS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key touchid maps to menu TOUCHID, and extra is attached.
            case "angular:touchid":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'TOUCHID' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The menu value is not the key suffix: inbox becomes ALERTINBOX. No extra is sent.
            case "angular:inbox":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'ALERTINBOX' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:PAYBILL":
                // Logged like the other payment-related cases; the returned script attaches extra.
                Logger2.debug("WebviewAngularEvents : PAYBILL");
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYBILL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // This key has no angular: prefix but still belongs to this table. It uses the refresh
            // shape with refreshKey getLoanBanner and extra as payload.
            case "getLoanBanner":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'ODYSSEY_DATA_REFRESH' ,options:{ refreshKey: 'getLoanBanner',payload:" + myExtra + "}} }));";
            // Separate refresh key from getLoanBanner; the page distinguishes the two only through
            // the refreshKey text.
            case "getLoanBannerInit":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'ODYSSEY_DATA_REFRESH' ,options:{ refreshKey: 'getLoanBannerInit',payload:" + myExtra + "}} }));";
            // Native-menu shape with extra. For a null payload the detail ends ,extra:null}.
            case "angular:CONVERTTOCASH":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CONVERTTOCASH' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:PAYCARD":
                // Logged before returning; the script attaches extra.
                Logger2.debug("WebviewAngularEvents : PAYCARD");
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYCARD' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled  + ",extra:" + myExtra + "} }));";
            // These thirteen keys share one dashboard script, and the key text is never written
            // into it. Anything the page needs to tell these flows apart must therefore travel in
            // extra. Unlike the dashboard case above, extra is attached whatever
            // mrcRedirectionRequired is.
            case "angular:PAYLATER":
            case "angular:ODYSSEY_PAYALL":
            case "angular:ODYSSEY_VCASSESSMENT":
            case "angular:ODYSSEY_PAYMENTS_EDDA":
            case "angular:ODYSSEY_EDP":
            case "angular:ODYSSEY_ADDPAYEE":
            case "angular:ODYSSEY_MANAGE_PAYEES":
            case "angular:ODYSSEY_MANAGE_PAYEE":
            case "angular:ODYSSEY_POTENTIALSPECIALCUSTOMER":
            case "angular:ODYSSEY_SCHEDULED_PAYMENTS":
            case "angular:ODYSSEY_TRANSFER_PENDING_EXECUTION":
            case "angular:ODYSSEY_MANAGE_PROXY":
            case "angular:ODYSSEY_MANAGE_NPSS_PROXY":
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
            // Dispatches the dashboard event directly, without the triggerEvent wrapper.
            // isAccessibilityEnabled is left out, so the page reads it as undefined.
            case "ODYSSEY_NTB_CARDACTIVATION":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // nativeMenu is sent inside an angular:m63WebViewActivity event rather than
            // angular:m63NativeMenu, so only listeners on the web-view-activity event receive it.
            case "ODYSSEY_DEBITEPP_LANDING":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { nativeMenu: 'ODYSSEY_DEBITEPP_LANDING' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Same shape as the landing case; only the nativeMenu value differs.
            case "ODYSSEY_DEBITEPP_INIT":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { nativeMenu: 'ODYSSEY_DEBITEPP_INIT' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra attached.
            case "angular:DEBITREWARDS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DEBITREWARDS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Dashboard event with accessibility and extra, preceded by its own log text so this
            // route can be picked out in the browser console.
            case "anglar:BALANCETRANSFER":
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent BALANCE_TRANSFER\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
            // Adds a screen field to the dashboard detail and carries both accessibility and
            // extra. It dispatches directly, without the triggerEvent wrapper.
            case "ODYSSEY_OB_CONSENT_JOURNEY":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63Dashboard', { detail: { screen: '' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+",extra:" + myExtra + "} }));";
            // These five keys share one dashboard script that always carries extra but never
            // isAccessibilityEnabled. The key itself is not in the script.
            case "ODYSSEY_ME2ME_CONSENT_LINK":
            case "angular:ODYSSEY_ME2ME_CONSENT":
            case "angular:ODYSSEY_ME2ME_APPROVE":
            case "angular:ODYSSEY_IDQR_OBNEZA":
            case "angular:ODYSSEY_ME2ME_REQUEST":
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
            // Native-menu shape with extra; the menu value equals the key suffix.
            case "angular:EPP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EPP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:ETF":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'ETF' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // No extra field, so only the menu name and the three flags reach the page.
            case "angular:JCW":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'JCW' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Separate key and menu value from JCW, also without extra.
            case "angular:JCWPRELOGIN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'JCWPRELOGIN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:LOP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'LOP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:PCL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PCL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra attached.
            case "angular:EMGM":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EMGM' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Uses its own event name and sends only extra, with no flags. For extra {"code":"x"}
            // the detail is { extra:{"code":"x"}}, and a null payload gives { extra:null}.
            case "angular:smsOTPReceived":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:smsOTPReceived', { detail: { extra:" + myExtra + "}}));";
            // Native-menu shape with extra attached.
            case "angular:PAYWITHPOINTNEXGEN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYWITHPOINTNEXGEN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:PAYWITHPOINT200":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYWITHPOINT200' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Same split as the dashboard keys: both branches include isAccessibilityEnabled, and
            // only mrcRedirectionRequired true adds extra.
            case "angular:LIMITINCREASE":
                if (mrcRedirectionRequired) {
                    return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
                } else {
                    return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+"} });document.dispatchEvent(event);};triggerEvent();";
                }
            // Dashboard event that always attaches extra and accessibility, with its own console
            // log text.
            case "angular:CREDITLIMITINCREASE":
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent CREDIT_LIMIT_INCREASE\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
            // Native-menu shape with extra attached.
            case "angular:REWARDS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'REWARDS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:FCOINTRO":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FCOINTRO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // No extra field here, while the DVP variants below do attach extra.
            case "angular:MUTUAL-FUND-PORTFOLIO":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MUTUAL-FUND-PORTFOLIO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Carries extra, unlike the plain portfolio key above.
            case "angular:DVP-MUTUAL-FUND-PORTFOLIO":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVP-MUTUAL-FUND-PORTFOLIO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:DVP-MUTUAL-FUND-PORTFOLIO-INTRO":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVP-MUTUAL-FUND-PORTFOLIO-INTRO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:DVP-MUTUAL-FUND-PORTFOLIO-CALCULATOR-100":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVP-MUTUAL-FUND-PORTFOLIO-CALCULATOR-100' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:cka":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CKA' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The menu value is not the key suffix: PWP becomes PWP_MULTI.
            case "angular:PWP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PWP_MULTI' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:NAD":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'NAD' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:POINTSTRANSFER050":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'POINTSTRANSFER050' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:SOCASH":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SOCASH' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:IPQRPAY":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'IPQRPAY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:EPPINQ":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EPPINQ' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Key EWalletLinkup maps to menu EWALLET and sends no extra.
            case "angular:EWalletLinkup":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EWALLET' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:REPLACECARD100":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'REPLACECARD100' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key maps to upper-case menu SNPQRSETTINGS, without extra.
            case "angular:snpqrsettings":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPQRSETTINGS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Prelogin variant that, unlike the settings case above, attaches extra.
            case "angular:SNPQRPRELOGIN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPQRPRELOGIN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:DVP-EMU-RECOM-220-ENHANCED":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVP-EMU-RECOM-220-ENHANCED' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Lower-case key maps to PORTFOLIOBUY, with extra.
            case "angular:portfoliobuy":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PORTFOLIOBUY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Lower-case key maps to PORTFOLIOFINANCE, with extra.
            case "angular:portfoliofinance":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PORTFOLIOFINANCE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The menu value keeps the key's mixed case, and no extra is sent.
            case "angular:MoneySaverSELL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MoneySaverSELL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Dispatches its own angular:mypocket event rather than the dashboard event. As with
            // the dashboard keys, extra is added only when mrcRedirectionRequired is true.
            case "angular:mypocket":
                if (mrcRedirectionRequired) {
                    return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:mypocket', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
                } else {
                    return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:mypocket', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} });document.dispatchEvent(event);};triggerEvent();";
                }
            // Native-menu shape with extra attached.
            case "angular:UPLXSELL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'UPLXSELL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:KNE-DVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'KNE-DVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:snpreview":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPREVIEW' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Action-only event: detail holds just the action, so flags and extra are not sent.
            case "angular:obnezaOnboardSuccess":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'ObneZaRegistered' } }));";
            // Native-menu shape with extra attached.
            case "angular:DVPMUTUALFUNDSEARCH":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVPMUTUALFUNDSEARCH' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Lower-case key maps to MUTUALFUNDSELL, with extra.
            case "angular:mutualfundsell":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MUTUALFUNDSELL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:mutualfund":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MUTUALFUND' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Bare key with an action-only event; flags and extra are not sent.
            case "nboOfferStatusUpdate":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', {detail:{action: 'nboOfferStatusUpdate'}}));";
            // The only case that tests extra for null. With null it leaves the extra field out
            // entirely instead of writing extra:null, so the page reads detail.extra as undefined
            // rather than null.
            case "angular:personalinfo":
                return myExtra == null ? "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PERSONALINFO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));" :
                        "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PERSONALINFO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Refresh shape with refreshKey SYNC_NATIVE_PROFILE and extra as payload.
            case "SYNC_NATIVE_PROFILE":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'ODYSSEY_DATA_REFRESH' ,options:{ refreshKey: 'SYNC_NATIVE_PROFILE',payload:" + myExtra + "}} }));";
            case "WEBVIEW_INJECT_VALUE":
                // Declares a page variable instead of dispatching an event. Extra {"a":1} gives
                // javascript:{var nativeValues={"a":1}}, and var inside a block still lands in
                // global scope, so later page code can read it. A null extra sets nativeValues to
                // null.
                return "javascript:{var nativeValues=" + myExtra + "}";
            // Native-menu shape without extra.
            case "angular:snpqr":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPQR' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape without extra.
            case "angular:snptab":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPTAB' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:ANGBAOFPSTRANSFERDVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'ANGBAOFPSTRANSFERDVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Lower-case key maps to RISKPROFILE, with extra. The dvpriskprofile key further down
            // maps to a different menu.
            case "angular:riskprofile":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'RISKPROFILE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The menu value drops the EBRK_ prefix and is upper-cased: Watchlist becomes
            // WATCHLIST.
            case "angular:EBRK_Watchlist":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'WATCHLIST' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Same prefix-dropping as above: TradeNow becomes TRADENOW, with extra.
            case "angular:EBRK_TradeNow":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'TRADENOW' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:RPPADHOCPAYMENTS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'RPPADHOCPAYMENTS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:SCANANDPAYSETTINGS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SCANANDPAYSETTINGS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra, like the booking case below.
            case "angular:RMAPPOINTMENT":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'RMAPPOINTMENT' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:RMBOOKING":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'RMBOOKING' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key maps to upper-case GWALLETALREADYENROLL, without extra.
            case "angular:gwalletalreadyenroll":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'GWALLETALREADYENROLL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Carries extra, unlike REPLACECARD100 above, which has none.
            case "angular:REPLACECARD400":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'REPLACECARD400' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:REPORTLOST200":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'REPORTLOST200' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:DEMOGRAPHIC":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DEMOGRAPHIC' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:INVESTMENTSELECTORASHBOARD100":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'INVESTMENTSELECTORASHBOARD100' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // No extra, and the same menu value as the snpmanageqris key further down.
            case "angular:snpmanageqr":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPMANAGEQR' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key maps to EMPINFO, without extra.
            case "angular:empinfo":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EMPINFO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:MANAGESIA":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MANAGESIA' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:ALOP50":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'ALOP50' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Hyphenated key with its own hyphenated menu value, without extra.
            case "angular:FPS-REGISTER":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPS-REGISTER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The underscore form is a separate label and sends FPS_REGISTER rather than
            // FPS-REGISTER, so the page sees different menu values for the two spellings.
            case "angular:FPS_REGISTER":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPS_REGISTER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Prelogin variant with extra attached.
            case "angular:FPSTRANSFERDVPPRELOGIN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPSTRANSFERDVPPRELOGIN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:FPSTRANSFERDVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPSTRANSFERDVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:BANKINGSTATEMENTS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'BANKINGSTATEMENTS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:STATEMENTS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'STATEMENTS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:MUTUAL-FUND-ORDER-DETAILS-DVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MUTUAL-FUND-ORDER-DETAILS-DVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:MUTUAL-FUND-SEARCH-DVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MUTUAL-FUND-SEARCH-DVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:directasia":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DIRECTASIA' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:FPS-TRANSFER-DVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPS-TRANSFER-DVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key maps to GWALLETACCLINKAGE, without extra.
            case "angular:gwalletacclinkage":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'GWALLETACCLINKAGE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:EBRKMARKET":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBRKMARKET' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:EBRKACCINFOR":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBRKACCINFOR' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Short key mapped to the upper-case menu KE, with extra.
            case "angular:ke":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'KE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Dashboard shape with accessibility and extra, the same script as the shared ODYSSEY
            // keys above.
            case "angular:ODYSSEY_PAYALL_XSELL":
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent\"); var event = new CustomEvent('angular:m63Dashboard', { detail: {loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ", isAccessibilityEnabled:"+isAccessibilityEnable+",extra:" + myExtra + "} });document.dispatchEvent(event);};triggerEvent();";
            // Native-menu shape without extra.
            case "angular:gwalletnoteligible":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'GWALLETNOTELIGIBLE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Prelogin variant with extra, unlike snpmanageqr.
            case "angular:snpmanageqrprelogin":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPMANAGEQRPRELOGIN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:EBRKACCOUNTOPENING":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBRKACCOUNTOPENING' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra attached.
            case "angular:telletro":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'TELLETRO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:gwalletenroll":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'GWALLETENROLL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:FPS-REGISTER-DVP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPS-REGISTER-DVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:FPS-TRANSFER":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPS-TRANSFER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Upper- and lower-case spellings are separate labels that return the same script,
            // because the switch compares keys case-sensitively.
            case "angular:MANAGEMOBILETOKEN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MANAGEMOBILETOKEN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:managemobiletoken":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MANAGEMOBILETOKEN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:POINT-TRANSFER":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'POINT-TRANSFER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:ALOPCLOSURE":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'ALOPCLOSURE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key maps to MUTUALFUNDSEARCH, with extra.
            case "angular:mutualfundsearch":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MUTUALFUNDSEARCH' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Mixed-case key maps to EDDASETUP, without extra.
            case "angular:eDDASetup":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EDDASETUP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:EDDAMANAGE":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EDDAMANAGE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Here the menu value keeps the key's mixed case (eDDA).
            case "angular:eDDA":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'eDDA' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape without extra.
            case "angular:MRPP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MRPP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Action-based event that places extra under data rather than extra. For {"q":1} the
            // detail is {action:'LiveChat',data:{"q":1}}.
            case "angular:livebankRM":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', {detail:{action:'LiveChat',data:" + myExtra + "}}));";
            // The menu value is RISK-PROFILE-DVP, not the key suffix, with extra attached.
            case "angular:dvpriskprofile":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'RISK-PROFILE-DVP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra attached.
            case "angular:INSTANTMANAGE":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'INSTANTMANAGE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:INSTANTTRANSFER":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'INSTANTTRANSFER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:WEALTHDASHBOARD":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'WEALTHDASHBOARD' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:MFAACCOUNTINFO":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MFAACCOUNTINFO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key maps to MANAGEALERT, without extra.
            case "angular:managealert":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MANAGEALERT' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:PAYCARD_CARDSELECTION":
                // Logged like PAYCARD before returning; this script attaches extra.
                Logger2.debug("WebviewAngularEvents : PAYCARD_CARDSELECTION");
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYCARD_CARDSELECTION' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Uses its own console log text and attaches extra.
            case "angular:DISPUTE_TERMS_CONDITION":
                return "javascript:console.log(\"In triggerEvent DISPUTE_TERMS_CONDITION \");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DISPUTE_TERMS_CONDITION' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Lower-case key maps to CURRENCIESDASHBOARD, with extra.
            case "angular:currenciesdashboard":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CURRENCIESDASHBOARD' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The numeric suffix is part of the menu name, and each WEALTH-ANALYSIS variant is a
            // separate label with its own menu value.
            case "angular:WEALTH-ANALYSIS-80":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'WEALTH-ANALYSIS-80' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:WEALTH-ANALYSIS-500":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'WEALTH-ANALYSIS-500' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:WEALTH-ANALYSIS-MAIN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'WEALTH-ANALYSIS-MAIN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Action-only event with no flags and no extra.
            case "angular:clearDeeplink":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'clearForIxteNex' } }));";
            // Action-only event; the page is told to refresh without any data.
            case "angular:WEALTH-ANALYSIS-MAIN-REFRESH":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'refreshWealthAnalysis' } }));";
            // Action-only event with no payload.
            case "angular:WebRuleUpdated":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63WebViewActivity', { detail: { action: 'webRuleUpdated' } }));";
            // Returns the same script as snpmanageqr, menu SNPMANAGEQR without extra, so the two
            // keys are indistinguishable to the page.
            case "angular:snpmanageqris":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'SNPMANAGEQR' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Mixed-case key maps to PAYIDREGISTER, without extra.
            case "angular:payIdRegister":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYIDREGISTER' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Here the menu value keeps the key's mixed case, with extra attached.
            case "angular:moneyPullerManage":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'moneyPullerManage' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:moneyPuller":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'moneyPuller' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:PAYMENTBLIK":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYMENTBLIK' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:MANAGEBLIK":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'MANAGEBLIK' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra; the CARDACTIVATION case below attaches extra.
            case "angular:DEBITCARDACTIVATION":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DEBITCARDACTIVATION' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:CARDACTIVATION":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CARDACTIVATION' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The menu value FPSTRANSFERDVPFP does not follow the key text, and extra is attached.
            case "angular:fps_native_menu":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'FPSTRANSFERDVPFP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:BLIKCODEPOST":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'BLIKCODEPOST' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra attached.
            case "angular:EBONDSDIY":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBONDSDIY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:EBONDSWATCHLIST":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBONDSWATCHLIST' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:EBONDSFAQ":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBONDSFAQ' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:EBONDS-INPUT-SELL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBONDS-INPUT-SELL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape without extra.
            case "angular:DVP-MRC":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVP-MRC' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "angular:DVPINTRO":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DVPINTRO' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Native-menu shape with extra attached.
            case "angular:EBONDS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'EBONDS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra; PAYALL_BAU and PAYALL_CROSSSELL below are separate
            // menus.
            case "angular:PAYALL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYALL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:ELVAVEL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'ELVAVEL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:PAYALL_BAU":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYALL_BAU' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:PAYALL_CROSSSELL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'PAYALL_CROSSSELL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Here the menu value keeps the key's camel case, with extra.
            case "angular:rejectedPayment":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'rejectedPayment' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:HYSAINTERESTPARAMETERS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'HYSAINTERESTPARAMETERS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Native-menu shape with extra attached.
            case "angular:DC_LOCK_OVERSEA":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'DC_LOCK_OVERSEA' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "native:hybrid:communication":
                // extra must be non-null here, because optJSONObject is called on it; the null
                // passed by the short generateJS overload throws NullPointerException.
                // optJSONObject returns null when the extra key is missing or not an object, which
                // writes 'extra':null. For {"extra":{"s":1}} the detail is { 'eventType':
                // 'SensorData', 'extra':{"s":1} }.
                return "javascript:console.log(\"In SensorData triggerEvent\");document.dispatchEvent(new CustomEvent('native:hybrid:communication', { detail: { 'eventType': 'SensorData', 'extra':" + myExtra.optJSONObject("extra") + " }}));";
            case "angular:copssegment":
                // Lower-case key maps to COPSSEGMENT, with extra.
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'COPSSEGMENT' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:qrEnable":
                // The menu value IDQRMANAGEMENU is unrelated to the key text, and extra is
                // attached.
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'IDQRMANAGEMENU' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:GBcertPinningError":
                // Event with no detail, wrapped in triggerEvent and logged under its own name.
                return "javascript:function triggerEvent(){console.log(\"In triggerEvent GBcertPinningError\"); var event = new CustomEvent('angular:GBcertPinningError');document.dispatchEvent(event);};triggerEvent();";
            case "initM63Keyboard":
                // Calls the page function initKeyboard directly instead of dispatching an event.
                // If the page has not defined it, the call fails inside the page and nothing is
                // reported back to Java.
                return "javascript:console.log(\"In initKeyboard triggerEvent\");initKeyboard();";
            case "angular:INSURANCE_DETAILS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'INSURANCE_DETAILS' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "angular:CODEGENERATOR":
                // Native-menu shape with extra. The gm table has a separate gm:CODEGENERATOR key
                // that navigates instead.
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('angular:m63NativeMenu', { detail: { nativeMenu: 'CODEGENERATOR' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
        }

        // Reached by every key with no label above, which lets generateJS try the gm table next.
        return null;
    }

    /**
     * Second table, mapping gm: keys to gm:navigate events whose detail.screen names the target.
     * loadE2E arrives as true from generateJS, except where a case writes false itself. There is
     * no accessibility parameter. Most cases ignore extra. Misses return null through the default
     * label so the common table is tried next.
     */
    private String getGMEvent(String key, boolean loadE2E, JSONObject myExtra, boolean isSessionInterdictionEnabled, boolean isHRTEnabled, boolean mrcRedirectionRequired) {
        switch (key) {
            // An empty funct lands here and yields a navigate event whose screen field is also
            // empty. A null key never reaches this switch, because the angular switch throws
            // first.
            case "":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: '' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:TaxiReadmore":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'TaxiReadmore' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:EBRK_Watchlist":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_Watchlist' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:cardBlockReplace":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'cardBlockReplace' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // One of the few gm cases that attaches extra. For {"t":2} the detail ends
            // ,extra:{"t":2}}.
            case "gm:otd":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'otd' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Both spellings lead to the same addRWDpayee screen without extra.
            case "gm:addRWDpayee":
            case "gm:ADDRWDPAYEE":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'addRWDpayee' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:EBRK_AccountInformation":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_AccountInformation' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Navigate event that carries extra.
            case "gm:digitaleSignSelfService":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'digitaleSignSelfService' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:account_reactivation":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'account_reactivation' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:lorvilin":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'lorvilin' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:addTransmitRWDpayee":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'addTransmitRWDpayee' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:otdSetup":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'otdSetup' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Produces exactly the same script as gm:otd, screen otd with extra, so the page
            // cannot tell these two keys apart.
            case "gm:TimeDeposit":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'otd' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // Navigate event that carries extra.
            case "gm:nadTransfer":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'nadTransfer' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:EBRK_MarketNews":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_MarketNews' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:autoEPP":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'autoEPP' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:citiwallet":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'citiwallet' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Concatenating the constant false writes loadE2E:false whatever flag generateJS
            // passes.
            case "gm:qrElvaVelR63":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'qrElvaVelR63' ,loadE2E:" + false + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Writes false directly into the text, with the same result as concatenating the
            // constant in the case above.
            case "gm:locationUtilities":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'locationUtilities' ,loadE2E:false, sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:certificatesDeposit":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'certificatesDeposit' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Both spellings map to screen manageRWDpayee without extra.
            case "gm:MANAGERWDPAYEE":
            case "gm:manageRWDpayee":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'manageRWDpayee' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The screen value drops the EBRK_ prefix and becomes DailyCurrencyUpdate.
            case "gm:EBRK_DailyCurrencyUpdate":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'DailyCurrencyUpdate' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:mclostcard":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'mclostcard' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Lower-case key sends screen widget_efx without extra.
            case "gm:widget_efx":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_efx' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Upper-case key reaches the same screen but also attaches extra, so the two spellings
            // differ only in that field.
            case "gm:WIDGET_EFX":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_efx' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:twa":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'twa' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:twaViewDocs":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'twaViewDocs' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:cardlessATMWithdrawal":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'cardlessATMWithdrawal' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:mcactivationatm":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'mcactivationatm' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Same screen as the case above, but loadE2E is written as false.
            case "gm:mcactivationatm_prelogin":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'mcactivationatm' ,loadE2E:false , sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:ResetAtmPin":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'ResetAtmPin' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:TCLI":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'TCLI' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:crda_Overseas":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'crda_Overseas' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:eDDA":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'eDDA' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:transferLimit":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'transferLimit' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:EBRK_CorporateActions":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_CorporateActions' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_alop":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_alop' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_jompay":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_jompay' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:qrpay":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'qrpay' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_VIEWSCHEDULEDTRAN":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_VIEWSCHEDULEDTRAN' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:bindType1Acct":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'bindType1Acct' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_MakePaymentTransfer":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_MakePaymentTransfer' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:crda":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'crda' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_TMPL":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_TMPL' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_Payee":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_Payee' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:pnt":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'pnt' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:openType2Acct":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'openType2Acct' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:openType3Acct":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'openType3Acct' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:viewType2Acct":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'viewType2Acct' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_directDebit":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_directDebit' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:dotd":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'dotd' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:priorityPass":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'priorityPass' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // loadE2E is fixed to false in the text for this screen.
            case "gm:digitaleSignScan":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'digitaleSignScan' ,loadE2E:false, sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:estmt":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'estmt' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:echat":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'echat' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:cod":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'cod' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:cardReissue":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'cardReissue' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_ADDPAYEE":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_ADDPAYEE' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:fpsTransfer":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'fpsTransfer' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:CASRegistration":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'CASRegistration' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_OnlineBillPayment":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_OnlineBillPayment' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // loadE2E is forced to false by concatenating the constant.
            case "gm:contactus":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'contactus' ,loadE2E:" + false + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:PNT_GenPaymentSlip":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_GenPaymentSlip' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Prelogin key that sends screen PNT_GenPaymentSlip with loadE2E false. The plain and
            // _TW keys send true.
            case "gm:PNT_GenPaymentSlip_TW_Prelogin":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_GenPaymentSlip' ,loadE2E:" + false + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:transactionCorner":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'transactionCorner' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:EBRK_ViewTradeStatus":
                // Navigate event with extra attached.
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_ViewTradeStatus' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:EBRK_TradeNow":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_TradeNow' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:EBRK_MyPortfolioHoldings":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_MyPortfolioHoldings' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:cnTransLimit":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'cnTransLimit' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:fpsregistration":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'fpsregistration' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Same screen as gm:PNT_EPayments below, with loadE2E forced to false.
            case "gm:PNT_EPayments_Prelogin":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_EPayments' ,loadE2E:" + false + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_stw":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_stw' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The _TW key sends the same screen and flags as gm:PNT_GenPaymentSlip, so both keys
            // give identical scripts.
            case "gm:PNT_GenPaymentSlip_TW":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_GenPaymentSlip' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:snpmanagerqr":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'snpmanagerqr' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:mobileTopup":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'mobileTopup' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:CODEGENERATOR":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'CODEGENERATOR' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:pnt_eAngBao":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'pnt_eAngBao' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Identical script to gm:PNT_MakePaymentTransfer; the suffix changes only the key.
            case "gm:PNT_MakePaymentTransfer_TW":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_MakePaymentTransfer' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_eppbooking":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_eppbooking' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The screen value is all lower case (livebank), and extra is attached.
            case "gm:liveBank":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'livebank' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ",isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:widget_eppinquiry":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_eppinquiry' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Upper-case GM: prefix with its own event name. The detail has no screen field, only
            // the three flags.
            case "GM:Privacy":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('GM:Privacy', { detail: { loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_riskupdate":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_riskupdate' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // The key maps to screen payIdManage and attaches extra.
            case "gm:mobilePay_manage":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'payIdManage' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            // The key maps to screen payIdTransfer and attaches extra.
            case "gm:PAYMENTIBPS":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'payIdTransfer' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + ",extra:" + myExtra + "} }));";
            case "gm:citiGoldGetMember":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'citiGoldGetMember' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "fetchLocalStorage":
                // Calls the page function getAllLocalStorageKeys instead of dispatching an event.
                // The Java side receives nothing back from this string.
                return "javascript:getAllLocalStorageKeys();";
            case "resetodysseyprofiletooltip":
                // Writes a fixed value to a page localStorage key instead of dispatching an event.
                return "javascript:console.log(\"In triggerEvent\");localStorage.setItem('Ody_Dashboard_Profile_Tooltips_Switch_Off','');";
            case "gm:PNT_EPayments":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'PNT_EPayments' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:esafeLCY":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'esafeLCY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:CardLinkage":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'CardLinkage' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:CardConversion":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'CardConversion' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:widget_tr":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'widget_tr' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:CASTransfers":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'CASTransfers' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:investment":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'investment' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:manageDebitAndAtmCard":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'manageDebitAndAtmCard' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:inappoffers":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'inappoffers' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:estatement":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'estatement' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:fxrates":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'fxrates' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:nadReg":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'nadReg' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:EBRK_QuickQuote":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'EBRK_QuickQuote' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            case "gm:esafeFCY":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'esafeFCY' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // Bare key that still sends gm:navigate. It is separate from angular:DEMOGRAPHIC,
            // which the angular table handles first.
            case "demographic":
                return "javascript:console.log(\"In triggerEvent\");document.dispatchEvent(new CustomEvent('gm:navigate', { detail: { screen: 'demographic' ,loadE2E:" + loadE2E + ", sessionInterdictionDone:" + isSessionInterdictionEnabled + ", isHRTLogin:" + isHRTEnabled + "} }));";
            // A null here sends generateJS on to the common table.
            default:
                return null;
        }
    }

    /**
     * Last table, holding two keys that fit neither event shape above. Its switch has no default
     * label, so misses fall to the null below, which generateJS turns into the log-only script.
     */
    private String getCommonEvent(String key, boolean loadE2E, JSONObject myExtra, boolean isSessionInterdictionEnabled, boolean isHRTEnabled, boolean mrcRedirectionRequired) {
        switch (key) {
            case "gm:AppLinkAIA":
                // Calls a page function with extra as its argument. For {"u":1} the call is
                // nativePlugin.callAppLinkAIA({"u":1}), and with a null payload the argument is
                // null.
                return "javascript:console.log(\"In triggerEvent\");nativePlugin.callAppLinkAIA(" + myExtra + ");";
            case "m63:GMSessionExpired":
                // Dispatches a plain Event rather than a CustomEvent, so listeners get no detail.
                // It also skips the console log the other scripts emit.
                return "javascript:document.dispatchEvent(new Event('m63:GMSessionExpired'));";
        }
        // A miss in this last table is what leads generateJS to return its log-only script.
        return null;
    }

}
