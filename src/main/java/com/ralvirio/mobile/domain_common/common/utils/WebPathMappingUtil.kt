/*
 * Reads a bundled JSON asset whose top-level keys each hold an object, deserializes each object as
 * a WebPathMapping, and stores it in the shared map under its key; getWebPathMappingData must run
 * before map is read.
 */
package com.ralvirio.mobile.domain_common.common.utils

import android.app.Activity
import com.ralvirio.mobile.domain_common.common.utils.fileAssets.FileReaderUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import navigation2.WebPathMapping

class WebPathMappingUtil {
    companion object {
        /**
         * Stays empty until getWebPathMappingData runs; later runs overwrite same-named keys and
         * keep the others.
         */
        val map: MutableMap<String, WebPathMapping> = mutableMapOf()

        fun getWebPathMappingData(requireActivity: Activity) {
            val gson = Gson()

            val webPathsString = FileReaderUtil.getText(requireActivity, "CGWWebPathMapping.json")
            var webPathMappingsList = gson.fromJson(
                webPathsString, JsonObject::class.java
            )

            // For example, a top-level key "home" ends up as map["home"].
            for(child in webPathMappingsList.keySet()) {
                val mapping = gson.fromJson(webPathMappingsList.getAsJsonObject(child), WebPathMapping::class.java)
                map[child] = mapping
            }
        }
    }
}
