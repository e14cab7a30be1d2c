/*
 * Declares a network service that turns Retrofit calls into RxJava Observables or runs them
 * against an ApiCallbackObserver, plus accessors for its request, callback cache, base URL and
 * enabled state. Implementations supply only the abstract members. Every default method is a
 * one-line alias that forwards to fetchWithKey, enqueue, fetchOnce, getBaseUrl, buildRequest or
 * getCache, so changing one of those changes all of its aliases.
 */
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

    <T> void enqueue(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback);

    void setFallback(Function<String, Observable<?>> transformer);

    void clearAll();

    // The other names the repositories run a call by: with a cache key it becomes a stream
    // (fetchWithKey); with an observer it is enqueued (enqueue).

    default <T> Observable<T> executeObservable(Call<T> call, String cacheKey) {
        return fetchWithKey(call, cacheKey);
    }

    default <T> Observable<T> toObservable(Call<T> call, String cacheKey) {
        return fetchWithKey(call, cacheKey);
    }

    /**
     * This overloads the three-argument execute below: passing a callback picks enqueue instead of
     * fetchWithKey.
     */
    default <T> Observable<T> execute(Call<T> call, String cacheKey) {
        return fetchWithKey(call, cacheKey);
    }

    /**
     * Callback aliases return nothing; results reach the caller only through the observer given to
     * enqueue.
     */
    default <T> void executeWithObserver(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> void execute(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> void subscribe(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> void executeAndSubscribe(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> void executeWithCallback(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> Observable<T> executeRequest(Call<T> call, String cacheKey) {
        return fetchWithKey(call, cacheKey);
    }

    default <T> Observable<T> observe(Call<T> call, String cacheKey) {
        return fetchWithKey(call, cacheKey);
    }

    default <T> void executeRequestWithObserver(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> void executeWithKey(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    default <T> void fetchWithCallback(Call<T> call, String cacheKey, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
        enqueue(call, cacheKey, callback);
    }

    // The MFA / HRT flow works on the request on top of the stack: its screen name, request and
    // callback; it re-runs calls under that screen name, plainly or with interdiction handling.

    default String getCachedScreenName() {
        // Returns getBaseUrl, not a separately stored name, so it changes whenever the base URL
        // does.
        return getBaseUrl();
    }

    default Request getCachedRequest() {
        return buildRequest();
    }

    default ApiCallbackObserver<Observable<?>> getCallbackObserver() {
        // Exposes the same observer object that getCache returns.
        return getCache();
    }

    default <T> Observable<T> observeCall(Call<T> call, String cacheKey) {
        return fetchWithKey(call, cacheKey);
    }

    default <T> Observable<T> observeManagedCall(Call<T> call, String cacheKey) {
        // This is the only alias routed to fetchOnce rather than fetchWithKey, so it behaves as
        // fetchOnce does for the key.
        return fetchOnce(call, cacheKey);
    }
}
