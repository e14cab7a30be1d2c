package selneto;

import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTRequest;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTResponse;

import io.reactivex.rxjava3.core.Observable;

public interface SelneToJwtApi {
    /**
     * Returns the JWT response for the request, emitted through Observable.
     */
    Observable<SelneToJWTResponse> fetchSelneToJwt(SelneToJWTRequest request);
}
