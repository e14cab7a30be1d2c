package app.server

import org.json.JSONObject
import yo.n_2

interface ServerContentApi {
    /**
     * The content for dynamicuri arrives through the returned n_2 as a JSONObject, not
     * synchronously.
     */
    fun getServerContent(dynamicuri: String): n_2<JSONObject>

}
