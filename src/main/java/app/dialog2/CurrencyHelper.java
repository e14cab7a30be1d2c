/*
 * Builds and shows the bottom sheets of the add-currency flow: a list of accounts still to link,
 * error sheets, a success sheet and a call-for-help prompt. Most texts come from the view model,
 * and error events go to the analytics tracker. Static helpers sort and group accounts by currency
 * code, pick a primary account suffix and attach a URL span, while buildMessage turns grouped
 * accounts into styled text for the description view. Each show method creates a new
 * CitiBottomSheet, fills it through createBottomSheet, binds the close button to dismissing that
 * sheet, registers the caller's dismiss listener and shows it. buildValidAccountSheet instead
 * returns its sheet unshown, with configureBottomSheet as its show listener.
 */
package app.dialog2;

import app.analytics2.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.AccountDetail;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelQuaviTroHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.melmevel.GWAddCurrencyViewModel;

public class CurrencyHelper {
  /**
   * Context creates the sheets and loads the fonts and the row template; resources supplies
   * colors, dimensions and drawables.
   */
  private Context context;
  private Resources resources;
  private GWAddCurrencyViewModel viewModel;
  private AnalyticsTracker analyticsTracker;
  public CurrencyHelper(Context context, Resources resources, GWAddCurrencyViewModel gWAddCurrencyViewModel, AnalyticsTracker analyticsTracker) {
    this.context=context;
    this.resources=resources;
    viewModel=gWAddCurrencyViewModel;
    this.analyticsTracker=analyticsTracker;
  }

  // Groups the accounts by currency and keeps only the groups without an enrolled account.
  public static List<List<AccountDetail>> groupAccounts(List<AccountDetail> list) {
    // groupedAccounts holds every run of equal codes, result keeps only the runs that pass the
    // enrolment check, and tempGrouping is the run being built, reused after each flush.
    List<List<AccountDetail>> groupedAccounts = new ArrayList<>();
    List<List<AccountDetail>> result = new ArrayList<>();
    List<AccountDetail> tempGrouping = new ArrayList<>();

    // Sorts the caller's list in place so equal currency codes sit next to each other; the list
    // must be mutable, and a null code makes compareTo throw.
    Collections.sort(list, (item1, item2) -> compareByCurrency(item1, item2));
    String currencyCode = "";
    for(AccountDetail accountDetail : list) {
      // Adopts the first code seen. The check runs on every pass, so accounts with an empty code,
      // which sort first, join the run of the first non-empty code that follows them.
      if(TextUtils.isEmpty(currencyCode)) {
        currencyCode = accountDetail.getCurrencyCode();
      }

      if(TextUtils.equals(currencyCode, accountDetail.getCurrencyCode())) {
        tempGrouping.add(accountDetail);
        continue;
      }

      // The code changed, so a copy of the run is stored, because tempGrouping is cleared and
      // reused for the next run, which starts with this account.
      groupedAccounts.add(new ArrayList<>(tempGrouping));
      tempGrouping.clear();

      currencyCode = accountDetail.getCurrencyCode();
      tempGrouping.add(accountDetail);
    }

    // Flushes the last run. For an empty input this adds one empty group, which passes the filter
    // below, so the result is a single empty list.
    groupedAccounts.add(new ArrayList<>(tempGrouping));

    // A run is dropped if any account in it has the enrolment flag set. Example: EUR, EUR
    // (enrolled), USD gives runs [EUR, EUR] and [USD], and only [USD] is returned.
    for(List<AccountDetail> accountDetails : groupedAccounts) {
      boolean isAdded = true;
      for(AccountDetail accountDetail : accountDetails) {
        if(accountDetail.isEnrollmentStatusFlag()) {
          isAdded = false;
        }
      }
      if(isAdded) {
        result.add(accountDetails);
      }
    }

    return result;
  }

  /**
   * Returns a space plus the last four characters of the display number of the first primary
   * account that has one, or an empty string if no account qualifies.
   */
  public static String getPrimaryAccountSuffix(List<AccountDetail> list) {
    for(AccountDetail accountDetail : list) {
      if(accountDetail.isPrimaryAccountFlag() && !TextUtils.isEmpty(accountDetail.getDisplayAccountNumber())) {
        // Numbers of four characters or fewer are kept whole: 123456789 gives " 6789" and 12 gives
        // " 12".
        return String.format(" %s", accountDetail.getDisplayAccountNumber().length() > 4 ? accountDetail.getDisplayAccountNumber().substring(accountDetail.getDisplayAccountNumber().length() - 4) : accountDetail.getDisplayAccountNumber());
      }
    }
    return "";
  }

