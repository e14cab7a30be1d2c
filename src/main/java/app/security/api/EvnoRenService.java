package app.security.api;

import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;

import app.network.request3.TokenRequest;

import yo.n_2;

/**
 * All three lookups take a TokenRequest and return an n_2 of the same response type. Only the
 * method chosen differs.
 */
public interface EvnoRenService {

    public n_2<RetrieveEvnoRenResponse> retrieveEvnoRen(TokenRequest evnoRenRequest);

    public n_2<RetrieveEvnoRenResponse> retrieveEvnoRenByCard(TokenRequest creditCardEvnoRenRequest);

    public n_2<RetrieveEvnoRenResponse> retrieveEvnoRenForAccount(TokenRequest evnoRenRequest);

    /** The security switch screen's name for {@link #retrieveEvnoRen}: it disables the customer's authentication. */
    default n_2<RetrieveEvnoRenResponse> disableEvnoRen(TokenRequest evnoRenRequest) {
        return retrieveEvnoRen(evnoRenRequest);
    }
}
