package cgw.content

import logging.Logger
import app.server.ServerContentApi
import app.interdiction.ApiService2
import io.reactivex.rxjava3.functions.Function
import com.renvetro.mobile.framework.content.network.service.CGWContentService
import com.google.gson.JsonObject
import org.json.JSONObject
import io.reactivex.rxjava3.core.Observable

internal class CgwContentRepository(
    private var serviceManager: ApiService2,
    private var cgwContentService: CGWContentService
) : ServerContentApi {

    /**
     * Any exception thrown while building the call is logged and handed to the subscriber as the
     * stream's error (ServerContentApi promises a stream, which its callers chain on directly).
     */
    override fun getServerContent(dynamicUri: String): Observable<JSONObject> {
        try {
            return serviceManager
                .fetchTagged(cgwContentService.getCGWServerContent(dynamicUri), "content")
                .map(JsonObjectConverter)
        } catch (ex: Exception) {
            Logger.error("CGW Content Exception->" + ex.message)
            return Observable.error(ex)
        }
    }

    /**
     * Re-parses the Gson tree's string form into an org.json object.
     */
    internal object JsonObjectConverter : Function<JsonObject, JSONObject> {
        override fun apply(t: JsonObject): JSONObject {
            return JSONObject(t.toString())
        }
    }
}
