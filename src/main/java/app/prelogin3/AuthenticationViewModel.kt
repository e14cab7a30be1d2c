/*
 * Loads the "authentication" JSON through ContentApi, merges it into the inherited dataMap and
 * signals success on authenticationResult. Callers run fetchAuthentication and observe
 * authenticationResult, which this class only posts true to, after a successful merge; failures
 * are logged or dropped.
 */
package app.prelogin3

import app.content.ContentApi
import common.LiveEvent
import app.logging2.Logger2
import com.renvetro.mobile.framework.content.exception.CitiContentException
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import io.reactivex.rxjava3.observers.DisposableObserver
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class AuthenticationViewModel @Inject constructor(
    mContentManager: ContentApi
) : BaseViewModel() {
    private val contentManager: ContentApi = mContentManager
    val authenticationResult: LiveEvent<Boolean> = LiveEvent()

    fun fetchAuthentication() {
        try {
            contentManager.fetchJson("authentication").subscribe(object :
                DisposableObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    try {
                        // Takes the object under "content" when present, else the whole reply:
                        // {"content":{"a":1}} merges {"a":1}; a "content" value that is not an
                        // object throws JSONException.
                        dataMap.putAll(CommonBaseViewModel.toNestedMap(if (jsonObject.has("content")) jsonObject.getJSONObject("content") else jsonObject))
                        authenticationResult.post(true)
                    } catch (exception: JSONException) {
                        exception.message?.let { Logger2.error(it) }
                    }
                    // Disposing after the first item means any later emissions are ignored.
                    dispose()
                }

                // Stream errors are neither logged nor posted.
                override fun onError(e: Throwable) {
                    dispose()
                }

                override fun onComplete() {
                    dispose()
                }
            })
        } catch (e: JSONException) {
            e.message?.let { Logger2.error(it) }
        } catch (e: CitiContentException) {
            e.message?.let { Logger2.error(it) }
        }
    }
}
