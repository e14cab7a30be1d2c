package com.renvetro.mobile.pt3.starter.authentication.view.activity;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.common.Constants;

import io.reactivex.rxjava3.observers.DisposableObserver;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;

/**
 * Handles a JSON reply for a login step and carries the nextState used when navigating.
 */
class LoginActivity$ResponseObserver extends DisposableObserver<JSONObject> {
   final LoginActivity this$0;
   final String val$nextState;

   LoginActivity$ResponseObserver(LoginActivity loginActivity1, String item) {
      this.this$0 = loginActivity1;
      this.val$nextState = item;
   }

   public void onComplete() {
      this.dispose();
   }

   /**
    * Errors are dropped without logging or any message to the user.
    */
   public void onError(Throwable e) {
      this.dispose();
   }

   public void onNext(JSONObject jsonObject) {
      // A null or empty object skips all handling and only disposes.
      if(jsonObject != null && jsonObject.length() != 0) {
         String missingContent = Constants.UiStringConstants.missingContent;
         // Each text falls back to missingContent when its key is absent. A present key is read as
         // a string.
         String errorHeader = jsonObject.has(StringIndexer._getString("2167"))?jsonObject.optString(StringIndexer._getString("2167")):missingContent;
         String errorMessage = jsonObject.has(StringIndexer._getString("2168"))?jsonObject.optString(StringIndexer._getString("2168")):missingContent;
         LoginActivity activity = this.this$0;
         // Without engine data an error sheet is shown. Otherwise a store entry is written, login
         // state is cleared and the activity navigates with nextState.
         if(!activity.connectivityChecker.isEngineDataAvailable()) {
            Logger2.error(StringIndexer._getString("2169"));
            CitiBottomSheet sheet = new CitiBottomSheet(this.this$0.getActivity());
            String secondaryText = StringIndexer._getString("2170");
            sheet.createBottomSheet(StringIndexer._getString("2171"), errorHeader, StringIndexer._getString("2172"), -1, errorMessage, secondaryText);
            sheet.show();
            sheet.setPrimaryButtonClickListener(new LoginActivity$ResponseObserver$SheetClickListener(this, sheet));
         } else {
            Logger2.error(StringIndexer._getString("2173"));
            activity = this.this$0;
            activity.storageSession.getStore().put(StringIndexer._getString("2174"), StringIndexer._getString("2175"));
            activity = this.this$0;
            LoginActivity.clearLoginState(activity);
            LoginActivity.navigateWithKey(this.this$0, StringIndexer._getString("2176"), this.val$nextState);
         }
      }

      // Disposing after the first item means later emissions are ignored.
      this.dispose();
   }
}
