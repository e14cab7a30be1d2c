/*
 * Turns a card registration response into one navigation step, choosing the screen from the card
 * status, the internet banking flag and the PIN change flag. route also records the card id in the
 * key-value store and keeps the user name in a static field. routeValidatedCard later reads that
 * field when it opens the activate-card screen. toValidateCardResponse builds the
 * ValidateCardResponse that the card PIN and card activated screens receive.
 */
package app.registration;

import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;

import java.util.ArrayList;

public class RegistrationRouter {

    /**
     * Shared by all callers and overwritten by each route call. It stays null until route has run,
     * so routeValidatedCard passes null in that case.
     */
    public static String userName;

    public static void route(NGAUserRegistrationResponse response, IKeyValueStore keyValueStore, LoginNavigationControllerImpl navigationController) {
        try {
            // A null response fails here with a NullPointerException, which the catch below logs,
            // so no screen opens.
            keyValueStore.storeItem("cardId", response.getCardId());

            // read all the flags
            String cardStatus = response.getCardStatus();
            boolean isInternetBankingCustomerFlag = response.isInternetBankingCustomerFlag();
            boolean isPinChangeRequiredFlag = response.isPinChangeRequiredFlag();
            userName = response.getUserName();

            ValidateCardResponse validateCardResponse = toValidateCardResponse(response);

            // For a status of activated or inactive without internet banking, a required PIN
            // change opens the card PIN screen and otherwise the card activated screen opens. All
            // status comparisons ignore case.
            if ((
                    cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusActivated) || cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusInactive))
                    &&
                    !isInternetBankingCustomerFlag
            ) {
//              if card status indicates that the card PIN needs to be changed
                if (isPinChangeRequiredFlag) {
//                  navigate to card PIN
                    navigationController.openCardPin(true, validateCardResponse);
                } else {
//                  navigate to card activated
                    navigationController.openCardActivatedWithResponse(true, validateCardResponse);
                }
            } else if ((
                    cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusActivated) || cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusInactive))
                    &&
                    isInternetBankingCustomerFlag
            ) {
//              if card status indicates that the card PIN needs to be changed
                if (isPinChangeRequiredFlag) {
//                  navigate to card PIN
                    navigationController.openCardPin(true, validateCardResponse);
                } else {
                    // With internet banking and no PIN change, the user goes to activate-card with
                    // the stored user name. For example, status "INACTIVE" with banking true and
                    // PIN change false lands here.
                    navigationController.openActivateCard(userName);
                }
            } else if (cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusActive) && !isInternetBankingCustomerFlag) {
                // statusActive skips the PIN check entirely: without internet banking it shows
                // card activated, and with it the activate-card screen. Any other status matches
                // no branch, so nothing opens.
                navigationController.openCardActivatedWithResponse(true, validateCardResponse);
            } else if (cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusActive) && isInternetBankingCustomerFlag) {
                navigationController.openActivateCard(userName);
            }
        } catch (NullPointerException nsee) {
            // Any failure, such as a null card status, is only logged. The caller gets no signal
            // and no navigation happens.
            Logger2.error("Null Pointer Exeption: " + nsee.getMessage());
        } catch (Exception e) {
            Logger2.error("Exception: " + e.getMessage());
        }
    }

    /**
     * Uses the same status split as route, but with no PIN check and no catch, and it passes the
     * caller's isSdkManagedFlow through. statusActive and any other status open nothing, and a
     * null status throws to the caller.
     */
    public static void routeValidatedCard(boolean isSdkManagedFlow, ValidateCardResponse validatedCardResponse, LoginNavigationControllerImpl navigationController) {
        String cardStatus = validatedCardResponse.getStatus();
        boolean internetBankingCustomer = validatedCardResponse.isInternetBankingCustomer();

        if((cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusActivated) || cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusInactive))
                &&
                !internetBankingCustomer
        ){
            navigationController.openCardActivatedWithResponse(isSdkManagedFlow, validatedCardResponse);
        } else if ((cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusActivated) || cardStatus.equalsIgnoreCase(Constants.OdysseyConstants.statusInactive))
                &&
                internetBankingCustomer)
        {
            navigationController.openActivateCard(userName);
        }
    }

    private static ValidateCardResponse toValidateCardResponse(NGAUserRegistrationResponse response) {
        ValidateCardResponse validateCardResponse = new ValidateCardResponse();
        validateCardResponse.setStatus(response.getCardStatus());
        // CVV2 presence is always set to true. A single RegUserFields entry carries the PIN change
        // flag as "Y" or "N".
        validateCardResponse.setCVV2Present(true);
        validateCardResponse.setInternetBankingCustomer(response.isInternetBankingCustomerFlag());

        ArrayList<RegUserFields> regUserFields = new ArrayList<>();
        RegUserFields model = new RegUserFields();
        String setupPINSupportd = response.isPinChangeRequiredFlag() ? "Y" : "N";
        model.setSetupPINSupportd(setupPINSupportd);

        regUserFields.add(model);

        validateCardResponse.setRegUserFields(regUserFields);
        validateCardResponse.setDisplayCardNumber(response.getDisplayCardNumber());

        return validateCardResponse;
    }

    public static void openLoginScreen(LoginNavigationControllerImpl navigationController) {
        // Only delegates to backToLogin. The static userName keeps its last value.
        navigationController.backToLogin();
    }
}
