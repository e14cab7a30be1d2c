/*
 * A FileProvider for the paths in its XML resource, which runs ProviderInitializer on itself
 * before the base class finishes creating it.
 */
package com.moengage.core.internal.storage.providers

import androidx.annotation.Keep
import androidx.core.content.FileProvider
import app.bootstrap.ProviderInitializer
import com.moengage.core.R

@Keep
internal class MoEngageFileProvider :
    FileProvider(R.xml.moengage_file_path) {
    override fun onCreate(): Boolean =
        ProviderInitializer.initFromProvider(this).run { super.onCreate() }
}
