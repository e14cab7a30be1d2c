/*
 * Opens Play Store pages through ACTION_VIEW intents, trying a given or market-scheme URI first.
 * When no activity can handle that URI, it retries with the web details URL for a package name.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import app.logging2.Logger2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvetro.mobile.framework.ui.utils.StringUtils;

public class PlayStoreUtil {
    public static final String DEFAULT_PLAYSTORE_SCHEME_URL = "market://details?id=";
    public static final String DEFAULT_PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * An empty appPath opens this app's market page. If that fails and appPath has an id query
     * parameter, for example id=x.y, the web fallback opens x.y instead of this app.
     */
    public static void openPlayStoreForApp(final Context context, final String appPath){
        String appPackageName = context.getPackageName();
        try {
            String uri = appPath;
            if (StringUtils.isNullOrEmpty(uri)) {
                uri = DEFAULT_PLAYSTORE_SCHEME_URL + context.getPackageName();
            }
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( uri ) ) );
          
        } catch (ActivityNotFoundException anfe) {
            if (appPath != null && appPath.contains("id=")) {
                try {
                    Uri uri = Uri.parse(appPath);
                    String idFromUri = uri.getQueryParameter("id");
                    if (!StringUtils.isNullOrEmpty(idFromUri)) {
                        appPackageName = idFromUri;
                    }
                } catch (Exception e) {
                    Logger2.debug("Could not parse package ID from appPath: " + appPath);
                }
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEFAULT_PLAYSTORE_URL + appPackageName)));
        }
    }

    /**
     * Passes a null path, so the rating page is this app's market page.
     */
    public static void openPlayStoreForRating(final Context context){
        openPlayStoreForUpgrade(context, null);
    }

    /**
     * Here path is only a prefix, and this app's package name is always appended to it; an empty
     * path uses the market scheme, and the web URL is the fallback.
     */
    public static void openPlayStoreForUpgrade(final Context context, final String path){
        String appPackageName = context.getPackageName();
        try {
            String uri = path;
            if (StringUtils.isNullOrEmpty(path)) {
                uri = DEFAULT_PLAYSTORE_SCHEME_URL;
            }
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( String.format("%s%s", uri, appPackageName) ) ) );
          
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEFAULT_PLAYSTORE_URL + appPackageName)));
        }
    }

    /**
     * An empty path is raised as ActivityNotFoundException on purpose, so the same catch opens the
     * web page for androidAppId. A non-empty path is opened exactly as given.
     */
    public static void openPlayStoreForUpgrade(final Context context, final String path, final String androidAppId){
        try {
            String uri = path;
            if (StringUtils.isNullOrEmpty(uri)) {
                throw new ActivityNotFoundException("No URI provided");
            }
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( uri ) ) );
          
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEFAULT_PLAYSTORE_URL + androidAppId)));
        }
    }
}
