/*
 * Shows a PDF, held as base64 text in PDFDownloaderPlugin.pdfBase64Data, inside a full-screen
 * translucent dialog and lets the user save it to the shared Downloads collection. onCreate builds
 * the dialog and reads titles and file metadata from intent extras, mostly into static fields. It
 * then decodes the base64 data and loads it into the PDFView. Tapping the download area calls
 * exportPdfToDownloads, which checks a runtime permission below API 33 and then writes the bytes
 * to a temporary app-specific file. It copies that file into MediaStore Downloads, posts a
 * notification that opens the new entry and deletes the temp file. Dismissing the dialog finishes
 * the activity.
 */
package com.renvetro.mobile.pt3;

import app.billing.ReceiptContext;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.bootstrap.RuntimeHooks;
import app.inject.ComponentInjector;
import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;

import codec.TextCodec;

public class GMPDFViewActivity extends AppCompatActivity implements  Jg.f_2, Jg.d_2 {

    /**
     * Most recently created instance, set in onCreate; the static permission helpers and the
     * dismiss listener act on it.
     */
    static Activity currentActivity;
    /**
     * fileName and base64Data are static, so each onCreate overwrites them and an export always
     * uses the values stored by the latest instance.
     */
    static String fileName = StringIndexer._getString("1964");
    static String base64Data = StringIndexer._getString("1964");
  Dialog dialog;
  static String pdfTitle= StringIndexer._getString("1964");;
    static String documentName= StringIndexer._getString("1964");;
    static String documentType = StringIndexer._getString("1964");;
    String sourceName;
  /**
   * Starts at 0, is updated by onPageChanged and is passed to the PDF builder in loadPdf.
   */
  Integer currentPage = 0;
  PDFView pdfView;
  Uri dataUri;
  /**
   * Used by every permission request here; onRequestPermissionsResult retries the export only for
   * this code.
   */
  private static final int PERMISSION_REQUEST_CODE = 400;
    static String[] requiredPermissions = {StringIndexer._getString("1963")};
    private ReceiptContext permissionHelper;

    /**
     * Static so it can run from the popup callback; the request is made on currentActivity, so its
     * result arrives at that instance's onRequestPermissionsResult.
     */
    private static void requestStoragePermission() {
        ActivityCompat.requestPermissions(currentActivity, new String[]{StringIndexer._getString("1965")}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Shows the description popup through GMPAppUtils and passes a callback that issues the
     * permission request.
     */
    private static void showPermissionDescription(JSONObject jsonObject) {
        GMPAppUtils.handlePermissionDescription(currentActivity, jsonObject, new String[]{StringIndexer._getString("1966")}, () -> requestStoragePermission());
    }

  @Inject
  ViewModelProvider.Factory viewModelFactory;

      /**
       * The permission gate applies only below API 33. Without the grant, the method requests it
       * and returns, and the export resumes only when onRequestPermissionsResult reports a grant.
       * Otherwise it runs in order: decode, write temp file, copy to MediaStore, notify, delete
       * temp file.
       */
      private void exportPdfToDownloads() {
        if (ContextCompat.checkSelfPermission(this, StringIndexer._getString("1967")) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
            if (permissionHelper != null) {
                // A description popup is fetched first only when a helper exists and reports
                // descriptions as enabled; every other case requests the permission directly.
                if (GMPAppUtils.isPermissionDescriptionEnabled(permissionHelper, permissionHelper.getSecondaryDependency())) {
                    GMPAppUtils.getPermissionPopupContent(permissionHelper.getPrimaryDependency(), permissionHelper, jsonObject -> showPermissionDescription(jsonObject));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{StringIndexer._getString("1967")}, PERMISSION_REQUEST_CODE);
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{StringIndexer._getString("1967")}, PERMISSION_REQUEST_CODE);
            }
            return;
        }
        // Get the File object
        File tempFile = new File(this.getExternalFilesDir(null), fileName);

        // Create the file if it doesn't exist
        if (!tempFile.exists()) {
            // A failure here is only printed, because opening the FileOutputStream below creates
            // or truncates the file anyway.
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream outStream = null;
        // Any exception in this block skips every later step, including the notification and
        // deletion of the temp file.
        try {
            // Get the base64-encoded data as a byte array
            byte[] data = TextCodec.decodeBase64(base64Data.getBytes());

            // Write the raw byte data to the file
            outStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            outStream.write(data);
            outStream.flush();
            // Closed before the copy so all bytes are on disk when copyToMediaStore sizes its
            // buffer from the file length.
            outStream.close();
            Uri uri1 = copyToMediaStore(this, tempFile);
          showDownloadNotification(tempFile, uri1);
            // The temp file is only the copy source; the notification points at the MediaStore
            // entry, so deleting it here does not break the notification's open action.
            if (tempFile.delete()) {
                Logger2.debug("GMPDFViewActivity", StringIndexer._getString("1968"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
              Logger2.error(e.getMessage());
            }

        }
    }

    /**
     * Registers the channel on each call; registering an existing channel id again creates no
     * duplicate. The fixed notification id 0 means each new download replaces the previous
     * download notification.
     */
    private void showDownloadNotification(File file, Uri uri) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringIndexer._getString("1969"));

        String CHANNEL_ID = StringIndexer._getString("1970");

        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        notificationManager.createNotificationChannel(channel);

        int flag = 0;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; older releases get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else
            flag = PendingIntent.FLAG_UPDATE_CURRENT;

        // Open PDF intent
        Intent intent = new Intent(StringIndexer._getString("1973"));
        // Targets the MediaStore uri returned by copyToMediaStore, not the temporary file.
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
        // Large icon for the notification
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.gmpdf_logo);

        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.gm_app_logo)
                .setLargeIcon(icon)
                .setContentTitle(fileName +StringIndexer._getString("1971"))
                .setContentText(StringIndexer._getString("1972"))
                .setAutoCancel(true);

        Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The content intent is set before build(), so the posted notification opens the PDF on
        // tap and is cancelled by the auto-cancel setting.
        builder.setContentIntent(pendingIntent);
        // Show notification
        notificationManager.notify(0, builder.build());
    }

