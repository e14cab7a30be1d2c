/*
 * Builds query-parameter maps for a location search service and turns its JSON response into a
 * location list. buildSearchParams and buildNearbyParams both start from buildBaseParams and add
 * one key per requested location type from buildTypeFilters, then add either text-match filters or
 * a nearby-radius filter. parseLocations and isEmptyResponse read the response's data array. All
 * methods are static and keep no state.
 */
package app.locator;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AtmBranchLocatorApi {

    /**
     * The stored value does not match the lowercased comparison, so the result is hkgcb; a match
     * would swap the value to sggcb before lowercasing.
     */
    private static String getBusinessId() {
        String value = "HKGCB";
        if (TextUtils.equals(value.toLowerCase(), "SGIPB".toLowerCase())) {
            value = "SGGCB";
        }
        return value.toLowerCase();
    }

    /**
     * The three conditions on title, address and keywords all join the search group, whose
     * conjunction is OR, so a location matches when any of those fields contains the address text.
     */
    public static Map<String, String> buildSearchParams(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(buildBaseParams(params.get("locale"), false));
            map.putAll(buildTypeFilters(params.get("LocationType")));
        }

        map.put("filter[search][group][conjunction]", "OR");
        map.put("filter[title][condition][path]", "title");
        map.put("filter[title][condition][value]", params.get("address"));
        map.put("filter[title][condition][operator]", "CONTAINS");
        map.put("filter[title][condition][memberOf]", "search");

        map.put("filter[address][condition][path]", "address");
        map.put("filter[address][condition][value]", params.get("address"));
        map.put("filter[address][condition][operator]", "CONTAINS");
        map.put("filter[address][condition][memberOf]", "search");

        map.put("filter[keyword][condition][path]", "keywords");
        map.put("filter[keyword][condition][value]", params.get("address"));
        map.put("filter[keyword][condition][operator]", "CONTAINS");
        map.put("filter[keyword][condition][memberOf]", "search");

        map.put("filter[drupal_internal__type]", "location");

        return map;
    }

    /**
     * needDistance adds distance to the returned field list; only the nearby search asks for it.
     * The types condition gets its path and IN operator here, while its values come from
     * buildTypeFilters.
     */
    private static Map<String, String> buildBaseParams(String currentLocale, boolean needDistance) {
        Map<String, String> map = new HashMap<>();
        String businessValue = "id,title,address,geolocation,location_type,operating_hours,banking_services,landmark,market";
        if (needDistance) {
            businessValue = businessValue + "," + "distance";
        }
        map.put("fields[node--location]", businessValue);
        map.put("workspace_id", getWorkspaceId());
        map.put("businessId", getBusinessId());
        map.put("applicationId", "digital");
        map.put("filter[langcode]", currentLocale);
        map.put("filter[types][condition][path]", "location_type");
        map.put("filter[types][condition][operator]", "IN");

        return map;
    }

    /**
     * The location filter is latitude and longitude joined by a comma, for example 22.28,114.16,
     * and the radius is fixed at 5.
     */
    public static Map<String, String> buildNearbyParams(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(buildBaseParams(params.get("locale"), true));
            map.putAll(buildTypeFilters(params.get("LocationType")));
        }

        map.put("filter[nearby][location]", String.valueOf(params.get("CurrentLatitude")) + "," + params.get("CurrentLongitude"));
        map.put("filter[nearby][radius]", "5");

        // no_cache is added only when the workspace id equals draft.
        if (TextUtils.equals(getWorkspaceId(), "draft")) {
            map.put("no_cache", "1");
        }
        return map;
    }

    /**
     * Splits on commas and trims each part, numbering keys from zero; ATM, Branch gives
     * value[0]=ATM and value[1]=Branch. The input must be non-null, since split is called on it.
     */
    private static Map<String, String> buildTypeFilters(String locationType) {
        Map<String, String> map = new HashMap<>();

        String[] locationTypes = locationType.split(",");
        for (int i = 0; i < locationTypes.length; i++) {
            map.put("filter[types][condition][value][" + String.valueOf(i) + "]", locationTypes[i].trim());
        }
        return map;
    }

    /**
     * Returns a bean with no list set when data is missing or empty. For each entry the fields
     * come from its attributes object; optString yields an empty string for absent keys, and the
     * coordinates stay unset when geolocation is absent.
     */
    public static AtmBranchLocationResponse parseLocations(JSONObject response) {
        AtmBranchLocationResponse bean = new AtmBranchLocationResponse();
        JSONArray dataArray = response.optJSONArray("data");
        if (dataArray != null && dataArray.length() > 0) {
            List<AtmBranchLocationResponse.ObjCitiLocation> list = new ArrayList<>();

            for (int i = 0; i < dataArray.length(); i++) {
                AtmBranchLocationResponse.ObjCitiLocation objCitiLocation = new AtmBranchLocationResponse.ObjCitiLocation();
                JSONObject dataJo = dataArray.optJSONObject(i);
                JSONObject attJo = dataJo.optJSONObject("attributes");
                objCitiLocation.setTitle(attJo.optString("title"));
                objCitiLocation.setAddress(attJo.optString("address"));

                AtmBranchLocationResponse.Pos pos = new AtmBranchLocationResponse.Pos();

                JSONObject geoJo = attJo.optJSONObject("geolocation");
                if (geoJo != null) {
                    pos.setLatitude(geoJo.optString("lat"));
                    pos.setLongitude(geoJo.optString("lng"));
                }
                pos.setDistance(attJo.optString("distance"));
                objCitiLocation.setType(attJo.optString("location_type"));
                objCitiLocation.setPos(pos);
                list.add(objCitiLocation);
            }
            bean.setObjCitiLocation(list);
        }
        return bean;
    }

    private static String getWorkspaceId() {
        String workspaceId = "live";
        return workspaceId;
    }

    /**
     * Returns true for a null response, a missing data key or an empty data array.
     */
    public static boolean isEmptyResponse(JSONObject response) {
        if (response == null) {
            return true;
        } else {
            boolean hasData = response.has("data");
            JSONArray dataJa = response.optJSONArray("data");
            if (!hasData || dataJa.length() == 0) {
                return true;
            }
            return false;
        }
    }
}
