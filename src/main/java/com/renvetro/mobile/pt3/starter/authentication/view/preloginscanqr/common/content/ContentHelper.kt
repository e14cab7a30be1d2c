/*
 * Fetches one content page for a module and page name fixed at construction, delegating to the
 * injected factory. It flattens the ApiResult so callers see either the parsed model or null.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content

import javax.inject.Inject
import result.ApiResult
import viewmodelfactory.ViewModelFactory

class ContentHelper @Inject constructor(
    private val module: String,
    private val page: String,
    private val contentManager: ViewModelFactory
) {
    /**
     *
     *@param model -> Class of the model to be returned in the success
     *
     */
    suspend fun <T> getContentPage(model: Class<T>): T? {
        // Any failure becomes null and its ErrorState is dropped here, so callers cannot tell a
        // missing page from a parse error.
        return when(val result = contentManager.getContentPage(module, page, model)){
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> null
        }
    }
}
