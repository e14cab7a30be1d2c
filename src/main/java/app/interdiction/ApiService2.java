package app.interdiction;

import support.ApiCallbackObserver;

import app.context2.LoggerSink;

import functions.Function5;

import okhttp3.Request;

import retrofit2.d_2;

import reactive.FallbackSource;
import reactive.Observable2;

public interface ApiService2 {
    void addInterceptor(LoggerSink interceptor);

    Request buildRequest();

    ApiCallbackObserver<Observable2<?>> getCache();

    String getBaseUrl();

    boolean isEnabled();

    <T> Observable2<T> fetch(d_2<T> call);

    <T> Observable2<T> fetchCached(d_2<T> call);

    <T> Observable2<T> fetchFresh(d_2<T> call);

    <T> Observable2<T> fetchOnce(d_2<T> call, String cacheKey);

    <T> Observable2<T> fetchTagged(d_2<T> call, String tag);

    <T> Observable2<T> fetchWithKey(d_2<T> call, String cacheKey);

    <T> void fetchWithObserver(d_2<T> call, String cacheKey, ApiCallbackObserver<? extends FallbackSource<?>> callback);

    void setTransformer(Function5<String, Observable2<?>> transformer);

    void clearAll();
}
