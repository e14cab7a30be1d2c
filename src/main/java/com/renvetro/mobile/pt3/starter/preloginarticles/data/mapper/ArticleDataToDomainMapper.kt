/*
 * Turns a list of content-API article items into pre-login tiles, after first loading the
 * "PreloginBanner" string map that tile mapping needs for placeholder text. mapFrom starts the
 * fetch and suspends on the contentLoaded flag, which the Rx observer sets. It then maps each item
 * using the filled map and drops tiles whose kind is unknown. The string map and the flag are
 * shared by all calls on the same instance.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.data.mapper

import androidx.databinding.ObservableArrayMap
import api.model.DataItem
import app.content.ContentApi
import app.logging2.Logger2
import com.renvetro.mobile.framework.content.exception.CitiContentException
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import fund.prelogin.ui.PreloginTile
import fund.prelogin.ui.TileType2
import io.reactivex.rxjava3.observers.DisposableObserver
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

class ArticleDataToDomainMapper @Inject constructor(
    mContentManager: ContentApi
) {
    private val contentManager = mContentManager
    private val preloginContent = ObservableArrayMap<String, String>()
    /**
     * Set to true by every observer callback and never set back to false, so only the first
     * mapFrom call on an instance waits for content.
     */
    private val contentLoaded = MutableStateFlow(false)

    private fun fetchPreloginContent(){
        try {
            contentManager.getContent(
                "prelogin",
                "PreloginBanner"
            ).subscribe(object : DisposableObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    try {
                        preloginContent.putAll(
                            CommonBaseViewModel.toStringMap(
                                jsonObject
                            )
                        )
                        contentLoaded.value = true
                    }
                    catch (e: JSONException) {
                        Logger2.error("Error in fetching content for Prelogin user registration Module")
                        contentLoaded.value = true
                    }
                    // Disposing after the first emission means at most one JSON object is merged
                    // per fetch, and a failed parse still releases anything waiting.
                    dispose()
                }

                override fun onError(t: Throwable) {
                    contentLoaded.value = true
                    dispose()
                }

                override fun onComplete() {
                    contentLoaded.value = true
                    dispose()
                }

            })
        }
        catch (e: JSONException) {
            Logger2.error("Error in fetching content for Prelogin user registration Module")
        } catch (e: CitiContentException) {
            Logger2.error("Error in fetching content for Prelogin user registration Module")
        }
    }

    suspend fun mapFrom(fromModel: List<DataItem>):List<PreloginTile>{
        fetchPreloginContent()
        // Suspends until the prelogin content has been loaded
        contentLoaded.first { it }
        return fromModel.map { mapToArticle(it,preloginContent) }.filter{ it.type !is TileType2.Unknown }
    }
}
