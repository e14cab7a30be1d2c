/*
 * Starts the login, PIN-creation and user-registration screens from a CreatePinActivity, and shows
 * error bottom sheets on top of it. Each navigation method builds an explicit Intent on the held
 * activity, adds its extras under fixed keys and starts it. showError may first replace the
 * exception's content, then builds the sheet and shows it.
 */
package app.navigation6;

import android.content.Intent;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.cardregistration.view.activity.UserRegisterationActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.createpin.view.activity.CreatePinActivity;

import javax.inject.Inject;

public class CreatePinNavigationController extends BaseNavigationControllerImpl {

    private final CreatePinActivity activity;

    @Inject
    public CreatePinNavigationController(CreatePinActivity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected int getContainerId() {
        // Returns 0 as the container id; every navigation method in this class starts a new
        // activity rather than swapping content inside this one.
        return 0;
    }

    public void openLogin(String username) {
        Intent openPage = new Intent(activity, LoginActivity.class);
        // LoginActivity gets the username under "userid" and a fixed screen name, so callers only
        // supply the username, which may be null.
        openPage.putExtra("userid", username);
        openPage.putExtra("screenName", "LOGIN_SCREEN");
        activity.startActivity(openPage);
    }

    /**
     * The response can go straight into putExtra only because ValidateCardResponse is Serializable
     * or Parcelable; the same activity class is started again with the new response and flag.
     */
    public void openCreatePin(ValidateCardResponse response, boolean isNewUser) {
        Intent openPage = new Intent(activity, CreatePinActivity.class);
        openPage.putExtra("gmob_reg_accDetailsValidate", response);
        openPage.putExtra("newuser", isNewUser);
        activity.startActivity(openPage);
    }

    public void openUserRegistration(ValidateCardResponse response, boolean isNewUser) {
        Intent openPage = new Intent(activity, UserRegisterationActivity.class);
        // Registration reads the same kind of response under a different key than PIN creation, so
        // each target screen must use its own key.
        openPage.putExtra("gmob_reg_checkAvailability", response);
        openPage.putExtra("newuser", isNewUser);
        activity.startActivity(openPage);
    }

    public void showError(BaseException be) {
        // Only code "101", in any letter case, swaps the content for the create-PIN error string;
        // any other code keeps its own content. getCode() must not return null, since it is called
        // on directly.
        if (be.getCode().equalsIgnoreCase("101")) {
            be.setContent(activity.getString(R.string.create_pin_error));
        }
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(activity);
        citiBottomSheet.createBottomSheet("ERROR", be.getTitle(), be.getContent(), R.drawable.icon_error, "", activity.getString(R.string.ok));
        // OK is passed as the secondary button, and its listener only dismisses the sheet; no
        // navigation follows an error.
        citiBottomSheet.setSecondaryButtonClickListener(v -> citiBottomSheet.dismiss());
        citiBottomSheet.show();
    }
}
