/*
 * Shows a full-screen, non-cancellable network error dialog when JavaScript calls errorPopup with
 * a title and a message. Both strings are read from the arguments on the calling thread, and the
 * dialog is built on the UI thread. There, a title or message that is blank or "null" is replaced
 * with a default resource string. Tapping the message finishes the activity, and showing the
 * dialog cancels the app-launch countdown timer if one exists.
 */
package org.apache.cordova.plugin;

import com.renvetro.mobile.pt3.R;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.renvetro.mobile.pt3.GlobalPhoneActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class NetworkErrorPopupPlugin
  extends CordovaPlugin
{
  @Override
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
    throws JSONException
  {
    if (paramString.equalsIgnoreCase("errorPopup"))
    {
      final Activity localActivity = this.cordova.getActivity();
      // Both arguments are required, because getString throws JSONException for a missing index
      // before any UI work starts.
      final String str1 = paramJSONArray.getString(0);
      final String str2 = paramJSONArray.getString(1);
      localActivity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          String str3 = str1;
          String str4 = str2;
          Dialog localDialog = new Dialog(NetworkErrorPopupPlugin.this.cordova.getActivity(), android.R.style.Theme_Translucent);
          // 1 is Window.FEATURE_NO_TITLE and -1 is MATCH_PARENT, so the dialog fills the screen
          // with no title bar.
          localDialog.requestWindowFeature(1);
          localDialog.getWindow().setLayout(-1, -1);
          localDialog.setCancelable(false);
          localDialog.setContentView(R.layout.network_error_popup);
          TextView localTextView1 = (TextView)localDialog.findViewById(R.id.network_error_title);
          TextView localTextView2 = (TextView)localDialog.findViewById(R.id.network_error_message);
          // The literal text "null", in any letter case, and an empty string both count as a
          // missing title; the message is checked the same way.
          if ((str3.equalsIgnoreCase("null")) || (str3.equalsIgnoreCase(""))) {
            str3 = localActivity.getString(R.string.network_error_default_title);
          }
          if ((str4.equalsIgnoreCase("null")) || (str4.equalsIgnoreCase(""))) {
            str4 = localActivity.getString(R.string.network_error_default_message);
          }
          // For Chinese locales the defaults chosen above are thrown away. Only an exact "null"
          // title selects the zh title and message; otherwise both raw arguments are used even if
          // empty, so a title of "" shows an empty title.
          if (GlobalPhoneActivity.locale.contains("zh"))
          {
            str3 = str1;
            if ("null".equals(str3))
            {
              str3 = localActivity.getString(R.string.network_error_default_title_zh);
              str4 = localActivity.getString(R.string.network_error_default_message_zh);
            }
            else
            {
              str4 = str2;
            }
          }
          // The title is rendered as HTML, while the message is set as plain text.
          localTextView1.setText(Html.fromHtml(str3));
          localTextView2.setText(str4);
          // A failure to load the fonts is ignored, and the dialog still shows with the default
          // typeface.
          try
          {
            Typeface localTypeface1 = Typeface.createFromAsset(NetworkErrorPopupPlugin.this.cordova.getActivity().getAssets(), "www/fonts/InterstateLight.ttf");
            localTextView1.setTypeface(Typeface.createFromAsset(NetworkErrorPopupPlugin.this.cordova.getActivity().getAssets(), "www/fonts/InterstateRegular.ttf"));
            localTextView2.setTypeface(localTypeface1);
          }
          catch (Exception localException) {}
          localTextView1.setTextSize(15.0F);
          localTextView2.setTextSize(18.0F);
          // Since the dialog cannot be cancelled, tapping the message text closes the whole
          // activity instead.
          localTextView2.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View paramAnonymous2View)
            {
              localActivity.finish();
            }
          });
          localDialog.show();
          // The app-launch countdown is stopped once the error dialog is up.
          CountDownTimer localCountDownTimer = GlobalPhoneActivity.applaunchcountDown;
          if (localCountDownTimer != null) {
            localCountDownTimer.cancel();
          }
        }
      });
      return true;
    }
    return false;
  }
}
