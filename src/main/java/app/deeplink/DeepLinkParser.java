/*
 * Turns deep-link URIs into Bundles of string extras. Each parse method picks the part of the URI
 * to read and passes it to parseQueryInto, which splits it into URL-decoded key/value pairs. Fixed
 * keys such as "page", "uri" and "from" are put before or after that step, and this order decides
 * whether a same-named query parameter can replace them.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.logging2.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkParser {

    private Bundle parseQueryInto(Bundle bundle, String query){
        try {
            // Each pair is split at its first "="; a pair without one makes substring throw, and
            // the catch logs it. Pairs already stored stay, and later ones are skipped, so
            // "a=1&b&c=3" yields only a.
            for (String param : query.split("&")) {
                int separatorPos = param.indexOf("=");
                bundle.putString(URLDecoder.decode(param.substring(0, separatorPos), "UTF-8"),
                        URLDecoder.decode(param.substring(separatorPos+1), "UTF-8"));
            }
        } catch (Exception e)
        {
            Logger2.error(e.getMessage());
        }

        return bundle;
    }

    public Bundle parseLopUri(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putString("page", "LOP");

        // Without a "?", ui[1] throws; with a second "?", only the text between the first and
        // second one is read.
        String[] ui = uri.toString().split("\\?");
        String uriString = ui[1];
        Logger2.debug("Printing uriString " + uriString);

        bundle = parseQueryInto(bundle,  uriString);
        // A query parameter named page can replace the value put above, but any uri parameter is
        // replaced here by the raw query string.
        bundle.putString("uri", uriString);
        return bundle;
    }


    public Bundle parseFragmentUri(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putString("page", "epp");

        if(!uri.toString().contains("#")) {
            return null;
        }


        // The fragment is stored whole as uri and is not split into pairs.
        String[] ui = uri.toString().split("#");
        String uriString = ui[1];
        Logger2.debug("Printing uriString " + uriString);

        if(uriString == null){
            return null;
        }
        bundle.putString("uri", uriString);
        return bundle;
    }

    public Bundle parseEppUri(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putString("page", "epp");

        String[] ui = uri.toString().split("\\?");
        String uriString = ui[1];
        Logger2.debug("Printing uriString " + uriString);

        bundle = parseQueryInto(bundle,  uriString);
        bundle.putString("uri", uriString);
        return bundle;
    }

    public Bundle parseCustomUri(Uri uri, JSONObject customDeepLinkFormat){
        Bundle bundle = new Bundle();
        try {
            // A missing pagename throws JSONException before anything is stored, so the bundle
            // comes back empty; a URI without "?" throws from ui[1], which this catch does not
            // cover.
            bundle.putString("page", customDeepLinkFormat.getString("pagename"));
            bundle.putString("uri", String.valueOf(uri));

            String[] ui = uri.toString().split("\\?");
            String uriString = ui[1];
            Logger2.debug("Printing uriString " + uriString);

            bundle = parseQueryInto(bundle,  uriString);
            bundle.putString("uri", uriString);

        } catch (JSONException e) {
            Logger2.error("parseCustomUri-------",e.getMessage());
        }
        return bundle;
    }

    public  Bundle parseQueryParams(   Uri uri) throws UnsupportedEncodingException {
        Bundle bundle = new Bundle();
        // With no query, getQuery returns null; the resulting exception is caught inside
        // parseQueryInto, so an empty Bundle comes back.
        Bundle getParams =  parseQueryInto(bundle, uri.getQuery());
        return getParams;
    }

    public  Bundle parseWebToAppUri(Uri uri) {
        Bundle bundle = new Bundle();
        String url = uri.toString();
        StringBuilder parseUrl = new StringBuilder(url);
        // The last "?" becomes "&" so the URL after its first "&" is split into pairs. The URL
        // must contain "?", or replace throws.
        int lastIndex = url.lastIndexOf("?");
        parseUrl.replace(lastIndex, lastIndex + 1, "&");
        // For "h/p?x=1?a=2&b=3", the string becomes "h/p?x=1&a=2&b=3", and only a=2 and b=3 are
        // parsed.
        bundle = parseQueryInto(bundle, parseUrl.substring(parseUrl.indexOf("&") + 1));
        // These two keys are put after parsing, so they replace any same-named query parameters.
        bundle.putString("from","WEB_TO_APP");
        bundle.putString("page","FPS_WEBTOAPP_LANDING");

        return bundle;
    }

    public Bundle parseQueryParamsSafe(Uri uri){
        Bundle bundle = new Bundle();
     try {
            String url = uri.toString();

            if (url.contains("?")) {
                String[] pageNameSplit = url.split("\\?", 2);

                String params = pageNameSplit[1];
                // splits at the first "&" only; the rest stays in the second value
                String[] paramList = params.split("&", 2);
                if (paramList.length > 0) {
                    for (String param : paramList) {

                        // For "p?a=1&b=2&c=3", the pairs are a=1 and b with value "2&c=3".
                        int separatorPos = param.indexOf("=");
                        bundle.putString(URLDecoder.decode(param.substring(0, separatorPos), "UTF-8"),
                                URLDecoder.decode(param.substring(separatorPos + 1), "UTF-8"));
                    }
                }
            }
    } catch (Exception e){
         Logger2.debug("Query Param Error");
     }
        return bundle;
    }


}
