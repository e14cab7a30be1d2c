package app.security.api;

import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;

import app.network.request3.TokenRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * All three lookups take a TokenRequest and return an Observable of the same response type. Only the
 * method chosen differs.
 */
public interface EvnoRenService {

    public Observable<RetrieveEvnoRenResponse> retrieveEvnoRen(TokenRequest evnoRenRequest);

    public Observable<RetrieveEvnoRenResponse> retrieveEvnoRenByCard(TokenRequest creditCardEvnoRenRequest);

    public Observable<RetrieveEvnoRenResponse> retrieveEvnoRenForAccount(TokenRequest evnoRenRequest);

    /** The security switch screen's name for {@link #retrieveEvnoRen}: it disables the customer's authentication. */
    default Observable<RetrieveEvnoRenResponse> disableEvnoRen(TokenRequest evnoRenRequest) {
        return retrieveEvnoRen(evnoRenRequest);
    }
}
