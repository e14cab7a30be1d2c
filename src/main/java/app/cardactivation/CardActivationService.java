package app.cardactivation;

import reactive.functions.Action;
import reactive.functions.Consumer2;

import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;

import reactive.Observable2;

/**
 * initCardActivation and getCardInfo return observables of their responses.
 */
public interface CardActivationService {

    Observable2<InitCardActivationResponse> initCardActivation(InitCardActivationRequest cardActivationRequestData);

    /**
     * Returns nothing. The response, any Throwable and completion arrive only through the three
     * callbacks passed in.
     */
    void validateCard(ValidateCardRequest validateCardRequest, Consumer2<ValidateCardResponse> accept, Consumer2<Throwable> accept2, Action accept3);

    Observable2<GetCardInfoResponse> getCardInfo(GetCardInfoRequest getCardInfoRequest);

}
