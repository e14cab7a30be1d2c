package selneto;

import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTRequest;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTResponse;

import yo.n_2;

public interface SelneToJwtApi {
    /**
     * Returns the JWT response for the request, emitted through n_2.
     */
    n_2<SelneToJWTResponse> fetchSelneToJwt(SelneToJWTRequest request);
}
