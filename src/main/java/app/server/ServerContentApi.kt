package app.server

import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable

interface ServerContentApi {
    /**
     * The content for dynamicuri arrives through the returned Observable as a JSONObject, not
     * synchronously.
     */
    fun getServerContent(dynamicuri: String): Observable<JSONObject>

}
