/*
 * Decides whether an incoming Intent carries a deep link, and if so turns its URI into a Bundle
 * and stores the result as link details in the shared IxteNexManager. isSupportedDeepLink accepts
 * a URI when it contains one of a fixed set of path fragments or matches an entry in the
 * remote-config whitelist. handleDeepLink then uses ordered substring tests to pick which
 * uriParser method builds the Bundle. It rejects any Bundle without a "page" value, passes the
 * rest to state.parseLinkWithBundle, and only then records the page in currentPage. A consent-page
 * URI is never treated as a deep link: handleConsentUri opens it in a new view Intent and finishes
 * the calling Activity.
 */
package app.deeplink2;

import rules.RulesManager;

import ixtenex.IxteNexManager;

import deeplink.DeepLinkParserContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.logging2.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns incoming URIs into a bundle, then into link details in the shared IxteNexManager.
 */
public class DeepLinkParser implements DeepLinkParserContract {

    private app.deeplink.DeepLinkParser uriParser;
    private RulesManager remoteConfig;
    /**
     * Empty until a deep link is handled successfully, and left unchanged by any rejected or
     * failing link.
     */
    private String currentPage = "";
    private IxteNexManager state;

    public DeepLinkParser(IxteNexManager state, app.deeplink.DeepLinkParser uriParser, RulesManager remoteConfig) {
        this.state = state;
        this.uriParser = uriParser;
        this.remoteConfig = remoteConfig;
    }



    @Override
    public String getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean isDeepLinkIntent(Intent intent, Context context) {
        // handleConsentUri runs before the support check and has side effects, so a consent URI
        // starts an activity, finishes the caller and makes this return false.
        return intent.getData() != null && !handleConsentUri(intent.getData(), context) && isSupportedDeepLink(intent.getData());
    }

    @Override
    public boolean isPushOrActionIntent(Intent intent, Context context) {
        // True for any URI containing one of the three push, action or open-finance fragments,
        // after the consent check. The web-to-app landing URI also contains
        // "/presignon/deeplink.action", so it counts here too.
        return (intent.getData() != null && !handleConsentUri(intent.getData(), context))
                && (intent.getData().toString() != null
                && (intent.getData().toString().contains("/presignon/deeplink.pushnotification") || intent.getData().toString().contains("/presignon/deeplink.action") || intent.getData().toString().contains("/presignon/deeplinkopenfinance.action")));
    }

    @Override
    public void handleDeepLink(Uri data) {
        try {
            // Unsupported URIs return silently, leaving currentPage and the shared state
            // untouched.
            if (!isSupportedDeepLink(data)) {
                return;
            }
            Logger2.debug("Deeplink uri found - uri " + data);

            Bundle bundle;
            // The first matching branch wins, so the order decides the parser. For example, a
            // whitelisted URI that also contains "FPS_WEBTOAPP_LANDING" goes to parseCustomUri,
            // not parseWebToAppUri. Plain action and open-finance URIs fall through to
            // parseQueryParams.
            if (data.toString().contains("appslanding.html")) {
                bundle = uriParser.parseFragmentUri(data);
            }  else if (data.toString().contains("/presignon/deeplink.pushnotification")) {
                bundle = uriParser.parseQueryParamsSafe(data);
            } else if (data.toString().contains("ICARD/epptraamo/getEligibleEppPre.do")) {
                bundle = uriParser.parseEppUri(data);
            } else if (data.toString().contains("loanoncard/index.html")) {
                bundle = uriParser.parseLopUri(data);
            } else if (isWhiteListed(data)) {
                JSONObject whiteListURI = findWhiteListEntry(data);
                bundle = uriParser.parseCustomUri(data, whiteListURI);
            } else if (data.toString().contains("/presignon/deeplink.action?page=FPS_WEBTOAPP_LANDING")) {
                bundle = uriParser.parseWebToAppUri(data);
            } else {
                bundle = uriParser.parseQueryParams(data);
            }

            // The page is forced to "OpenBanking" whatever the parser produced. Because putString
            // also makes the Bundle non-empty, an open-finance URI whose parsed Bundle was empty
            // still passes the check below.
            if (data.toString().contains("/presignon/deeplinkopenfinance.action") && bundle != null) {
                bundle.putString("page", "OpenBanking");
            }

            if (bundle == null || bundle.isEmpty() || bundle.getString("page") == null) {
                Logger2.error("Bundle generated after parsing deeplink uri is invalid, " + "returning..");
                return;
            }
            handleBundle(bundle);
            // Set only after handleBundle returns, so an exception while building link details
            // leaves the previous page in place.
            currentPage = bundle.getString("page");
        } catch (Exception e) {
            // Any exception from parsing or state handling is swallowed here, so callers get no
            // signal beyond the log.
            Logger2.error("Exception while handling deeplink");
        }
    }

