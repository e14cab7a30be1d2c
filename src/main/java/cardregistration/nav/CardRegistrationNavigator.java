/*
 * Moves the card-registration flow between screens and shows its errors. It builds explicit
 * Intents for the create-PIN, login and user-registration activities and starts them from the held
 * activity context. Extra keys, and one extra value, come from StringIndexer lookups, so the code
 * that sends an extra and the code that reads it must agree on the indexed key. Before a bottom
 * sheet is shown, showError rewrites the error content for two codes.
 */
package cardregistration.nav;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.cardregistration.view.activity.CardRegistrationActivity;
import com.renvetro.mobile.pt3.starter.cardregistration.view.activity.UserRegisterationActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.createpin.view.activity.CreatePinActivity;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;

public class CardRegistrationNavigator extends BaseNavigationControllerImpl {

    /**
     * The activity passed at construction, used for Intents, resource strings and the bottom
     * sheet. Because it is an Activity context, it can start activities without a new-task flag.
     */
    private final Context context;

    /**
     * Injection entry point: the activity serves both as the base controller's host and as the
     * local context.
     */
    @Inject
    public CardRegistrationNavigator(CardRegistrationActivity activity) {
        super(activity);
        context = activity;
    }

    /**
     * Lets code holding any BaseActivity build a navigator by hand, wired the same way as the
     * injected constructor.
     */
    public CardRegistrationNavigator(BaseActivity activity) {
        super(activity);
        context = activity;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    public void navigateToCreatePin(ValidateCardResponse response, boolean isEditUserProfileFlow) {
        Intent intent = new Intent(context, CreatePinActivity.class);
        intent.putExtra(StringIndexer._getString("1375"), response);
        intent.putExtra(StringIndexer._getString("1376"), isEditUserProfileFlow);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as navigateToCreatePin, but its keys come from different
     * StringIndexer entries, so the method chosen decides which keys the create-PIN screen
     * receives.
     */
    public void navigateToCreatePinWithResponse(ValidateCardResponse response, boolean isEditUserProfileFlow) {
        Intent intent = new Intent(context, CreatePinActivity.class);
        intent.putExtra(StringIndexer._getString("1377"), response);
        intent.putExtra(StringIndexer._getString("1378"), isEditUserProfileFlow);
        context.startActivity(intent);
    }

    public void navigateToLogin(String userName, boolean isEditUserProfileFlow) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(StringIndexer._getString("1379"), userName);
        intent.putExtra(StringIndexer._getString("1380"), isEditUserProfileFlow);
        // Unlike the other extras, both the key and the value of this one come from StringIndexer.
        intent.putExtra(StringIndexer._getString("1381"), StringIndexer._getString("1382"));
        context.startActivity(intent);
    }

    public void navigateToUserRegistration(ValidateCardResponse cardResponse, boolean isEditUserProfile) {
        Intent intent = new Intent(context, UserRegisterationActivity.class);
        intent.putExtra(StringIndexer._getString("1383"), cardResponse);
        intent.putExtra(StringIndexer._getString("1384"), isEditUserProfile);
        context.startActivity(intent);
    }

    private static void dismissSheet(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    public void showError(BaseException error) {
        // Matches case-insensitively; a null code throws NullPointerException here before any
        // sheet is shown.
        if (error.getCode().equalsIgnoreCase(StringIndexer._getString("1385")))
            error.setContent(context.getString(R.string.http_504_message));
        // Exact-case match checked after the first one, so if both matched, the message from the
        // inherited mErrorHandler replaces the 504 text.
        if (error.getCode().equals(StringIndexer._getString("1386"))) {
            error.setContent(mErrorHandler.getErrorMessage(error.getCode()));
        }
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        bottomSheet.createBottomSheet(StringIndexer._getString("1387"), error.getTitle(), error.getContent(), R.drawable.logo_small
                , StringIndexer._getString("1388"), context.getString(R.string.ok));
        // The secondary button only dismisses the sheet.
        bottomSheet.setSecondaryButtonClickListener((View v) -> dismissSheet(bottomSheet, v));
        bottomSheet.show();
    }
}
