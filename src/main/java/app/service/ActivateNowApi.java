package app.service;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;

import yo.n_2;

public interface ActivateNowApi {
  /**
   * One request per call; its response comes back wrapped in n_2.
   */
  n_2<ActivateNowResponse> activateNow(ActivateNowRequest activateNowRequest);
}
