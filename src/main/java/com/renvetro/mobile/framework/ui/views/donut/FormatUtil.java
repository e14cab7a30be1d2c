/*
 * Static helpers that turn numbers into display strings using DecimalFormat patterns.
 */
package com.renvetro.mobile.framework.ui.views.donut;

import java.text.DecimalFormat;

public class FormatUtil {

	public static String formatAsset(double asset) {
		// Always gives two decimals with thousands grouping; no integer digit is forced, so 0.5
		// gives ".50".
		DecimalFormat df = new DecimalFormat("#,###.00");
		return df.format(asset);
	}
	
	public static String formatAssetWithPrefix(double asset,String currency){
		DecimalFormat df = new DecimalFormat(currency + " #,###.00");
		return df.format(asset);
	}

	public static String format2(double asset) {
		DecimalFormat df = new DecimalFormat("##.##");
		return df.format(asset);
	}
	
	public static String formatPersentage(double val){
		// The percent suffix multiplies by 100, so 0.1234 gives "12.34%".
		DecimalFormat df = new DecimalFormat("0.00%");
		return df.format(val);
	}

}
