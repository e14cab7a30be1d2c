/*
 * Builds the resource provider for a region by constructing CitiResourceProvider from the given
 * context and RegionID, and returns it typed as IResourceProvider.
 */
package app.di11

import android.content.Context
import com.zennotor.vcc.android.configuration.resources.CitiResourceProvider
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.RegionID

class ResourceProviderFactory {
    /**
     * Creates [CitiResourceProvider] which is the implementation of [IResourceProvider].
     */
    fun createResourceProvider(context: Context, regionID: RegionID): IResourceProvider {
        return CitiResourceProvider(context, regionID)
    }
}
