/*
 * Turns a string of "key=value" pairs joined by "||" into a map of analytics context data. It
 * sends that map, with an action or page name, to the given AnalyticsTracker, or to MobileCore
 * after device fields are added when the tracker is null. handleAction and handleState parse pairs
 * by the same rules and pass each value through prefixValue, which trims it and adds a country
 * prefix to page names and site sections. handleState also copies any country value into
 * GlobalPhoneActivity.countryCode.
 */
package com.renvetro.mobile.pt3;

import android.text.TextUtils;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import quavitro.QuaviTroTracker;

import com.adobe.marketing.mobile.MobileCore;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class QuaviTro {

	/**
	 * Adds the device model, the app version and, only when the advertising ID is non-empty,
	 * device_id to the map in place; a null map comes back as null. Only the MobileCore path uses
	 * it.
	 */
	private static HashMap<String, String> addDeviceContext(HashMap<String, String> va_page) {
		if (va_page != null) {
			va_page.put("device_version", GMPAppUtils.getDeviceManuModel());
			va_page.put("app_ver", GlobalPhoneActivity.versionCode);
			String gaid = AdobeUtils.getAdvertisingID();

			if(!TextUtils.isEmpty(gaid)) {
				va_page.put("device_id", gaid);
			}
		}
		return va_page;
	}

	/**
	 * The prefix is whatever QuaviTroTracker.resolveCountry returns for the default "HK". If that
	 * is "HK", pageName " home " becomes "HK home" and site_section "cards" becomes "HK cards|".
	 * The pageName key matches case-insensitively; any key containing "site_section" also gets a
	 * trailing "|"; other keys are only trimmed.
	 */
	private static String prefixValue(String key, String keyValue) {
		String countryCode = "HK";
		countryCode = QuaviTroTracker.resolveCountry(countryCode);

		String newValue = keyValue.trim();

		if ("pageName".equalsIgnoreCase(key) && !newValue.startsWith(countryCode)) {
			newValue = countryCode + " " + newValue;
		} else if (key.contains("site_section")) {
			if (!newValue.startsWith(countryCode)) {
				newValue = countryCode + " " + newValue;
			}

			if (!newValue.endsWith("|")) {
				newValue += "|";
			}
		}

		return newValue;
	}

	public static void handleAction(AnalyticsTracker tracker, String actionName, String contextData) {
		HashMap<String, String> va_Action = new HashMap<String, String>();

		String states[] = contextData.split(Pattern.quote("||"));

		if (!actionName.equals("") && !contextData.equals("")) {
			for (String str : states) {
				// A pair must split into exactly two parts. "a=b=c" gives three parts and "a="
				// gives one, because split drops trailing empty strings, so both are skipped; the
				// key is stored untrimmed.
				String value[] = str.split(Pattern.quote("="));

				if (value != null && value.length == 2) {
					if ((value[0] != null) && (value[1] != null)) {
						if ((!value[0].trim().equals("")) && (!value[1].trim().equals(""))) {
							va_Action.put(value[0], prefixValue(value[0], value[1]));
						}
					}
				}
			}

			if (va_Action.size() > 0) {
				if (tracker != null) {
					tracker.trackLinkWithData(actionName, va_Action);
				} else {
					va_Action = addDeviceContext(va_Action);
					Logger2.error("Action ContextData: " + va_Action.toString());
					MobileCore.n(actionName, va_Action);
				}
			}

			va_Action.clear();
		}
	}

	public static void handleState(AnalyticsTracker tracker, String states) {
		HashMap<String, String> va_page = new HashMap<String, String>();

		if (!states.equals("")) {
			String pageData[] = states.split(Pattern.quote("||"));

			for (String str : pageData) {
				if (str != null && !str.equals("")) {
					String value[] = str.split(Pattern.quote("="));

					if (value != null && value.length == 2) {
						if ((value[0] != null) && (value[1] != null)) {
							if ((!value[0].trim().equals("")) && (!value[1].trim().equals(""))) {
								// Whatever os_version value the caller sends is replaced with the
								// device's own release, e.g. "Android 13".
								if (value[0].equalsIgnoreCase("os_version")) {
									value[1] = "Android " + GMPAppUtils.getVersionRelease();
								} if (value[0].equalsIgnoreCase("country")) {
									GlobalPhoneActivity.countryCode = value[1];
								}

								va_page.put(value[0], prefixValue(value[0], value[1]));
							}
						}
					}
				}
			}

			// Nothing is sent unless a pair with the exact, case-sensitive key pageName was
			// parsed; its value, already prefixed, becomes the state name.
			if (va_page.get("pageName") != null) {
				String pageName = va_page.get("pageName").toString();

				if (va_page.size() > 0) {
					if (tracker != null) {
						tracker.trackStateWithData(pageName, va_page);
					} else {
						va_page = addDeviceContext(va_page);
						Logger2.error("State ContextData: " + va_page.toString());
						MobileCore.o(pageName, va_page);
					}
				} else {
					Logger2.error("State ContextData: null ");
					MobileCore.o(pageName, null);
				}

				va_page.clear();
			}
		}
	}


}
