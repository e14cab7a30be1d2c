package app.interdiction;

import com.renvetro.mobile.framework.network.model.FlagState;

import reactive.Observable2;

public interface RemoteRequester {
    <T> Observable2<String> request(String url, ResponseChecker patient, FlagState consented);
}
