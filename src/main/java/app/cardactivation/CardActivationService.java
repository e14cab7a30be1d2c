/*
 * Declares the card activation calls. initCardActivation and getCardInfo return RxJava Observables
 * that the caller subscribes to. validateCard returns nothing and instead takes three callbacks: a
 * response Consumer, a Throwable Consumer and an Action, in the order RxJava uses for next, error
 * and completion handlers.
 */
package app.cardactivation;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;

import io.reactivex.rxjava3.core.Observable;

public interface CardActivationService {

    Observable<InitCardActivationResponse> initCardActivation(InitCardActivationRequest cardActivationRequestData);

    void validateCard(ValidateCardRequest validateCardRequest, Consumer<ValidateCardResponse> accept, Consumer<Throwable> accept2, Action accept3);

    Observable<GetCardInfoResponse> getCardInfo(GetCardInfoRequest getCardInfoRequest);

}
