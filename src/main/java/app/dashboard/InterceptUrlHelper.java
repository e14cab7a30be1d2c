/*
 * Works out the host and URL to intercept from a JSON descriptor and tests URLs against three
 * static checks on WhitelistPlugin. Only the "OpenBanking" module derives its host from the
 * interceptIdentifier URL; every other module gets a fixed host string.
 */
package app.dashboard;

import app.logging2.Logger2;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.whitelist.WhitelistPlugin;
import org.json.JSONObject;

public class InterceptUrlHelper extends BaseViewModel {
    /**
     * A null descriptor gives null, as does an OpenBanking interceptIdentifier that is not a valid
     * URL; a valid one yields only its host part.
     */
    public String getInterceptHost(JSONObject jsonData) {
        if (jsonData == null) {
            return null;
        }
        String module = jsonData.optString("module");
        switch (module) {
            case "OpenBanking":
                String identifierUrl = jsonData.optString("interceptIdentifier");
                try {
                    URL openBankingUrl = new URL(identifierUrl);
                    return openBankingUrl.getHost();
                } catch (MalformedURLException e) {
                    return null;
                }
            default:
                return "examplebank";
        }
    }

    /**
     * Both branches read the "url" field, so the module never changes the result.
     */
    public String getUrl(JSONObject jsonData) {
        if (jsonData == null) {
            return null;
        }
        String url;
        String module = jsonData.optString("module");
        switch (module) {
            case "OpenBanking":
                url = jsonData.optString("url");
                break;
            default:
                url = jsonData.optString("url");
        }
        return url;
    }


    /**
     * Returns true when any of the three checks accepts the url; a null or empty url, or an
     * exception thrown by a check, gives false.
     */
    public boolean isWhitelistedUrl(String url) {
        boolean isMatched = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                isMatched = WhitelistPlugin.d.b(url) || (WhitelistPlugin.b.b(url) || WhitelistPlugin.c.b(url));
            } catch (Exception ex) {
                Logger2.error(ex.getMessage());
            }
        }
        return isMatched;
    }
}
