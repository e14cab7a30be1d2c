package com.renvetro.mobile.pt3.starter.authentication.view.activity;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;

import kdkj.strings.StringIndexer;

class LoginActivity$ResponseObserver$SheetClickListener implements View.OnClickListener {
   final LoginActivity$ResponseObserver this$1;
   final CitiBottomSheet val$sheet;

   LoginActivity$ResponseObserver$SheetClickListener(LoginActivity$ResponseObserver loginActivity$ResponseObserver1, CitiBottomSheet bottomSheet) {
      this.this$1 = loginActivity$ResponseObserver1;
      this.val$sheet = bottomSheet;
   }

   /**
    * Navigates with the enclosing observer's nextState first, then writes a store entry, resets
    * the activity's state and dismisses the sheet last.
    */
   public void onClick(View v) {
      LoginActivity.navigateWithKey(this.this$1.this$0, StringIndexer._getString("2155"), this.this$1.val$nextState);
      LoginActivity activity = this.this$1.this$0;
      activity.storageSession.getStore().put(StringIndexer._getString("2156"), StringIndexer._getString("2157"));
      activity = this.this$1.this$0;
      activity.resetState();
      LoginActivity.dismissSheet(this.this$1.this$0, this.val$sheet);
   }
}
