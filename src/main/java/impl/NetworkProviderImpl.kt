package impl

import network.NetworkProvider2
import okhttp3.OkHttpClient

/** Holds the base address and the client that ApiClient built for it. */
class NetworkProviderImpl(
    override val endpoint: String,
    override val client: OkHttpClient,
) : NetworkProvider2
