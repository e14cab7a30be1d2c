/*
 * Supplies the payment-management screen with fetched page content and with yes/no checks drawn
 * from the rules store, the session profile and the login service. The constructor starts the
 * content fetch, and its result arrives through contentLiveData. Menu configuration is parsed from
 * a rule on first use and then cached, so the SIP flag of that first call decides which rule later
 * calls get. Account checks read the LoginResponse stored under "ProfileData" in the session
 * store.
 */
package app.paymentmanagement;

import app.billpay.messages.PaymentManagementResponse;
import app.billpay.messages.SipPaymentManagementResponse;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import login.service.LoginService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import androidx.databinding.ObservableMap;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import accounts.AccountDataSource;
import rules.RulesManager;
import events.EventBus;
import common.LiveEvent;
import paynow.viewmodel.PaymentModeViewModel;

public class PaymentManagementViewModel extends PaymentModeViewModel {

  EventBus eventBus;
  /**
   * Receives the "PnT_PaymentManagement_120" object that onContentReceived pulls from the fetched
   * content.
   */
  public LiveEvent<JSONObject> contentLiveData = new LiveEvent<>();
  protected LiveEvent<ObservableMap<String, ObservableMap<String, String>>> accountsMapLiveData = new LiveEvent<>();
  private ContentApi contentManager;
  private PaymentManagementResponse cachedPaymentManagementContent;
  private StorageSession sessionStore;
  private LoginService accountFlags;
  private Gson gson13;

  public PaymentManagementViewModel(
      ContentApi contentManager,
      EventBus eventBus,
      LoginService accountFlags,
      StorageSession sessionStore,
      AccountDataSource accountDataSource,
      RulesManager rules,
      Gson gson
  ) {
    super(sessionStore, accountDataSource, rules, gson);

    this.contentManager = contentManager;
    this.eventBus = eventBus;
    this.accountFlags = accountFlags;
    this.sessionStore = sessionStore;
    this.gson13 = gson;

    // Called after the fields are assigned because the subscription reads contentManager.
    subscribeToContent();
  }

  private void subscribeToContent() {
    try {
      // The subscription is kept in the inherited composite disposable. Each emission goes to
      // onContentReceived, and each error is only logged.
      getCompositeDisposable().add(contentManager.fetchJson("paymentmanagement").subscribe(this::onContentReceived, PaymentManagementViewModel::onContentError));
    } catch (JSONException e) {
      // Failures while starting the fetch are printed and swallowed, so contentLiveData gets no
      // value.
      e.printStackTrace();
    } catch (CitiContentException e) {
      e.printStackTrace();
    } catch (OnErrorNotImplementedException | ApplicationException e) {
      e.printStackTrace();
    }
  }

  /**
   * Parses the menu rule lazily. Example: a first call with true reads "paymentManagementSIP" and,
   * when it is a JSONObject, parses it as SipPaymentManagementResponse; a later call with false
   * still returns that cached object. A missing or non-object rule, or malformed JSON, leaves the
   * cache null, so callers get null and the next call tries again.
   */
  private PaymentManagementResponse getPaymentManagementContent(boolean hasSIPCluster) {
    if (cachedPaymentManagementContent == null) {
      String rule = hasSIPCluster ?
          "paymentManagementSIP" : "paymentManagement";
      Object data = rules.getValue(rule);
      if (data instanceof JSONObject) {
        JSONObject obj = (JSONObject) data;
        try {
          if (hasSIPCluster) {
            cachedPaymentManagementContent = gson13.fromJson(obj.toString(), SipPaymentManagementResponse.class);
          } else {
            cachedPaymentManagementContent = gson13.fromJson(obj.toString(), PaymentManagementResponse.class);
          }
        } catch (JsonSyntaxException e) {
          Logger2.error("getPaymentManagementContentData", e.getMessage());
        }
      }
    }
    return cachedPaymentManagementContent;
  }

  /**
   * A null payload publishes nothing. If the key is absent, getJSONObject throws JSONException,
   * which RxJava routes to onContentError.
   */
  private void onContentReceived(JSONObject json) throws Throwable {
    if (json != null) {
      JSONObject jsonObj = json.getJSONObject("PnT_PaymentManagement_120");
      contentLiveData.setValue(jsonObj);
    }
  }

  /**
   * Logs a fixed message and publishes nothing, so contentLiveData observers see no update after a
   * failed fetch.
   */
  private static void onContentError(Throwable t) throws Throwable {
    Logger2.error("Error while fetching content");
  }


  public LoginResponse getProfileData() {
    Object data = sessionStore.getStore().get("ProfileData");

    if (data instanceof LoginResponse) {
      LoginResponse response = (LoginResponse) data;
      return response;
    }

    return null;
  }

  /**
   * Chooses which array of data to read. The configured ManagePaymentsMenuKey wins only if it is
   * non-empty and data holds a JSON array under it; otherwise defaultKey is returned. Example: key
   * "menuA" with no array at "menuA" in data yields defaultKey. data must be non-null whenever a
   * key is configured.
   */
  public String resolveJsonArrayKey(JSONObject data, String defaultKey, boolean hasSIPCluster) {
    String arrayKey = defaultKey;
    PaymentManagementResponse response = getPaymentManagementContent(hasSIPCluster);
    if (response != null && response.getPaymentManagement() != null && !TextUtils.isEmpty(response.getPaymentManagement().getManagePaymentsMenuKey())) {
      if (data.optJSONArray(response.getPaymentManagement().getManagePaymentsMenuKey()) != null) {
        arrayKey = response.getPaymentManagement().getManagePaymentsMenuKey();
      }
    }
    return arrayKey;
  }

