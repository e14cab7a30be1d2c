package com.zennotor.vcc.shared.configuration

import android.text.Spanned
import com.zennotor.vcc.android.rest.ResourcesDTO

/**
 * Texts shown to the user, looked up by key (an ApplicationTextResourcesKey, a custom key, a
 * server-exception or status-code key) in the server's text resources.
 */
interface ITextResourcesProvider {
    fun getSpanned(key: Any?, vararg args: Any): Spanned

    fun getText(key: Any?, vararg args: Any): String

    fun printTextResources()

    fun setTextResources(resources: ResourcesDTO?)

    fun truncate(text: String?, maxLength: Int, suffix: String): String
}
