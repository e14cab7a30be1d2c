/*
 * Loads login screen content from ContentApi and puts it into observable maps that data binding
 * can read. Construction at once fetches the "prelogin" module into mPreloginContent, while the
 * "authentication" module is fetched into authenticationContent only after loadAuthentication is
 * called. Each fetch subscribes a success callback that merges the parsed JSON into its map, fires
 * the matching LiveEvent with true and then disposes its own subscription; failures only reach the
 * logger.
 */
package app.auth.content

import io.reactivex.rxjava3.functions.Consumer
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import app.content.ContentApi
import common.LiveEvent
import app.logging2.Logger2
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import org.json.JSONObject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

open class AuthContentViewModel @Inject constructor(val contentManager: ContentApi) : LoginBaseViewModel() {
    val preloginLoaded = LiveEvent<Boolean>()
    val authenticationLoaded = LiveEvent<Boolean>()

    /**
     * Stays empty until a loadAuthentication fetch succeeds; each later successful fetch merges
     * into it rather than replacing it.
     */
    val authenticationContent : ObservableMap<String, ObservableMap<String, String>> = ObservableArrayMap()

    init {
        loadPrelogin()
    }
    private fun loadPrelogin() {
        loadContent("prelogin", preloginLoaded, mPreloginContent)
    }

    private fun loadContent(
        moduleName: String,
        contentLoadedEvent: LiveEvent<Boolean>,
        map: ObservableMap<String, ObservableMap<String, String>>
    ) {
        // Each load gets its own CompositeDisposable, which the success callback disposes once its content has
        // arrived.
        val disposables : CompositeDisposable = CompositeDisposable()
        disposables.add(contentManager.fetchJson(moduleName).subscribe(
                ContentSuccessCallback(
                    map, contentLoadedEvent, disposables)
            , ContentErrorCallback))
    }

    fun loadAuthentication() {
        loadContent("authentication", authenticationLoaded, authenticationContent)
    }

    private class ContentSuccessCallback(
        private val map: ObservableMap<String, ObservableMap<String, String>>,
        private val contentLoadedEvent: LiveEvent<Boolean>,
        private val disposables : CompositeDisposable
    ) : Consumer<JSONObject> {
        override fun accept(objects: JSONObject) {
            handleContent(objects)
        }

        private fun handleContent(objects: JSONObject) {
            // A payload wrapped as {"content": {...}} is unwrapped one level, so {"content":
            // {"login": {...}}} and {"login": {...}} both hand the same object to toNestedMap.
            val elementsJSONObject = if (objects.has("content")) objects.getJSONObject("content") else objects
            val nestedMap = CommonBaseViewModel.toNestedMap(elementsJSONObject)
            // putAll overwrites keys that are already present and keeps all others, so a repeated
            // load updates entries without clearing old ones.
            map.putAll(nestedMap)
            contentLoadedEvent.setValue(true)
            disposables.dispose()
        }
    }

    private object ContentErrorCallback : Consumer<Throwable> {
        override fun accept(t : Throwable) {
            logError(t)
        }

        private fun logError(e : Throwable) {
            // A Throwable without a message is not logged at all, and on any error the LiveEvent
            // is never set.
            e.message?.let {
                Logger2.error(it)
            }
        }
    }
}