    private void handleBundle(Bundle bundle) {
        String linkName = bundle.getString("page");
        Logger2.debug("Deeplink found - link name " + linkName);
        this.state.parseLinkWithBundle(linkName, bundle);
    }

    private boolean isSupportedDeepLink(Uri data) {
        // Thanks to short-circuit evaluation, remote config is read only when none of the fixed
        // path fragments match.
        return (data.toString() != null && (data.toString().contains("appslanding.html")
                || data.toString().contains("/presignon/deeplink.action")
                || data.toString().contains("/presignon/deeplinkopenfinance.action")
                || data.toString().contains("ICARD/epptraamo/getEligibleEppPre.do") || data.toString().contains("loanoncard/index.html")
                || data.toString().contains("/presignon/deeplink.pushnotification"))) || isWhiteListed(data);
    }

    /**
     * The Context must be an Activity. The cast runs after startActivity, so any other Context
     * type throws ClassCastException once the view Intent has already been launched.
     */
    public boolean handleConsentUri(Uri uri, Context context) {
        if (uri.toString().contains("/consent/cards.html")) {
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(i);
            ((Activity) context).finish();
            return true;
        }
        return false;
    }

    private boolean isWhiteListed(Uri uri) {
        try {
            // The rule is expected to nest the same key again: {"customDeeplinkWhiteList":
            // {"WhiteListURI": [{"uri": ...}]}}. Any missing key or wrong type throws
            // JSONException, which is logged and yields false.
            if (remoteConfig.getRule("customDeeplinkWhiteList") instanceof JSONObject) {
                JSONObject customDeeplinkWhiteList = ((JSONObject) remoteConfig.getRule("customDeeplinkWhiteList")).getJSONObject("customDeeplinkWhiteList");
                JSONArray whiteListURIArray = customDeeplinkWhiteList.getJSONArray("WhiteListURI");
                for (int i = 0; i < whiteListURIArray.length(); i++) {
                    JSONObject whiteListURI = whiteListURIArray.getJSONObject(i);
                    // Entries with an empty "uri" are skipped, since any string contains the empty
                    // string and would otherwise match every link.
                    if (!TextUtils.isEmpty(whiteListURI.getString("uri")) && uri.toString().contains(whiteListURI.getString("uri"))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while isCustomDeepLinkWhiteListed" + e);
        }
        return false;
    }

    private JSONObject findWhiteListEntry(Uri uri) {
        try {
            // The has() check means a rule without the nested key returns null quietly, without
            // going through the exception log.
            if (remoteConfig.getRule("customDeeplinkWhiteList") instanceof JSONObject && ((JSONObject) remoteConfig.getRule("customDeeplinkWhiteList")).has("customDeeplinkWhiteList")) {
                JSONObject customDeeplinkWhiteList = ((JSONObject) remoteConfig.getRule("customDeeplinkWhiteList")).getJSONObject("customDeeplinkWhiteList");
                JSONArray whiteListURIArray = customDeeplinkWhiteList.getJSONArray("WhiteListURI");
                for (int i = 0; i < whiteListURIArray.length(); i++) {
                    JSONObject whiteListURI = whiteListURIArray.getJSONObject(i);
                    // Returns the first entry whose "uri" is a substring of the link. The result
                    // is null when nothing matches or the rule is malformed, and parseCustomUri
                    // then receives that null.
                    if (uri != null && uri.toString().contains(whiteListURI.getString("uri"))) {
                        return whiteListURI;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while isCustomDeepLinkWhiteListed" + e);
        }
        return null;
    }


}
