/*
 * Shows two bottom sheets filled from an OfferCtaContent: a question with yes and no buttons, and
 * an alert with a close button. Each button handler dismisses its sheet first and then, where a
 * listener is wired, passes true to it. The question's secondary button only dismisses, so the
 * listener is not called when the user declines.
 */
package app.dashboard.ui;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.view.View;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;

public class CMOffersDialogs {

    private static void onQuestionPrimaryClicked(CitiBottomSheet bottomSheet, Consumer<Boolean> listener, View view) {
        bottomSheet.dismiss();
        // Consumer.accept is declared to throw Throwable, so the call is wrapped. An Exception
        // from the listener is dropped here, and any other Throwable is rethrown inside a
        // RuntimeException.
        try {
            listener.accept(true);
        } catch (Exception ex) {

        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void onQuestionSecondaryClicked(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    private static void onAlertSecondaryClicked(CitiBottomSheet bottomSheet, Consumer<Boolean> listener, View view) {
        bottomSheet.dismiss();
        try {
            listener.accept(true);
        } catch (Exception ex) {

        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void showQuestionSheet(Context context, CMOffersModel.OfferCtaContent offerCtaContent, Consumer<Boolean> listener) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        bottomSheet.createBottomSheet("QUESTION", offerCtaContent.getHeader(), offerCtaContent.getBodyContent(), -1, offerCtaContent.getYes(), offerCtaContent.getNo());
        bottomSheet.show();
        bottomSheet.setPrimaryButtonClickListener((view) -> onQuestionPrimaryClicked(bottomSheet, listener, view));
        bottomSheet.setSecondaryButtonClickListener((view) -> onQuestionSecondaryClicked(bottomSheet, view));
    }

    /**
     * Uses the success header and body rather than the question texts and passes an empty primary
     * label. Only the secondary (close) button is wired; it dismisses the sheet and then calls the
     * listener with true.
     */
    public static void showAlertSheet(Context context, CMOffersModel.OfferCtaContent offerCtaContent, Consumer<Boolean> listener) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        bottomSheet.createBottomSheet("ALERT", offerCtaContent.getSuccessHeader(), offerCtaContent.getSuccessBodyContent(), 2131232805, "", offerCtaContent.getClose());
        bottomSheet.show();
        bottomSheet.setSecondaryButtonClickListener((view) -> onAlertSecondaryClicked(bottomSheet, listener, view));
    }
}