  /**
   * A null or empty title key is never allowed. Without parsed config, a menu section or a
   * non-empty event list, every other key passes; otherwise only keys in ManagePaymentsEventList
   * pass. Example: the list ["A","B"] allows "A" and rejects "C".
   */
  public boolean isContentAllowed(String titleKey, boolean isSIPCluster) {
    if (!TextUtils.isEmpty(titleKey)) {
      PaymentManagementResponse response = getPaymentManagementContent(isSIPCluster);
      if (response == null || response.getPaymentManagement() == null || com.google.android.gms.common.util.CollectionUtils.isEmpty(response.getPaymentManagement().getManagePaymentsEventList())) {
        return true;
      }

      return response.getPaymentManagement().getManagePaymentsEventList().contains(titleKey);

    }
    return false;
  }

  /**
   * Scans clusters in order and stops at the first one hasPrivateTabInCluster accepts. No profile,
   * no clusters or no match gives false.
   */
  public boolean hasPrivateAccountInAnyCluster() {
    boolean hasPrivateAnyTab = false;
    LoginResponse loginResponse = getProfileData();
    if (loginResponse != null) {
      List<AccountCluster> clusters = loginResponse.getAccountClusters();

      for (int i = 0; clusters != null && i < clusters.size(); i++) {
        AccountCluster cluster = clusters.get(i);

        hasPrivateAnyTab = hasPrivateTabInCluster(cluster);

        if (hasPrivateAnyTab) {
          break;
        }
      }
    }
    return hasPrivateAnyTab;
  }

  /**
   * True only when the cluster's category code is "4" and at least one of its tabs has
   * primary-supplementary indicator "P". A null cluster, code or tab list gives false.
   */
  public boolean hasPrivateTabInCluster(AccountCluster cluster) {
    boolean hasPrivateTab = false;
    if (cluster != null
        && cluster.getCatagoryCode() != null
        && cluster.getCatagoryCode().equals("4")) {
      if (cluster.getObjAccountInfoTab() != null) {
        for (ObjAccountInfoTab tab : cluster.getObjAccountInfoTab()) {
          if (TextUtils.equals(tab.getPrimarySupplementaryIndicator(), "P")) {
            hasPrivateTab = true;
            break;
          }
        }
      }
    }
    return hasPrivateTab;
  }

  /**
   * Checks only for a cluster with category code "4" and ignores tabs. The direct cast needs the
   * "ProfileData" entry to be a LoginResponse or null, and every cluster's code must be non-null.
   */
  public boolean hasCluster4() {
    LoginResponse profileData = (LoginResponse) sessionStore.getStore().get("ProfileData");
    boolean hasSip = false;

    if (profileData != null) {
      List<AccountCluster> clusters = profileData.getAccountClusters();
      if (clusters != null) {
        for (AccountCluster cluster : clusters) {
          if (cluster.getCatagoryCode().equals("4")) {
            hasSip = true;
            break;
          }
        }
      }
    }
    return hasSip;
  }

  public boolean isAccountFeatureEnabled() {
    return PaymentUtils.isDvpTransactionsEnabled(rules, gson13);
  }

  /**
   * Compares the login service's device id with "NYYY", ignoring case. Any exception, such as a
   * null id, yields false.
   */
  public boolean hasNyyyFlags() {
    boolean hasNyyyFlags = false;
    try {
      hasNyyyFlags = accountFlags.getDeviceId().equalsIgnoreCase("NYYY");
    } catch (Exception en) {
      hasNyyyFlags = false;
    }
    return hasNyyyFlags;
  }

  /**
   * Each plain toggle below reports whether RuleUtils finds its named feature rule enabled in
   * rules.
   */
  public boolean isEddaViewManageGiroEnabled() {
    return RuleUtils.isFeatureRuleEnable("isEddaViewManageGiroEnabled", rules);
  }

  public boolean isManageCustomerLimitSupported() {
    return RuleUtils.isFeatureRuleEnable("isManageCustomerLimitSupported", rules);
  }

  public boolean isIdQrManageEnabled() {
    return RuleUtils.isFeatureRuleEnable("enableIDQRManage", rules);
  }

  public boolean isManagePayeeOdysseyEnabled() {
    return rules != null && RuleUtils.isFeatureRuleEnable("isManagePayeeOdyssey", rules);
  }

  public boolean isManageProxyOdyRedesignEnabled() {
    return rules != null && RuleUtils.isFeatureRuleEnable("enableManageProxyODYRedesign", rules);
  }

  public boolean isLorviLinEligible() {
    LoginResponse profileData = (LoginResponse) sessionStore.getStore().get("ProfileData");
    if (profileData != null) {
      return profileData.isIsLorviLinEligible();
    } else return false;
  }

  public boolean isOdysseyAddPayeeEnabled() {
    return RuleUtils.isFeatureRuleEnable("enableOdysseyAddPayee", rules);
  }

  public boolean isOdysseyManagePayeeEnabled() {
    return RuleUtils.isFeatureRuleEnable("enableOdysseyManagePayee", rules);
  }

  public boolean isOdysseySchedulePaymentsEnabled() {
    return RuleUtils.isFeatureRuleEnable("enableOdysseySchedulePayments", rules);
  }
}
