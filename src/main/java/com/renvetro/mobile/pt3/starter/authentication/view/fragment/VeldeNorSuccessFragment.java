/*
 * Shows the success screen after a verification, built on TransmitAuthSuccessFragment's binding,
 * view model and text fields. onCreate reads the flags from the arguments. initListener logs
 * analytics for wallet flows, wires the Done button, and waits for the view model's loaded stream
 * to fill the texts from the PUSHOTP_700 content. The Done button finishes, navigates or pops,
 * depending on the wallet and logout flags.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import events.BusEvent;

import events.EventBus;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;

import java.util.regex.Matcher;

import javax.inject.Inject;

import app.analytics4.AnalyticsEventParams;

import analytics.perf.TransmitErrorUtils;

import app.logging2.Logger2;

public class VeldeNorSuccessFragment extends TransmitAuthSuccessFragment {

  private boolean walletAuth;
  private String merchantName;
  private boolean hasPendingTicket;
  private String channelId;
  private String descriptionThree;
  private boolean logoutRequired;
  private boolean preLogin;
  private String fromSource;

  @Inject
  AnalyticsTracker analytics;

  @Inject
  RulesManager quaviTroHelper;

  /**
   * Missing keys fall back to false or empty strings. Without a bundle the strings stay null, and
   * a null fromSource blocks the analytics call.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      hasPendingTicket = bundle.getBoolean("HAS_PENDING_TICKET_ID", false);
      merchantName = bundle.getString("merchantName", "");
      channelId = bundle.getString("channelId", "");
      logoutRequired = bundle.getBoolean("logoutRequired", false);
      walletAuth = bundle.getBoolean("IS_WALLET_AUTH", false);
      preLogin = bundle.getBoolean("IS_PRE_LOGIN", false);
      fromSource = bundle.getString("IS_FROM", "");
    }
  }

  /**
   * Runs only for a true loaded value. Empty content values become empty strings, except the
   * footer, which becomes "heading". Example: channelId "SMS" looks up Txt_PUSHOTP_700_SMS_Desc2.
   */
  private void applyTexts(Boolean status) {
    if (status) {
      ObservableMap<String, String> contentMap
          = (ObservableMap<String, String>) viewModel.contentMap.get("PUSHOTP_700");
      //For desc2, the key is built from channelId
      String keyMessageTwo = String.format("Txt_PUSHOTP_700_%s_Desc2", channelId);

      titleText = TextUtils.isEmpty(contentMap.get("Hdr_PUSHOTP_700_Title")) ?
          "" : contentMap.get("Hdr_PUSHOTP_700_Title");

      successText = TextUtils.isEmpty(contentMap.get("Txt_PUSHOTP_700_Desc1")) ?
          "" : contentMap.get("Txt_PUSHOTP_700_Desc1");

      descriptionText = TextUtils.isEmpty(contentMap.get(keyMessageTwo)) ?
          "" : contentMap.get(keyMessageTwo);
      descriptionThree = TextUtils.isEmpty(contentMap.get("Txt_PUSHOTP_700_Desc3")) ?
          "" : contentMap.get("Txt_PUSHOTP_700_Desc3");

      doneButtonText = TextUtils.isEmpty(contentMap.get("Btn_PUSHOTP_700_Done")) ?
          "" : contentMap.get("Btn_PUSHOTP_700_Done");

      footerText = TextUtils.isEmpty(contentMap.get("Txt_Heading")) ?
          "heading" : contentMap.get("Txt_Heading");

      binding.tvTitle.setText(titleText);
      binding.tvSuccess.setText(successText);
      binding.tvTitle.setContentDescription(titleText + "," + footerText);

      // A pending ticket always shows Desc3. Otherwise an empty Desc2 hides the view, and a
      // non-empty one is shown with its placeholders filled.
      if (hasPendingTicket) {
        binding.tvDesc.setText(descriptionThree);
      } else if (TextUtils.isEmpty(descriptionText)) {
        binding.tvDesc.setVisibility(View.GONE);
      } else {

        // Every placeholder, whatever its name, is replaced by the merchant name: "Paid to {name}"
        // with merchant "Shop" becomes "Paid to Shop". quoteReplacement keeps any $ or \ in the
        // name literal.
        for (String key : TransmitErrorUtils.extractPlaceholders(descriptionText)) {
          descriptionText = descriptionText.replaceAll("\\{".concat(key).concat("\\}"), Matcher.quoteReplacement(merchantName));
        }

        binding.tvDesc.setVisibility(View.VISIBLE);
        binding.tvDesc.setText(descriptionText);
      }

      binding.btnDone.setText(doneButtonText);
    }
  }

  public static VeldeNorSuccessFragment newInstance(Bundle bundle) {
    VeldeNorSuccessFragment frag = new VeldeNorSuccessFragment();
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  protected void initListener() {
    try {
      // Analytics fire only for wallet auth with the feature flag on and every input present. Any
      // failure is logged and does not stop the listener setup below.
      if (walletAuth && quaviTroHelper != null && quaviTroHelper.isFeatureEnabled("isWalletApp2AppSiteCatalystEnabled") && analytics != null && fromSource != null) {
        analytics.trackLinkWithData("Verification Completed", AnalyticsEventParams.INSTANCE.verificationCompletedParams(preLogin,fromSource));
      }
    } catch (Exception e) {
      Logger2.error("Exception during QuaviTro capture :: " + e.getMessage());
    }

    // Wallet auth finishes the host with result "success". A required logout navigates to the
    // empty target. Otherwise the fragment pops and posts event 397.
    binding.btnDone.setOnClickListener(v -> {
      if (walletAuth) {
        if (getBaseActivity() != null) {
          getBaseActivity().finishWithResult("success");
        }
      } else if (logoutRequired) {
        getBaseActivity().navigateTo("");
      } else {
        getBaseActivity().getSupportFragmentManager().popBackStack();
        EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 397));
      }
    });
    // Registered after the click listener, and the texts are applied again on each emission.
    viewModel.getLoaded().observe(this, this::applyTexts);
  }
}
