package network

import okhttp3.OkHttpClient

/**
 * The network access a library is given: the base address it calls and the HTTP client it calls
 * it with (see ApiClient.create).
 */
interface NetworkProvider2 {
    val endpoint: String
    val client: OkHttpClient
}
