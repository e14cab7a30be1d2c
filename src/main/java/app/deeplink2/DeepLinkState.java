/*
 * Holds the single current LinkDetails, which the DeepLinkResolver builds either from a raw URL
 * (parseLink) or from a link name plus Bundle (parseLinkWithBundle). The boolean and enum
 * accessors read fields of that object without a null check, so they assume a parse has already
 * stored a non-null result; isActivated reports whether one is held. clearLinkDetails drops it.
 * bundleToJson separately converts a Bundle to JSON, parsing one nested-object key and coercing
 * three flag keys to booleans.
 */
package app.deeplink2;

import ixtenex.IxteNexManager;

import android.os.Bundle;

import app.deeplink3.DeepLinkResolver;

import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkState implements IxteNexManager, deeplink.DeepDropManager {

    private DeepLinkResolver linkParser;
    /**
     * Null until a parse succeeds. Each parse replaces it with whatever the resolver returns,
     * including null.
     */
    private LinkDetails linkDetails;

    public DeepLinkState(DeepLinkResolver linkParser) {
        this.linkParser = linkParser;
    }


    @Override
    public boolean isActivated() {
        Logger2.debug("Ixtenex Activated");
        return linkDetails != null;
    }


    @Override
    public LinkDetails getLinkDetails() {
        return linkDetails;
    }

    @Override
    public void clearLinkDetails() {
        this.linkDetails = null;
    }

    @Override
    public boolean hasCustomerType(LinkDetails.CustomerType customerType) {
        boolean isCustomerTypeValid = false;
        // Linear scan comparing enum constants by identity. An empty customerTypes list yields
        // false, and a null linkDetails throws NullPointerException.
        for (LinkDetails.CustomerType cType : linkDetails.customerTypes) {
            if(customerType == cType){
                isCustomerTypeValid = true;
            }
        }

        return isCustomerTypeValid;
    }

    @Override
    public LinkDetails.LinkType getLinkType() {
        return linkDetails.linkType;
    }

    @Override
    public void parseLink(String data) {
        this.linkDetails = linkParser.resolveUrl(data);
    }

    @Override
    public void parseLinkWithBundle(String linkName, Bundle bundle) {
        this.linkDetails = linkParser.resolve(linkName, bundle);
    }

    @Override
    public boolean isNativeLink() {
        return this.linkDetails.linkType == LinkDetails.LinkType.NATIVE;
    }

    @Override
    public boolean isNativeCustomer() {
        // The accessors map onto differently named fields: the native-customer answer is isHidden,
        // the custom-link answer is isExternal and the Odyssey answer is isEnabled.
        return linkDetails.isHidden;
    }

    @Override
    public boolean isCustomLink() {
        return linkDetails.isExternal;
    }

    @Override
    public boolean isOdysseyLink() {
        return linkDetails.isEnabled;
    }

    @Override
    public JSONObject bundleToJson(Bundle bundle) {
        // A null Bundle gives null rather than an empty object.
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();

        try {
            for (String key : keys) {
                try {
                    // The value is parsed as a nested JSON object. If it is missing or not valid
                    // JSON, the exception is caught and the key is handled by the branches below.
                    if (key.equalsIgnoreCase("rewardAccountsData")) {
                        String val = bundle.getString(key);
                        json.putOpt(key, new JSONObject(val));
                        continue;
                    }
                } catch (Exception e) {
                    // Falls through and stores the value as it is
                    Logger2.error(e.getMessage());
                }
                // These three flags are stored as real booleans even when the Bundle holds them as
                // strings; for example "TRUE" gives true and "yes" gives false.
                if (key != null && key.equalsIgnoreCase("isOdyssey")) {
                    json.putOpt(key, readBoolean(bundle, "isOdyssey"));
                }
                else if (key != null && key.equalsIgnoreCase("isDVP")) {
                    json.putOpt(key, readBoolean(bundle, "isDVP"));
                }
                else if (key != null && key.equalsIgnoreCase("isDeepLink")) {
                    json.putOpt(key, readBoolean(bundle, "isDeepLink"));
                } else {
                    // Bundle.getString returns null for values that are not Strings, and putOpt
                    // ignores a null value, so such entries are left out of the JSON.
                    json.putOpt(key, bundle.getString(key));
                }
            }
        } catch (JSONException e) {
            Logger2.error("Exception while convert bundle toJSONObject " + e.getMessage());
            // A JSONException from any key abandons the whole conversion instead of returning a
            // partial object.
            return null;
        }
        return json;
    }

    /**
     * A stored Boolean is returned as is. Otherwise the String value is parsed case-insensitively,
     * so null or any text other than "true" gives false, as does any exception.
     */
    private boolean readBoolean(Bundle bundle, String key) {
        try{
            Object obj = bundle.get(key);
            if(obj instanceof Boolean){
                return bundle.getBoolean(key);
            }
            return Boolean.valueOf(bundle.getString(key));
        }catch (Exception e){
            return false;
        }
    }
}
