package app.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;

import io.reactivex.rxjava3.core.Observable;

public interface ActivateNowApi {
  /**
   * One request per call; its response comes back wrapped in Observable.
   */
  Observable<ActivateNowResponse> activateNow(ActivateNowRequest activateNowRequest);
}
