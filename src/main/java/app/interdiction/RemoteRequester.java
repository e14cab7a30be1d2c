/*
 * Requests a URL as String Observable, gated by checker and flags.
 */
package app.interdiction;

import com.renvetro.mobile.framework.network.model.FlagState;

import io.reactivex.rxjava3.core.Observable;

public interface RemoteRequester {
    <T> Observable<String> request(String url, ResponseChecker patient, FlagState consented);
}
