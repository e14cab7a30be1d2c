package app.cardactivation;

import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;

import reactive.Observable2;

public interface UserAvailabilityService {

    /**
     * Takes the same request type as checkUserAvailability but responds with a
     * UserRegistrationResponse.
     */
    Observable2<UserRegistrationResponse> registerUser(UserAvailabilityRequest userAvailabilityRequestData);

    Observable2<UserAvailabilityResponse> checkUserAvailability(UserAvailabilityRequest userAvailabilityRequest);

}
