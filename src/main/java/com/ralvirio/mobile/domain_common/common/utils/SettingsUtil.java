/*
 * Helpers for settings screens that turn menu items into recycler rows or section headers and
 * choose icons, backgrounds and colours by whether the CPC theme is active. They also read a few
 * flags from shared preferences and pull nested objects out of content JSON. Each theme-dependent
 * choice goes through isCPCTheme, so all of them follow one test. The generic helpers convert,
 * filter or search lists through small callback interfaces.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.ralvirio.mobile.domain_common.R;

import java.util.ArrayList;
import java.util.List;

import app.catalog.model.MenuItem2;
import app.catalog.model.MenuRow;
import app.device2.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsUtil {

    // Utility class, need not be instantiated
    private SettingsUtil() {
    }

    /**
     * Builds a menu row with the chevron arrow, taking the icon from getIcon and keeping the item
     * itself on the row.
     */
    private static MenuRow createMenu(String strHeader, String strCaption, int bgResourceId, MenuItem2 introRow,
                                     Activity activity) {
        return new MenuRow(56, strHeader, strCaption, bgResourceId,
                getIcon(introRow, activity), R.drawable.ic_chevron_arrow, introRow);
    }

    /**
     * Resolves the icon by drawable name: the CPC theme uses one name, other themes the other.
     */
    private static int getIcon(MenuItem2 row, Activity activity) {
        String icon = "";
        // The small and the regular icon names must both be non-empty before either one is used.
        if (row != null && !StringUtils.isNullOrEmpty(row.getSmallIcon()) && !StringUtils.isNullOrEmpty(row.getIcon())) {
            if (isCPCTheme(activity)) {
                icon = row.getSmallIcon();
            } else {
                icon = row.getIcon();
            }

        }
        // getIdentifier returns 0 when the app package has no drawable with that name, so callers
        // get 0 rather than an exception.
        return activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName());
    }

    public static boolean isCPCTheme(Activity mContext) {
        // Compares the current theme name with the two CPC theme names; any other theme, or a null
        // name, gives false.
        return "THEME_CITI_CPC_NO_ACTTIONBAR".equals(ThemeManager.getCurrentTheme(mContext)) || "THEME_CITI_CPC".equals(ThemeManager.getCurrentTheme(mContext));
    }

    public static <T> boolean isNotNullNotEmpty(List<T> list) {
        return (list != null && !list.isEmpty());
    }

    public interface Callback<T> {
        void exec(T v);
    }

    /**
     * Runs the callback only for a non-null value, and null input does nothing.
     */
    public static <T> void doIfNotNull(T t, Callback<T> callback) {
        if (t != null)
            callback.exec(t);
    }

    public interface Converter<T, S> {
        T convert(S s);
    }

    /**
     * Returns a new list in source order. A null converter gives an empty list, while a null
     * source list with a non-null converter throws NullPointerException.
     */
    public static <T, S> List<T> convertList(List<S> srcList, Converter<T, S> converter) {
        List<T> destList = new ArrayList<>();
        if (converter != null) {
            for (S src : srcList)
                destList.add(converter.convert(src));
        }
        return destList;
    }

    public static void applyBGColor(View mainLl, Activity mContext) {
        // Picks the CPC or the default main background colour for the view.
        if (isCPCTheme(mContext)) {
            mainLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_cpc_main_color));
        } else {
            mainLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_main_color));
        }
    }

    public static void applyBGDrawable(View mainLl, Activity mContext) {
        // The same theme test picks the header gradient drawable.
        if (isCPCTheme(mContext)) {
            mainLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_cpc_profilesettings_header_gradient));
        } else {
            mainLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_profilesettings_header_gradient));
        }
    }

    private static int getBgDrawable(MenuItem2 todo) {
        // Priority selects the corner shape: 0 rounds the top corners, 1 the bottom, 3 all of
        // them, and any other value, 2 included, rounds none.
        switch (todo.getPriority()) {
            case 0:
                return R.drawable.chevron_list_bg_topcorner;
            case 1:
                return R.drawable.chevron_list_bg_bottomcorner;
            case 3:
                return R.drawable.chevron_list_bg_allcorner;
        }

        return R.drawable.chevron_list_bg_nocorner;
    }

    private static CitiRecyclerSectionItem createSection(String strHeader) {
        return new CitiRecyclerSectionItem(58, strHeader);
    }

    public static String getCFCASerial(Activity mContext) {
        return getPreferenceString(mContext, "citiLaunch", "CFCA_CERT_SERIAL", "");
    }

    public static boolean isRegisteredForCFCA(Activity mContext) {
        // Only a stored yes, in any letter case, counts as registered.
        return getPreferenceString(mContext, "citiLaunch", "CFCA_REG_FLAG", "").equalsIgnoreCase("yes");
    }

    public static boolean isObneZaNotEnrolled(Activity mContext) {
        // A stored false, in any letter case, means not enrolled, and false is also the default
        // passed for a missing key.
        return getPreferenceString(mContext, "citi_store", "isObnezaEnrolled", "false").equalsIgnoreCase("false");
    }

    /**
     * Opens the named preferences file in private mode and reads the key through PreferenceUtils
     * with the given default.
     */
    private static String getPreferenceString(Activity mContext, String preference, String key, String defval) {
        SharedPreferences prefs = mContext.getSharedPreferences(preference, android.content.Context.MODE_PRIVATE);
        return PreferenceUtils.getString(prefs, key, defval);
    }

    public static CitiRecyclerItem convertBusinessToUiObject(final MenuItem2 todo, final Activity mContext) {
        // The id is the item type: a non-zero id makes a menu row, and 0 (a section header) makes a
        // section item titled with the item's title.
        if (todo.getId() != 0) {
            return createMenu(todo.getTitle(), todo.getSubtitle(), getBgDrawable(todo), todo, mContext);
        } else {
            return createSection(todo.getTitle());
        }
    }

    public static JSONObject getContent(JSONObject contentJSON, String contentName) {

        try {
            if (contentJSON != null) {
                // Never returns null: a null input, a missing key or a value that is not an object
                // (getJSONObject then throws) each give an empty object.
                return contentJSON.has(contentName) ? contentJSON.getJSONObject(contentName) : new JSONObject();
            } else
                return new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject getContent(JSONObject contentJSON, String type, String contentName) {
        try {
            if (contentJSON != null) {
                // If the type key is present, its object is searched; otherwise contentName is
                // looked up at the top level. For {"a":{"b":{}}}, type a with name b returns the
                // inner object, while type x with name b finds no b at the top and returns an
                // empty object.
                JSONObject w_json = (contentJSON.has(type)) ? contentJSON.getJSONObject(type) : contentJSON;

                return w_json.has(contentName) ? w_json.getJSONObject(contentName) : new JSONObject();
            } else
                return new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public interface FilterList<T> {
        boolean addToList(T ele);
    }

    public interface FilterItem<T> {
        boolean get(T ele);
    }

    public static <T> List<T> filterList(List<T> list, FilterList<T> filterList) {
        // Keeps the elements the filter accepts, in their original order; a null filter returns an
        // empty list.
        List<T> out = new ArrayList<>();
        if (filterList != null) {
            for (T swi : list) {
                if (filterList.addToList(swi))
                    out.add(swi);
            }
        }
        return out;
    }

    public static <T> T filterItem(List<T> list, FilterItem<T> filterList) {
        // Returns the first accepted element, or null when nothing matches or the filter is null.
        if (filterList != null) {
            for (T swi : list)
                if (filterList.get(swi))
                    return swi;
        }
        return null;
    }

}
