/*
 * Loads a template URL through the template Retrofit service and emits the response body as one
 * String via the shared fetchFresh adapter.
 */
package ota.template;

import app.cache.ContentLoader;

import app.interdiction.ApiService2;

import com.renvetro.mobile.framework.cache.network.service.ITemplateRetrofitService;

import io.reactivex.rxjava3.core.Observable;

public class TemplateFetcher implements ContentLoader {

    private ApiService2 callAdapter;
    private ITemplateRetrofitService templateService;

    public TemplateFetcher(ApiService2 callAdapter, ITemplateRetrofitService templateService) {
        this.callAdapter = callAdapter;
        this.templateService = templateService;
    }

    @Override
    public Observable<String> loadContent(String url) {

        try {
            // getResourceFor runs here, before subscription, so a failure building the call lands
            // in the catch below.
            return callAdapter.fetchFresh(templateService.getResourceFor(url)).map((result) -> {
                        // string() reads the whole body into memory and closes it.
                        return result.string();
                    }
            );

        } catch (Exception e) {
            // Returns null instead of an Observable when the call cannot be built, so callers
            // must handle null.
            e.printStackTrace();
        }
        return null;
    }
}
