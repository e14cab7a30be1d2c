/*
 * Loads the prelogin menu config from an asset JSON file into preloginMenuData, then resolves each
 * quick-action button's imageSrc to a drawable resource id.
 */
package com.ralvirio.mobile.domain_common.common.utils

import android.content.Context
import com.google.gson.Gson
import app.logging2.Logger2

class NGPreloginMenuManager {
    var preloginMenuData: NGPreloginMenuData = NGPreloginMenuData(emptyList(), emptyList())

    fun fetchButtonsConfig(context: Context, filePath: String) {
        try {
            val inputStream = context.assets.open(filePath)
            val jsonString = inputStream.bufferedReader().use { it.readText() }
            preloginMenuData = Gson().fromJson(jsonString, NGPreloginMenuData::class.java)
            // Only quick-action buttons get resolved ids; getIdentifier yields 0 when no drawable
            // with that name exists.
            preloginMenuData = preloginMenuData.copy(
                quickActionBtnData = preloginMenuData.quickActionBtnData.mapIndexed { _, data: ButtonConfigData ->
                    val resolvedId = context.resources.getIdentifier(data.imageSrc, "drawable", context.packageName)
                    data.copy(imageResId = resolvedId)
                }
            )
        } catch (e: Exception) {
            // Failures are only logged; if the asset cannot be read or parsed, preloginMenuData
            // keeps its previous value.
            Logger2.error("Error in reading JSON")
        }
    }
}
