package app.scanner.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import me.dm7.barcodescanner.core.th.R;

/**
 * Utility methods for the scanner screen's header, footer and display mode.
 */
public class ScannerViews {

  /**
   * Returns 3 for a square display, 1 for a portrait one and 2 for a landscape one.
   */
  public static int getDisplayMode(Context context) {
    // For example, 1080 wide by 1920 high gives 1, 1920 by 1080 gives 2, and equal sides give 3.
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    if (display.getWidth() == display.getHeight()) {
      return 3;
    } else if (display.getWidth() < display.getHeight()) {
      return 1;
    } else {
      return 2;
    }
  }

  /**
   * @param isWhiteLabel true for the gmrefresh header, false for the default header.
   * @param headerStub The pre-configured header stub.
   * @param onBackListener Listener called when back button is pressed.
   */
  public static View inflateHeader(Context context,
                            boolean isWhiteLabel,
                            ViewStub headerStub,
                            String headerString,
                            Typeface iconFont,
                            Runnable onBackListener) {
    // The layout must be set before inflate. A ViewStub can be inflated only once, so each stub
    // serves one call.
    headerStub.setLayoutResource(isWhiteLabel ? R.layout.layout_qr_gmrefresh_header : R.layout.layout_qr_header);
    final View root = headerStub.inflate();
    TextView headerTextView = root.findViewById(R.id.headerText);
    // The text is parsed as HTML, so markup is rendered and a literal '<' or '&' must be escaped.
    headerTextView.setText(Html.fromHtml(headerString, Html.FROM_HTML_MODE_LEGACY));
    headerTextView.setTypeface(iconFont);
    ImageButton pntBackButton = root.findViewById(R.id.pntBackButton);
    // With a null listener, no click listener is set here.
    if (null != onBackListener) {
      pntBackButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackListener.run();
        }
      });
    }
    // Only the white-label header tints the back icon; SRC_IN keeps the icon's shape and replaces
    // its colour.
    if (isWhiteLabel) {
      pntBackButton.setColorFilter(ContextCompat.getColor(context, R.color.citiChevronlink), PorterDuff.Mode.SRC_IN);
    }
    return root;
  }

  /**
   * @param isWhiteLabel true for the gmrefresh footer, false for the default footer.
   * @param footerStub The pre-configured footer stub.
   * @param cancelText Cancel button text.
   * @param onCancelListener Listener called when a cancel event is triggered.
   */
  public static View inflateFooter(boolean isWhiteLabel,
                            ViewStub footerStub,
                            String cancelText,
                            Runnable onCancelListener) {
    // As with the header, the layout must be set before the stub's single inflate.
    footerStub.setLayoutResource(isWhiteLabel ? R.layout.layout_qr_gmrefresh_footer : R.layout.layout_qr_footer);
    final View root = footerStub.inflate();
    final Button cancelButton = root.findViewById(R.id.cancelbutton);
    cancelButton.setText(android.text.Html.fromHtml(cancelText, Html.FROM_HTML_MODE_LEGACY));
    if (null != onCancelListener) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onCancelListener.run();
        }
      });
    }
    return root;
  }
}
