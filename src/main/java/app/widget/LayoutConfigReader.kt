/*
 * Loads a JSON asset with Gson into small and medium layout lists and returns the list that the
 * layout argument names. Each returned entry is mutated so that it carries a full URL made by
 * prefixing a fixed base to its relative path.
 */
package app.widget

import android.content.Context

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.BufferedReader

class LayoutConfigReader {
    fun readLayouts(context: Context, filePath: String, layout: String): List<LayoutType>? {

        // Reads the whole asset into memory; a missing file throws here, and nothing catches it.
        val result = context.assets.open(filePath).bufferedReader().use(BufferedReader::readText)

        val layoutTypes: LayoutTypes = Gson().fromJson(result, LayoutTypes::class.java)

        // Only the exact string layout_small selects the small list. Any other value selects the
        // medium list, and a list absent from the JSON gives null.
        val layoutTypeAttributes: List<LayoutType>? =
            if (layout == "layout_small") layoutTypes.layoutSmall else layoutTypes.layoutMedium

        // Build the absolute deep link from the configured relative path
        layoutTypeAttributes?.forEach {
            it.ixtenexAbsolutURL = "https://mobile.bank.example/GMP/JSO/presignon/deeplink.action" + it.ixtenexRelativeURL
        }

        return layoutTypeAttributes
    }

    data class LayoutTypes(
        @SerializedName("layout_small")
        val layoutSmall: List<LayoutType>? = null,
        @SerializedName("layout_medium")
        val layoutMedium: List<LayoutType>? = null
    ) {
        override fun toString(): String {
            return "LayoutTypes(layoutSmall=$layoutSmall, layoutMedium=$layoutMedium)"
        }
    }

    /**
     * An empty relative path leaves the absolute URL equal to the base alone.
     */
    data class LayoutType(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("ixtenexURL")
        val ixtenexRelativeURL: String = "",
        var ixtenexAbsolutURL: String = ""
    ) {
        override fun toString(): String {
            return "LayoutTypeAttribut(title=$title, icon=$icon, ixtenexRelativeURL=$ixtenexRelativeURL, ixtenexAbsolutURL=$ixtenexAbsolutURL)"
        }
    }


}
