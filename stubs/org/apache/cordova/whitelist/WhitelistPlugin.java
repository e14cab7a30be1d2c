/*
 * Stand-in for cordova-plugin-whitelist's WhitelistPlugin (not a Maven artifact), built on
 * Cordova's own AllowListPlugin. Its three lists are static, as the app reads them: d the pages
 * the web view may navigate to (also allowedNavigations), b the URLs it may hand to other apps,
 * c the URLs it may request. pluginInitialize fills them from config.xml's <allow-navigation>,
 * <allow-intent> and <access> entries; the app adds to them with a(url, subdomains) and asks
 * with b(url) / isUrlWhiteListed(url).
 */
package org.apache.cordova.whitelist;

import android.content.res.XmlResourceParser;

import org.apache.cordova.AllowList;
import org.apache.cordova.AllowListPlugin;
import org.xmlpull.v1.XmlPullParser;

public class WhitelistPlugin extends AllowListPlugin {

    public static final Whitelist d = new Whitelist();
    public static final Whitelist b = new Whitelist();
    public static final Whitelist c = new Whitelist();
    public static final Whitelist allowedNavigations = d;

    public WhitelistPlugin() {
        super(d, b, c);
    }

    @Override
    public void pluginInitialize() {
        int id = cordova.getActivity().getResources().getIdentifier("config", "xml", cordova.getActivity().getPackageName());
        if (id == 0) {
            return;
        }
        try (XmlResourceParser xml = cordova.getActivity().getResources().getXml(id)) {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = xml.getName();
                if ("allow-navigation".equals(tag)) {
                    add(d, xml.getAttributeValue(null, "href"), false);
                } else if ("allow-intent".equals(tag)) {
                    add(b, xml.getAttributeValue(null, "href"), false);
                } else if ("access".equals(tag) && xml.getAttributeValue(null, "launch-external") == null) {
                    add(c, xml.getAttributeValue(null, "origin"), "true".equals(xml.getAttributeValue(null, "subdomains")));
                }
            }
        } catch (Exception e) {
            android.util.Log.e("WhitelistPlugin", "cannot read config.xml", e);
        }
    }

    private static void add(Whitelist list, String origin, boolean subdomains) {
        if (origin == null) {
            return;
        }
        if ("*".equals(origin)) {
            list.a("http://*/*", false);
            list.a("https://*/*", false);
            list.a("data:*", false);
        } else {
            list.a(origin, subdomains);
        }
    }

    /** One allow list, under the renamed members the app calls. */
    public static class Whitelist extends AllowList {

        public void a(String origin, boolean subdomains) {
            addAllowListEntry(origin, subdomains);
        }

        public boolean b(String url) {
            return isUrlAllowListed(url);
        }

        public boolean isUrlWhiteListed(String url) {
            return isUrlAllowListed(url);
        }
    }
}
