/*
 * Gson target for a list of focus themes, each with a priority, a code and a description. Only the
 * code has a getter.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MFThemeResponse extends AccountDetails2 {


    @Expose
    @SerializedName("focusThemes")
    private List<FocusTheme> focusThemes = null;

    public List<FocusTheme> getFocusThemes() {
        return focusThemes;
    }

    public static class FocusTheme {
        @Expose
        @SerializedName("themePriority")
        private int themePriority;
        @Expose
        @SerializedName("themeCode")
        private String themeCode;
        @Expose
        @SerializedName("themeDescription")
        private String themeDescription;

        public String getThemeCode() {
            return themeCode;
        }
    }
}
