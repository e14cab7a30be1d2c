/*
 * Declares two calls that both take a UserAvailabilityRequest: registerUser emits a
 * UserRegistrationResponse and checkUserAvailability emits a UserAvailabilityResponse, each
 * through an RxJava Observable.
 */
package app.cardactivation;

import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;

import io.reactivex.rxjava3.core.Observable;

public interface UserAvailabilityService {

    Observable<UserRegistrationResponse> registerUser(UserAvailabilityRequest userAvailabilityRequestData);

    Observable<UserAvailabilityResponse> checkUserAvailability(UserAvailabilityRequest userAvailabilityRequest);

}