  /**
   * Returns text with the first occurrence of linkText turned into a tap target for url, or null
   * when any argument is null or empty or when linkText does not occur in text.
   */
  public static SpannableString linkify(String text, String linkText, String url) {
    if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(url) && text.contains(linkText)) {
      SpannableString spannable = new SpannableString(text);
      // Example: text "Visit top up page" and linkText "top up" give the span range 6 to 12, end
      // exclusive.
      int startIndex = text.indexOf(linkText);
      int endIndexOfLinkStatus = linkText.length() + startIndex;
      spannable.setSpan(new URLSpan(url), startIndex, endIndexOfLinkStatus, 33);
      return spannable;
    }
    return null;
  }

  // Expands the sheet and dismisses the dialog once it is collapsed.
  private void configureBottomSheet(final DialogInterface dialogInterface) {
    // The cast requires the dialog to be a BottomSheetDialog; any other DialogInterface throws
    // ClassCastException.
    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

    // Finds the material library's sheet container inside the dialog; its behavior drives
    // expanding and collapsing.
    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // Taps outside the sheet leave it open.
    bottomSheetDialog.setCanceledOnTouchOutside(false);
    behavior.addBottomSheetCallback(new CurrencyHelperBottomSheetCallback(CurrencyHelper.this, dialogInterface));
    // A zero peek height makes the collapsed state fully hidden, and the callback then dismisses
    // the dialog, so dragging the sheet down closes it.
    behavior.setPeekHeight(0);
  }

  /**
   * Lexicographic String order of currency codes, such as AUD before EUR before USD; only
   * groupAccounts calls it.
   */
  private static int compareByCurrency(AccountDetail accountDetail, AccountDetail accountDetail2) {
    return accountDetail.getCurrencyCode().compareTo(accountDetail2.getCurrencyCode());
  }

  /**
   * Close handlers for the sheets below: each ignores the clicked view and dismisses only the
   * sheet it was bound to. The View parameter matches the click listener lambdas that call them.
   */
  private static void dismissAddAccountError(CitiBottomSheet bottomSheet, View view) {
    bottomSheet.dismiss();
  }

  private static void dismissAddFailed(CitiBottomSheet bottomSheet, View view) {
    bottomSheet.dismiss();
  }

  private static void dismissLinkageFailed(CitiBottomSheet bottomSheet, View view) {
    bottomSheet.dismiss();
  }

  /**
   * Runs the caller's listener before dismissing; if the listener throws, the sheet stays open.
   */
  private static void invokeAndDismiss(View.OnClickListener listener, CitiBottomSheet bottomSheet, View view) {
    listener.onClick(view);
    bottomSheet.dismiss();
  }

  private static void dismissSuccess(CitiBottomSheet bottomSheet, View view) {
    bottomSheet.dismiss();
  }

  private static void dismissAssistance(CitiBottomSheet bottomSheet, View view) {
    bottomSheet.dismiss();
  }

  /**
   * Builds the description text: an optional header and a blank line in the medium font, then one
   * formatted line per account in the regular font, then an optional blank line and footer in the
   * medium font. header and footer must be non-null since both are trimmed, and whitespace-only
   * values are skipped.
   */
  public SpannableStringBuilder buildMessage(String header, String footer, List<List<AccountDetail>> list) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // The fonts are loaded on every call.
    Typeface typefaceMedium = ResourcesCompat.getFont(context, R.font.poppins_medium);
    Typeface typefaceRegular = ResourcesCompat.getFont(context, R.font.poppins_regular);

    if(!TextUtils.isEmpty(header.trim())) {
      SpannableString ssTitle = new SpannableString(header+"\n\n");
      ssTitle.setSpan(new CustomTypefaceSpan(typefaceMedium), 0, ssTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.append(ssTitle);
    }


    StringBuilder sb = new StringBuilder();

    for(Iterator listIterator = list.listIterator(); listIterator.hasNext(); ) {
      Iterator accountIterator = ((List)listIterator.next()).listIterator();
      while(accountIterator.hasNext()) {
        AccountDetail accountDetail = (AccountDetail)accountIterator.next();
        // Fills the string template with four values in this order: account label, account name
        // with "Account" passed as second argument, default label and account type. The template's
        // format specifiers must match this order and count.
        sb.append(String.format(context.getString(R.string.txt_currency_template), viewModel.getAccountLabel(accountDetail.getAccountId(), accountDetail.getCurrencyCode()), viewModel.getAccountName(accountDetail.getAccountId(), "Account"), viewModel.getDefaultLabel(context), viewModel.getAccountType(accountDetail.getAccountId())));
        // Adds a newline after every account except the last one overall. Example: groups [[A, B],
        // [C]] give A, newline, B, newline, C, since after B the outer iterator still has a group.
        if (listIterator.hasNext() || accountIterator.hasNext()) {
          sb.append("\n");
        }
      }
    }

    // With no accounts this part is empty, so a header and a footer end up separated by four
    // newlines.
    SpannableString ssTemplate = new SpannableString(sb.toString());

    ssTemplate.setSpan(new CustomTypefaceSpan(typefaceRegular), 0, ssTemplate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(ssTemplate);
    if(!TextUtils.isEmpty(footer.trim())) {
      SpannableString ssNote = new SpannableString("\n\n"+footer);
      ssNote.setSpan(new CustomTypefaceSpan(typefaceMedium), 0, ssNote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.append(ssNote);
    }

    return spannableStringBuilder;
  }

  /**
   * Prepares the sheet but does not show it; once the caller shows it, configureBottomSheet
   * expands it and wires dismissal on collapse. The description lists the given groups under the
   * explanatory text, with no footer.
   */
  public CitiBottomSheet buildValidAccountSheet(List<List<AccountDetail>> list, View.OnClickListener positiveButtonClickListener, View.OnClickListener negativeButtonClickListener, DialogInterface.OnDismissListener dismissListener) {
    CitiBottomSheet bottomSheet =  new CitiBottomSheet(context);
    bottomSheet.createBottomSheet("ERROR", viewModel.getTopUp200Text("Txt_ValidAcctForGW_Title"), "", R.drawable.icon_error, viewModel.getTopUp200Text("Txt_ValidAcctForGW_Yes"), viewModel.getTopUp200Text("Txt_ValidAcctForGW_No"));
    ImageView bottomSheetImage = bottomSheet.findViewById(R.id.bottomsheet_image);
    // Tinting is skipped when the sheet layout has no image view; the sheets below use the same
    // guard.
    if(bottomSheetImage != null) {
      bottomSheetImage.setColorFilter(resources.getColor(R.color.refreshbackground));
    }
    bottomSheet.setPrimaryButtonClickListener(positiveButtonClickListener);
    bottomSheet.setOnDismissListener(dismissListener);
    bottomSheet.setSecondaryButtonClickListener(negativeButtonClickListener);
    bottomSheet.setOnShowListener(dialog-> configureBottomSheet(dialog));

    TextView desc = bottomSheet.findViewById(R.id.bottomsheet_description);
    if(desc != null) {
      desc.setText(buildMessage(viewModel.getTopUp200Text("Txt_ValidAcctForGW_Text"), "", list));
      desc.setVisibility(View.VISIBLE);
    }
    return bottomSheet;
  }

  public void showUnableToAddAccounts(List<AccountDetail> accountDetails, DialogInterface.OnDismissListener onDismissListener) {
    CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
    // Exactly one account picks the singular title; zero or several accounts pick the plural one.
    bottomSheet.createBottomSheet("ERROR", accountDetails.size() == 1 ? viewModel.getStaticText("Txt_UnabletoAddAccount") : viewModel.getStaticText("Txt_UnabletoAddAccounts"), "", R.drawable.icon_error, "", viewModel.getStaticText("gWalletProceed"));

    ImageView bottomSheetImage = bottomSheet.findViewById(R.id.bottomsheet_image);
    if(bottomSheetImage != null) {
      bottomSheetImage.setColorFilter(resources.getColor(R.color.refreshbackground));
    }

    TextView desc = (TextView) bottomSheet.findViewById(R.id.bottomsheet_description);
    if(desc != null) {
      // groupAccounts sorts the caller's list in place and leaves out every currency that has an
      // enrolled account; the try-later text follows as footer.
      desc.setText(buildMessage("", viewModel.getStaticText("Txt_TryLater"), groupAccounts(accountDetails)));
      desc.setVisibility(View.VISIBLE);
    }

    bottomSheet.setSecondaryButtonClickListener(view -> dismissAddAccountError(bottomSheet, view));

    bottomSheet.setOnDismissListener(onDismissListener);
    bottomSheet.show();
  }

  public void showAddFailed(DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnShowListener onShowListener) {
    // The failure event is sent before the sheet is built, whatever the hyperlink setting.
    analyticsTracker.trackLinkWithData(null, MelmeVelQuaviTroHelper.getErrorCurrencyCanNotBeAdded(viewModel.getTopUp200Text("Txt_AOFailed_Text")));
    // With hyperlinks supported the sheet gets a single space here, and the description is
    // replaced below with linked text; otherwise the plain failure text is passed.
    String newLineIfSupportsTopUp = viewModel.isHyperLinkSupported() ? " " : viewModel.getTopUp200Text("Txt_AOFailed_Text");
    CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
    bottomSheet.createBottomSheet("ERROR", viewModel.getTopUp200Text("Txt_AOFailed_Title"), newLineIfSupportsTopUp, R.drawable.icon_error, "", viewModel.getTopUp200Text("Link_AOFailed_Close"));

    bottomSheet.setSecondaryButtonClickListener(view -> dismissAddFailed(bottomSheet, view));
    if(viewModel.isHyperLinkSupported()) {
      TextView desc = (TextView) bottomSheet.findViewById(R.id.bottomsheet_description);
      if(desc != null && viewModel.isHyperLinkSupported()) {
        // Marks where the top-up URL text appears inside the failure text and points that range at
        // the redirect URL.
        SpannableString text = linkify(viewModel.getTopUp200Text("Txt_AOFailed_Text"), viewModel.getTopUp200Text("Txt_GWTopUp_URL"), viewModel.getTopUp200Text("Txt_GWTopUp_Redirect_URL"));
        // linkify returns null when a text is empty or the URL text is absent, and then the
        // description keeps what createBottomSheet put there.
        if(text != null) {
          desc.setVisibility(View.VISIBLE);
          desc.setText(text);
          // LinkMovementMethod lets taps reach the URL span; the highlight color shows on the
          // pressed link.
          desc.setMovementMethod(LinkMovementMethod.getInstance());
          desc.setLinkTextColor(resources.getColor(R.color.urlcolor));
          desc.setHighlightColor(resources.getColor(R.color.dim_foreground_dark_disabled));
        }

      }
    }

    bottomSheet.setOnDismissListener(onDismissListener);
    bottomSheet.setOnShowListener(onShowListener);
    bottomSheet.show();
  }

  public void showLinkageFailed(DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnShowListener onShowListener) {
    // This sheet reports an analytics state event rather than the link event the other error
    // sheets send, built from the linkage failure title.
    analyticsTracker.trackStateWithData(null,
            MelmeVelQuaviTroHelper.getErrorUnableToAddToMelmeVel(
                    true, viewModel.getTopUp200Text("Txt_GWLinkageFailed_Title")));
    CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
    bottomSheet.createBottomSheet("ERROR", viewModel.getTopUp200Text("Txt_GWLinkageFailed_Title"), viewModel.getTopUp200Text("Txt_GWLinkageFailed_Text"), R.drawable.icon_error, "", viewModel.getTopUp200Text("Link_GWLinkageFailed_Close"));

    ImageView bottomSheetImage = bottomSheet.findViewById(R.id.bottomsheet_image);
    if(bottomSheetImage != null) {
      bottomSheetImage.setColorFilter(resources.getColor(R.color.refreshbackground));
    }

    bottomSheet.setSecondaryButtonClickListener(view -> dismissLinkageFailed(bottomSheet, view));

    bottomSheet.setOnDismissListener(onDismissListener);
    bottomSheet.setOnShowListener(onShowListener);
    bottomSheet.show();
  }

  public void showAddSuccess(View.OnClickListener positiveButtonClickListener, DialogInterface.OnDismissListener onDismissListener) {
    CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
    // With a positive listener the primary button shows the Btn_BuySell_FX text, runs the listener
    // and then dismisses. Without one the primary text is empty and no primary listener is set.
    if(positiveButtonClickListener != null) {
      // -1 is passed where the other sheets pass an icon resource; the image view is filled below
      // instead.
      bottomSheet.createBottomSheet("ERROR", viewModel.getTopUp200Text("Txt_AOSuccess_Title"), "", -1, viewModel.getTopUp200Text("Btn_BuySell_FX"), viewModel.getTopUp200Text("Link_AOSuccess_Close"));
      bottomSheet.setPrimaryButtonClickListener(view1 -> invokeAndDismiss(positiveButtonClickListener, bottomSheet, view1));
    } else {
      bottomSheet.createBottomSheet("ERROR", viewModel.getTopUp200Text("Txt_AOSuccess_Title"), "", -1, "", viewModel.getTopUp200Text("Link_AOSuccess_Close"));
    }

    ImageView bottomSheetImage = bottomSheet.findViewById(R.id.bottomsheet_image);
    if(bottomSheetImage != null) {
      bottomSheetImage.setColorFilter(resources.getColor(R.color.refreshbackground));
      int circleSize = resources.getDimensionPixelSize(R.dimen.currency_helper_circle_size);
      int margin = resources.getDimensionPixelSize(R.dimen.currency_helper_margin);
      // The image background has two layers: a stroked circle of circleSize pixels, and on top of
      // it the tick drawable inset by margin on every side.
      GradientDrawable circle = new GradientDrawable();
      circle.setShape(GradientDrawable.OVAL);
      circle.setStroke(resources.getDimensionPixelSize(R.dimen.margin_1x), resources.getColor(R.color.refreshbackground));
      circle.setSize(circleSize, circleSize);

      Drawable tick = resources.getDrawable(R.drawable.global_wallet_tick_drawable);
      Drawable[] layers = new Drawable[2];
      layers[0] = circle;
      layers[1] = new InsetDrawable(tick, margin, margin, margin, margin);
      bottomSheetImage.setBackground(new LayerDrawable(layers));

      // Resizes the view to a circleSize square, centered, with a bottom margin.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(circleSize, circleSize);
      lp.gravity = Gravity.CENTER;
      lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_7x);
      bottomSheetImage.setLayoutParams(lp);
      bottomSheetImage.setVisibility(View.VISIBLE);
    }

    bottomSheet.setSecondaryButtonClickListener(view -> dismissSuccess(bottomSheet, view));

    bottomSheet.setOnDismissListener(onDismissListener);
    bottomSheet.show();
  }

  public void showProceedError(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
    // The analytics message joins the four texts with no separators, unlike the spaced text built
    // below.
    String uaMessage = String.format("%s%s%s%s", viewModel.getStaticText("Txt_Assistance"), viewModel.getStaticText("Txt_CitiPhone"),viewModel.getStaticText("Txt_Dial"),viewModel.getStaticText("Txt_Number"));
    analyticsTracker.trackLinkWithData(null, MelmeVelQuaviTroHelper.getErrorUnableToProceed(uaMessage));
    CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
    // The assistance text given here is replaced below by the styled text when the description
    // view exists.
    bottomSheet.createBottomSheet("ERROR", viewModel.getStaticText("Txt_UnabletoProceed"), viewModel.getStaticText("Txt_Assistance"), R.drawable.icon_error, "", viewModel.getStaticText("gWallet_close"));

    bottomSheet.setSecondaryButtonClickListener(view -> dismissAssistance(bottomSheet, view));
    bottomSheet.setOnDismissListener(onDismissListener);

    Intent intent = new Intent(Intent.ACTION_CALL);
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    // These fonts are loaded from the sheet's context, not the stored one.
    Typeface typefaceMedium = ResourcesCompat.getFont(bottomSheet.getContext(), R.font.poppins_medium);
    Typeface typefaceRegular = ResourcesCompat.getFont(bottomSheet.getContext(), R.font.poppins_regular);
    // Assistance and dial get a trailing space so the four pieces read as one line: assistance,
    // phone label, dial, number.
    String assistance = String.format("%s ", viewModel.getStaticText("Txt_Assistance"));
    String phoneLabel = viewModel.getStaticText("Txt_CitiPhone");
    String dial = String.format("%s ", viewModel.getStaticText("Txt_Dial"));
    String number = viewModel.getStaticText("Txt_Number");


    SpannableString spannableString = new SpannableString(assistance);

    spannableString.setSpan(new CustomTypefaceSpan(typefaceMedium), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.append(spannableString);

    SpannableString spannableString2 = new SpannableString(phoneLabel);
    spannableString2.setSpan(new ForegroundColorSpan(resources.getColor(R.color.urlcolor)), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The phone label is colored as a link and is clickable; the number after it is plain styled
    // text.
    spannableString2.setSpan(new CustomTypeFaceClickableSpan( typefaceRegular) {
      @Override
      public void onClick(View widget) {
        // ACTION_DIAL opens the dialer with the number filled in and a plus added in front, so
        // 1234 becomes tel:+1234; the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + number)));
      }
    }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.append(spannableString2);

    SpannableString spannableString3 = new SpannableString(dial);
    spannableString3.setSpan(new CustomTypefaceSpan(typefaceMedium), 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.append(spannableString3);
    SpannableString spannableString4 = new SpannableString(number);
    spannableString4.setSpan(new CustomTypefaceSpan( typefaceRegular), 0, spannableString4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ssb.append(spannableString4);
    TextView desc = bottomSheet.findViewById(R.id.bottomsheet_description);
    if(desc != null) {
      desc.setText(ssb);
      desc.setVisibility(View.VISIBLE);
      // Without LinkMovementMethod, taps on the clickable span would not reach onClick.
      desc.setMovementMethod(LinkMovementMethod.getInstance());
    }
    bottomSheet.show();
  }
}
