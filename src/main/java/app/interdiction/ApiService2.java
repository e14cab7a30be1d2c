package app.interdiction;

import support.ApiCallbackObserver;

import app.context2.LoggerSink;

import io.reactivex.rxjava3.functions.Function;

import okhttp3.Request;

import retrofit2.Call;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

public interface ApiService2 {
    void addInterceptor(LoggerSink interceptor);

    Request buildRequest();

    ApiCallbackObserver<Observable<?>> getCache();

    String getBaseUrl();

    boolean isEnabled();

    <T> Observable<T> fetch(Call<T> call);

    <T> Observable<T> fetchCached(Call<T> call);

    <T> Observable<T> fetchFresh(Call<T> call);

    <T> Observable<T> fetchOnce(Call<T> call, String cacheKey);

    <T> Observable<T> fetchTagged(Call<T> call, String tag);

    <T> Observable<T> fetchWithKey(Call<T> call, String cacheKey);

    <T> void fetchWithObserver(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback);

    void setTransformer(Function<String, Observable<?>> transformer);

    void clearAll();
}