    /**
     * Inserts a Downloads row whose display value is the temp file's name and copies the file's
     * bytes into it. Errors in reading or writing are only logged, and the inserted uri is
     * returned either way.
     */
    private Uri copyToMediaStore(Context context, File pdfFile) {
    // Create a new ContentValues object
    ContentValues values = new ContentValues();
    String displayname = StringIndexer._getString("1975");
    ContentResolver resolver = context.getContentResolver();
    values.put(StringIndexer._getString("1976"), pdfFile.getName());
    values.put(StringIndexer._getString("1977"), StringIndexer._getString("1978"));
    // The value stored under this column is the platform's standard Downloads directory name.
    values.put(StringIndexer._getString("1979"), Environment.DIRECTORY_DOWNLOADS);

    // Insert a new entry into the Downloads collection
    Uri pdfUri1 = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

    OutputStream outputStream = null;
    BufferedInputStream inputStream = null;
    try {
        // Read the contents of the PDF file
        byte[] buffer = new byte[(int) pdfFile.length()];
        inputStream = new BufferedInputStream(new FileInputStream(pdfFile));
        inputStream.read(buffer, 0, buffer.length);

        // Write the contents of the PDF file to the media store
        outputStream = resolver.openOutputStream(pdfUri1);
        outputStream.write(buffer);
        outputStream.flush();

    } catch (Exception e) {
      Logger2.error(displayname, StringIndexer._getString("1974") + e.getMessage());
    } finally {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
          Logger2.error(displayname, StringIndexer._getString("1974") + e.getMessage());
        }
    }
    // Returned even when copying failed, so the notification may point at an entry with partial or
    // no content.
    return pdfUri1;
}

    /**
     * Static entry point used by the download click listener.
     */
    static void startExport(GMPDFViewActivity obj) {
        obj.exportPdfToDownloads();
    }

    @Override
  public void loadComplete(int nbPages) {

  }

    /**
     * pdfView must already be looked up from the dialog layout. The builder chain receives
     * currentPage, the activity and a DefaultScrollHandle, and load() starts rendering.
     */
    private void loadPdf(byte[] bytes) {
        pdfView.fromBytes(bytes)
                .a(currentPage)
                .f(this)
                .b(true)
                .e(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runtime hooks, injection and edge-to-edge setup all run before super.onCreate.
        RuntimeHooks.onActivityCreate(this,savedInstanceState);
        ComponentInjector.injectActivity(this);
        GMExtensions.applyEdgeToEdgeChanges(this);
        super.onCreate(savedInstanceState);
        // Must precede any content being set. The activity never sets its own content view;
        // everything visible lives in the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentActivity = this;
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PdfDialogAnimation;

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);

        // A cancelable dialog can be closed with back, and finishing here leaves no empty activity
        // behind it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (GMPDFViewActivity.this.dialog != null) {
                        currentActivity.finish();
                    }
                } catch (Exception ex) {

                }
            }
        });

          dialog.setContentView(R.layout.gmpdf_activity_layout);
          GMExtensions.handleInsetsForEdgeToEdge(dialog.findViewById(R.id.toolbar));

          currentActivity = this;
          RelativeLayout downloadLayout = (RelativeLayout) dialog.findViewById(R.id.downloadLayout);

          // Titles passed in through the intent
          String titleText = getIntent().getStringExtra(StringIndexer._getString("1980"));
          String salutation = getIntent().getStringExtra(StringIndexer._getString("1981"));
          TextView mainTitle = dialog.findViewById(R.id.pdfName);
          mainTitle.setText(titleText);
          TextView smallSalt = dialog.findViewById(R.id.pdfName1);
          smallSalt.setText(salutation);
          Typeface type = Typeface.createFromAsset(currentActivity.getAssets(),StringIndexer._getString("1982"));
          mainTitle.setTypeface(type);
          smallSalt.setTypeface(type);

          ImageView image = dialog.findViewById(R.id.shareButton);
          ImageView closeImage = dialog.findViewById(R.id.offerDialogCloseImageView);
          closeImage.setVisibility(View.GONE);
          // StateListDrawable uses the first state set that matches, so the empty set is added
          // last as the fallback. Pressed or focused shows the focus image; any other state shows
          // the unfocused one.
          StateListDrawable stateListDrawable = new StateListDrawable();
          stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.gmp_retargetcross_focus));
          stateListDrawable.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.gmp_retargetcross_focus));
          stateListDrawable.addState(new int[] { }, getResources().getDrawable(R.drawable.gmp_retargetcross_unfocused));

          image.setImageDrawable(stateListDrawable);

            // Dismissing also fires the dismiss listener above, which finishes the activity too.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    currentActivity.finish();
                }
            });

              // The plugin must fill pdfBase64Data before this activity starts; a null value makes
              // getBytes below throw and onCreate fail.
              base64Data = PDFDownloaderPlugin.pdfBase64Data;
            pdfTitle = getIntent().getStringExtra(StringIndexer._getString("1983"));
            documentName = getIntent().getStringExtra(StringIndexer._getString("1984"));
            documentType =  getIntent().getStringExtra(StringIndexer._getString("1985"));
            // This name is used both for the temp file and as the display value of the MediaStore
            // entry.
            fileName =  getIntent().getStringExtra(StringIndexer._getString("1986"));
            sourceName = getIntent().getStringExtra(StringIndexer._getString("1987"));
            downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startExport(GMPDFViewActivity.this);
            }
        });

          dataUri = getIntent().getData();
          byte[] bytes = TextCodec.decodeBase64( base64Data.getBytes());
          pdfView =  dialog.findViewById(R.id.pdfView);
          loadPdf(bytes);
          // Shown only after the PDF load has been started, so the dialog opens with the document
          // in place.
          dialog.show();

      }

    /**
     * Every menu item, including the home button, simply closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }



      /**
       * Keeps the page so a later loadPdf starts from where the user was.
       */
      @Override
      public void onPageChanged(int page, int pageCount) {
          currentPage = page;
      }

    /**
     * Only the first result is checked; a grant retries the whole export, and a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportPdfToDownloads();
                }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the hook returns true the event counts as consumed and normal dispatch is skipped.
        final boolean b = RuntimeHooks.onDispatchTouchEvent(event);
        return b ? b : super.dispatchTouchEvent(event);
    }

    @Override
    public void onPause() {
        // The hook runs before the superclass pause.
        RuntimeHooks.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The hook runs before the superclass resume.
        RuntimeHooks.onActivityResume(this);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean b = RuntimeHooks.onTouchEvent(event);
        return b ? b : super.onTouchEvent(event);
    }
}
