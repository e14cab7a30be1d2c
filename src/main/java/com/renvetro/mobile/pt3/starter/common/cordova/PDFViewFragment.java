/*
 * Shows a PDF fetched over HTTP inside a fragment and lets the user save it to the shared
 * Downloads collection. onCreateView reads labels, the URL and a cookie from the arguments bundle,
 * builds the header and buttons, then starts InAppPDFViewTask, which buffers the whole response in
 * memory and hands the bytes to the viewer; onPageChanged then keeps the header text current. The
 * download button passes through a storage permission check below API 33 and an optional
 * confirmation dialog. DownloadPDFTask then streams the file into app-specific storage, copies it
 * into MediaStore Downloads, calls NotificationUtils.showPDFNotification and deletes the temporary
 * copy. Static members separately run a timed session warning dialog that drives a web view and
 * can finish the host activity.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import com.renvetro.mobile.pt3.R;

import pdflisteners.PageChangeListener;
import pdflisteners.PdfLoadCompleteListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.logging2.Logger2;

import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.GlobalPhoneActivity;
import com.renvetro.mobile.pt3.PDFDownloaderPlugin;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.AppRatingUtil;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.base.InsetHandledFragment;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * This fragment displays a PDF file loaded from a URL and downloads the PDF
 * File.
 */

public class PDFViewFragment extends InsetHandledFragment
		implements PdfLoadCompleteListener, PageChangeListener {

	private static final String TAG = "PDFViewFragment";
	/**
	 * Static, so it is shared by every instance: set true in onCreateView and false only when the
	 * session-cancel runnable runs.
	 */
	public static boolean isPDFActivityVisible = false;
	/**
	 * Host activity captured in onCreateView; the session-cancel path finishes it, and the
	 * confirmation dialog and settings intent are built from it.
	 */
	public static Activity pdfActivity = null;
	PDFView pdfView;
	/**
	 * Written on the background thread by DownloadPDFTask, from Content-Disposition or the URL,
	 * and used as the temporary file name.
	 */
	String pdfFileName;
	/**
	 * Set in onDestroy; task callbacks check it before touching the progress dialog or views.
	 */
	private boolean isDestroyed;

	// Permission request code for storage
	final static int STORAGE_REQUEST_CODE = 400;

	// Permission result list for Storage access
	public static final int GRANTED = 0;
	public static final int DENIED = 1;
	/**
	 * Returned when the permission is missing and no rationale is due, which covers both a first
	 * request and a permanent denial.
	 */
	public static final int BLOCKED_OR_NEVER_ASKED = 2;

	// Permission name for Storage access
	final static String permissionArr[] = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Built with no Looper argument, so it posts to the Looper of the thread that first
	 * initializes this class; popupDelayHandler schedules the session timeout here.
	 */
	private final static Handler handler = new Handler();
	/**
	 * True while the session warning is open; the delayed runnable cancels the session only while
	 * this is still true, so answering before the timeout turns the timer into a no-op.
	 */
	private static boolean warningPopup=false;

	/**
	 * Default label, replaced from the bundle; onPageChanged prefixes it to the page counter.
	 */
	String header = "Displaying";

	String progress = "Progress";

	String fileDownloadSuccessToast = "Download Completed";

	String fileDownloadErrToast = "Download Error";

	/**
	 * Compared against the exact string "true"; any other value, including null from the bundle,
	 * skips the confirmation dialog.
	 */
	String downloadSpeedbumpNeeded = "true";

	String downloadSpeedbumpHeader = "Download Alert";

	String downloadSpeedbumpText = "File will be downloaded in Downloads folder in external Storage. Are you sure you want to proceed ?";

	String downloadSpeedbumpOKText = "OK";

	String downloadSpeedbumpCancelText = "Cancel";

	String deniedTitle = "Permission Denied!";

	String deniedMessage = "Permission denied to save to SD card. Do you want enable permission?";

	String deniedCancel = "Close";

	String deniedSettings = "Open Settings";

	/**
	 * Sent as the Cookie request header by both tasks, taken from the "cookie" bundle key.
	 */
	String cookie;

	/**
	 * Selects which drawable set is used for the header background and the back button.
	 */
	boolean forM63 = false;

	/**
	 * Shows a non-cancelable warning and arms a timeout given in seconds, e.g. 30 becomes 30000
	 * ms; the positive button extends the session and the negative one cancels it and closes the
	 * PDF activity.
	 */
	public static void showSessionAlert(final Activity currentActivity, String title, String message,
			String positiveText, String negativeText, final int timeoutValue) {
		warningPopup=true;
		// The flag is raised before the timer is posted, so the timer always sees the dialog as
		// open until the user answers.
		PDFViewFragment.popupDelayHandler(timeoutValue * 1000);
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
					dismissPopup("javascript:{GM.sessionTimeout.nativeSessionExtend();}",false);
			}
		});

		builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
					dismissPopup("javascript:{GM.sessionTimeout.nativeSessionCancel();}",true);
			}
		});
		// Without this the dialog could be dismissed with back, leaving warningPopup true and
		// letting the timer cancel the session anyway.
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}


	/**
	 * Lowers the flag and closes the shared dialog; only the two known script strings do more,
	 * running on the UI thread of PDFDownloaderPlugin.me to load the popup-close script into
	 * gWebView and then the given script. Any other value only dismisses.
	 */
	public static void dismissPopup(final String value,boolean close){
		warningPopup=false;
		dialog.dismiss();
		final String url;
		if(value.equals("javascript:{GM.sessionTimeout.nativeSessionExtend();}")) {
			url = value;
			// The script is copied into a final local so the anonymous runnable can capture it.
			Runnable SessionTimeout= new Runnable() {
				@Override
				public void run() {
					PDFDownloaderPlugin.gWebView.loadUrl("javascript:{GM.sessionTimeout.sessionPopupClose();}");
					PDFDownloaderPlugin.gWebView.loadUrl(url);
				}
			};
			PDFDownloaderPlugin.me.runOnUiThread(SessionTimeout);
		}else if(value.equals("javascript:{GM.sessionTimeout.nativeSessionCancel();}")){
			url = value;
			Runnable SessionTimeout= new Runnable() {
				@Override
				public void run() {
					PDFDownloaderPlugin.gWebView.loadUrl("javascript:{GM.sessionTimeout.sessionPopupClose();}");
					PDFDownloaderPlugin.gWebView.loadUrl(url);
					isPDFActivityVisible = false;
					PDFViewFragment.pdfActivity.finish();
				}
			};
			PDFDownloaderPlugin.me.runOnUiThread(SessionTimeout);
		}
	}

	/*Handler for warning popup delay to Dismiss Popup
	* by calling session cancel url.
	* if no response from user with in sessionLengthinWarning
	* value */
	public static void popupDelayHandler(int delay){
		// The delay is in milliseconds; the posted runnable is never removed when the user
		// answers, so the warningPopup check inside it is what keeps a late timer from cancelling.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(warningPopup)
					dismissPopup("javascript:{GM.sessionTimeout.nativeSessionCancel();}",true);
			}
		}, delay);
	}

	/**
	 * Static and shared by the session alert and the download confirmation, so it holds whichever
	 * of them was created last.
	 */
	private static AlertDialog dialog;

	private DownloadPDFTask downloadTask;

	private InAppPDFViewTask appPDFViewTask;

	/**
	 * Created in onCreateView and recreated before each download; both tasks show, update and
	 * dismiss it.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Receives the hide status on pause and resume; stays null until setmIpdfViewFragmentClose is
	 * called.
	 */
	private IPDFViewFragmentClose mIpdfViewFragmentClose;

	/**
	 * The bundle must hold "uri"; onCreateView reads all other keys with defaults.
	 */
	public static PDFViewFragment newInstance(Bundle bundle) {
		PDFViewFragment fragment = new PDFViewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * This async task downloads the pdf file and copies it to the Downloads folder.
	 *
	 */
	private class DownloadPDFTask extends AsyncTask<String, Integer, String> {

		private Context context;

		/**
		 * Partial wake lock held from onPreExecute until onPostExecute or onCancelled releases it.
		 */
		private PowerManager.WakeLock mWakeLock;

		public DownloadPDFTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// Acquired before the isDestroyed check, so the lock is taken even when the dialog is
			// not shown, and both completion callbacks release it unconditionally.
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			mWakeLock.acquire();
			if (isDestroyed) {
				return;
			}
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			HttpURLConnection connection = null;
			OutputStream fileOutput = null;
			try {
				URL url = new URL(sUrl[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestProperty("Cookie", cookie);
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error
				// report
				// instead of the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "Server returned HTTP " + connection.getResponseCode() + " "
							+ connection.getResponseMessage();
				}

				// this will be useful to display download percentage
				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();

				//Get the pdf name
				String[] splittedContentDisposition = null;
				try {
					// Splits the header on a literal "=", e.g. "attachment; filename=report.pdf"
					// gives "report.pdf", then "report", then FileUtils.appendDateToFileName. A
					// missing header throws inside this try and the catch picks the fallback name.
					splittedContentDisposition = (connection.getHeaderField("Content-Disposition")).split(Pattern.quote("="));
					pdfFileName = splittedContentDisposition[1].replace(".pdf", "");
					pdfFileName = com.renvetro.mobile.pt3.starter.common.utils.FileUtils.appendDateToFileName(pdfFileName);
				} catch (Exception e) {
					pdfFileName = com.renvetro.mobile.pt3.starter.common.utils.FileUtils.appendDateToFileName("citibank_estatement");
				}
				// A null array means the header was absent; then a URL containing "/assets/pdf/"
				// uses its last path segment, e.g. ".../assets/pdf/guide.pdf" gives "guide",
				// replacing the name the catch chose.
				if(splittedContentDisposition == null || splittedContentDisposition.length == 0) {
					String strUrl = url.toString();
					if (strUrl.contains("/assets/pdf/")) {
						pdfFileName = Uri.parse(strUrl).getPathSegments().get(Uri.parse(strUrl).getPathSegments().size() - 1).replace(".pdf", "");
						pdfFileName = com.renvetro.mobile.pt3.starter.common.utils.FileUtils.appendDateToFileName(pdfFileName);
					} else {
						pdfFileName = com.renvetro.mobile.pt3.starter.common.utils.FileUtils.appendDateToFileName("citibank_estatement");
					}
				}

				// download the file
				input = connection.getInputStream();

				// only the last path part of the name is used, so the file stays in the app's folder
				File file = new File(getActivity().getExternalFilesDir(null), new File(pdfFileName).getName());

				fileOutput = new FileOutputStream(file);
				// The body is copied in 16 KB chunks so a large PDF never sits whole in memory
				// here.
				int BUFFER_SIZE = 16384;
				byte data[] = new byte[BUFFER_SIZE];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// allow canceling
					if (isCancelled()) {
						input.close();
						return null;
					}
					total += count;
					// publishing the progress....
					if (fileLength > 0) // only if total length is known
						publishProgress((int) (total * 100 / fileLength));
					fileOutput.write(data, 0, count);
				}
				// Assigned only after the whole body was written without an exception.
				mStatementFile = file;
			} catch (Exception e) {
				// Any exception, including a malformed URL or a missing activity, becomes a
				// non-null error result.
				return e.toString();
			} finally {
				try {
					if (fileOutput != null) {
						fileOutput.close();
					}
					if (input != null)
						input.close();
				} catch (IOException ignored) {
				}

				// Disconnected after the streams are closed in the same finally block.
				if (connection != null)
					connection.disconnect();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (isDestroyed) {
				return;
			}
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgress(progress[0]);
		}

		@Override
		protected void onCancelled() {
			// When a task is cancelled, onPostExecute is not called, so the wake lock has to be
			// released here as well.
			mWakeLock.release();
		}

		@Override
		protected void onPostExecute(String result) {
			// Released before the isDestroyed return so the lock is freed even when the fragment
			// is gone.
			mWakeLock.release();
			if (isDestroyed) {
				return;
			}
			mProgressDialog.dismiss();
			if (result != null && (getActivity() != null && !getActivity().isFinishing())) {
				Toast.makeText(getActivity(), fileDownloadErrToast, Toast.LENGTH_LONG).show();
			} else {
				if (mStatementFile == null) {
					return;
				}
				// The copy into Downloads must succeed before the notification is shown and the
				// temporary file is deleted; a null Uri means the insert or the copy failed.
				Uri fileUri=writeFileToDownloads(context, mStatementFile);
				if (fileUri == null) {
					Toast.makeText(getActivity(), fileDownloadErrToast, Toast.LENGTH_LONG).show();
					return;
				}
				NotificationUtils.showPDFNotification(getContext(), mStatementFile, fileDownloadSuccessToast, mFileDownloadMsgSuffix, fileUri);
				if (mStatementFile.delete())
					Logger2.debug(TAG, "File Deleted Successfully");
			}
		}

		/**
		 * Inserts a Downloads row with the file name, a PDF MIME type and the Downloads relative
		 * path, then copies the file through one byte array sized to its length. On any exception
		 * it deletes the inserted row and returns null.
		 */
		private Uri writeFileToDownloads(Context context, File sourceFile) {

			ContentResolver resolver = context.getContentResolver();

			ContentValues values = new ContentValues();
			values.put(MediaStore.Downloads.DISPLAY_NAME, sourceFile.getName());
			values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
			values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

			Uri destinationUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

			OutputStream outputStream = null;
			BufferedInputStream inputStream = null;
			try {
				// The length is cast to int and the whole file is held in memory at once.
				int fileSize = (int) sourceFile.length();
				byte[] fileByteArray = new byte[fileSize];
				inputStream = new BufferedInputStream(new FileInputStream(sourceFile));
				inputStream.read(fileByteArray, 0, fileByteArray.length);
				outputStream = resolver.openOutputStream(destinationUri);
				outputStream.write(fileByteArray);
				outputStream.flush();
			} catch (Exception ex) {
				Logger2.error("PDFViewFragment", "writeFileToDownloads" + ex.getMessage());
				// Removing the row keeps a half-written entry out of the Downloads collection.
				if (destinationUri != null) {
					resolver.delete(destinationUri, null, null);
					destinationUri = null;
				}
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					Logger2.error("PDFViewFragment", "writeFileToDownloads" + e.getMessage());
				}
			}
			return destinationUri;
		}
	}

	/**
	 * Shows the bundle title first, then "header page / count" once pages change.
	 */
	private TextView headerText;

	/**
	 * Header bar returned by getViewForTopInset.
	 */
	View actionBar;

	/**
	 * Zero-based page index, kept current by onPageChanged and passed into the viewer call chain.
	 */
	Integer pageNumber = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View getPDFFileFragment = inflater.inflate(R.layout.inapp_pdf_viewer, container, false);
		sharedpreferences = getActivity().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
			View footerView = getPDFFileFragment.findViewById(R.id.cit_in_app_web_footer_main);
		actionBar = getPDFFileFragment.findViewById(R.id.cit_in_app_web_header_main);
		Bundle bundle = getArguments();
		// Falls back to the field default, false, when the key is absent.
		forM63 = bundle.getBoolean("forM63", forM63);
		uri = bundle.getString("uri");
		cookie = bundle.getString("cookie");
		if (forM63) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.und_top_nav_bg_mobile));
		}else{
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.phase2_top_nav_bg_mobile));
		}
		// The footer is hidden only when the key is present and true.
		if (bundle.containsKey("hideFooter")
				&& bundle.getBoolean("hideFooter", false)) {
			footerView.setVisibility(View.GONE);
		}
		headerText = (TextView) getPDFFileFragment.findViewById(R.id.cit_in_app_web_header_text);
		String title = bundle.getString("header", header);
		headerText.setText(title);
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "www/fonts/InterstateLight.ttf");
		headerText.setTypeface(myTypeface);
		final ImageView imageButton = (ImageView) getPDFFileFragment.findViewById(R.id.btnBack);
		// A StateListDrawable picks the first matching state in the order they were added, so the
		// empty state set must come last as the fallback.
		StateListDrawable drawable = new StateListDrawable();
		if (forM63) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(R.drawable.und_phase_back));
			drawable.addState(new int[] { android.R.attr.state_focused },
					getResources().getDrawable(R.drawable.und_phase_back));
			drawable.addState(new int[] {},
					getResources().getDrawable(R.drawable.und_phase_back));
		}else {
			drawable.addState(new int[]{android.R.attr.state_pressed},
					getResources().getDrawable(R.drawable.phase2_title_back_highlight));
			drawable.addState(new int[]{android.R.attr.state_focused},
					getResources().getDrawable(R.drawable.phase2_title_back_highlight));
			drawable.addState(new int[]{},
					getResources().getDrawable(R.drawable.phase2_title_back));
		}
		imageButton.setImageDrawable(drawable);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// mIsNPS comes from the "isNPS" bundle key and triggers the rating prompt before
				// this fragment is popped.
				if(mIsNPS){
					AppRatingUtil.openAppRating("STATEMENTS");
				}
				getActivity().getSupportFragmentManager().popBackStackImmediate();
			}
		});

		View downLoadBtn = getPDFFileFragment.findViewById(R.id.btnDownload);
		downLoadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadPDFfile();
			}

		});
		// Published statically so the session-cancel path can find and finish this activity.
		isPDFActivityVisible = true;
		pdfActivity = getActivity();
		isDestroyed = false;
		header = bundle.getString("header", header);
		progress = bundle.getString("progress", progress);
		fileDownloadSuccessToast = bundle.getString("fileDownloadSuccessToast", fileDownloadSuccessToast);
		fileDownloadErrToast = bundle.getString("fileDownloadErrToast", fileDownloadErrToast);
		downloadSpeedbumpNeeded = bundle.getString("downloadSpeedbumpNeeded", downloadSpeedbumpNeeded);
		downloadSpeedbumpHeader = bundle.getString("downloadSpeedbumpHeader", downloadSpeedbumpHeader);
		downloadSpeedbumpText = bundle.getString("downloadSpeedbumpText", downloadSpeedbumpText);
		downloadSpeedbumpOKText = bundle.getString("downloadSpeedbumpOKText", downloadSpeedbumpOKText);
		downloadSpeedbumpCancelText = bundle.getString("downloadSpeedbumpCancelText", downloadSpeedbumpCancelText);
		deniedTitle = bundle.getString("deniedTitle", deniedTitle);
		deniedMessage = bundle.getString("deniedMessage", deniedMessage);
		deniedCancel = bundle.getString("deniedCancel", deniedCancel);
		deniedSettings = bundle.getString("deniedSettings", deniedSettings);
		mIsNPS = bundle.getBoolean("isNPS", mIsNPS);
		mFileDownloadMsgSuffix = bundle.getString("fileDownloadMsgSuffix", null);

		// Starts indeterminate; onProgressUpdate switches it to a 0 to 100 bar when the server
		// reports a length.
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage(progress);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);

		pdfView = (PDFView) getPDFFileFragment.findViewById(R.id.pdfView);
		// A malformed or null uri throws MalformedURLException, an IOException, so no load starts
		// and the view stays empty.
		try {
			URL[] urlArray = new URL[] { new URL(uri) };
			new InAppPDFViewTask(getActivity()).execute(urlArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getPDFFileFragment;
	}

	String uri;

	/**
	 * Below API 33, if WRITE_EXTERNAL_STORAGE is missing it only requests it, sometimes after a
	 * GMPAppUtils description popup, and returns; the answer comes back through
	 * onRequestPermissionsResult. Otherwise it starts the download, directly or after the
	 * confirmation dialog.
	 */
	private void downloadPDFfile(){

		String downloadSpeedbumpNeededLocal = downloadSpeedbumpNeeded;

		// Permission denied; request is needed
		if (( Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
				&& (ContextCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED)) {
			if (ContextCompat.checkSelfPermission(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				// The description popup is used only when the host is a BaseActivity and
				// GMPAppUtils.isPermissionDescriptionEnabled agrees.
				if (getActivity() instanceof BaseActivity
						&& GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel8(), ((BaseActivity) getActivity()).getNetworkHelper())) {
					GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel8(),
							popupContent -> {
								GMPAppUtils.handlePermissionDescription(getActivity(), popupContent, permissionArr, () -> {
									// Here the system request is made only from the popup's
									// callback.
									requestPermissions(permissionArr, STORAGE_REQUEST_CODE);
								});
							});
				} else {
					// request the permission
					requestPermissions(permissionArr, STORAGE_REQUEST_CODE);
				}
			}
		} else {
			// Permission granted: Move further

			if (downloadSpeedbumpNeededLocal != null && downloadSpeedbumpNeededLocal.equals("true")) {
				// Built on the static pdfActivity captured in onCreateView.
				AlertDialog.Builder builder = new AlertDialog.Builder(pdfActivity);
				builder.setTitle(downloadSpeedbumpHeader);
				builder.setMessage(downloadSpeedbumpText);
				builder.setPositiveButton(downloadSpeedbumpOKText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// Created before execute because the task's onPreExecute shows this dialog
						// on the UI thread.
						mProgressDialog = new ProgressDialog(pdfActivity);
						mProgressDialog.setMessage(progress);
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						mProgressDialog.setCancelable(false);
						mProgressDialog.setCanceledOnTouchOutside(false);

						downloadTask = new DownloadPDFTask(pdfActivity);
						downloadTask.execute(uri.toString());
						try {
							// Exceptions are swallowed so the download goes on even if
							// GlobalPhoneActivity.cordovaActivity cannot load the URL.
							GlobalPhoneActivity.cordovaActivity.loadUrl(GlobalConstants.PDF_DOWNLOAD_SC);
						} catch (Exception e) {
						}
						mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								downloadTask.cancel(true);
							}
						});
					}
				});

				builder.setNegativeButton(downloadSpeedbumpCancelText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				builder.setCancelable(false);
				// Stored in the static field shared with the session alert.
				dialog = builder.create();
				dialog.show();
			} else {
				// Same start-up as the OK button, but on getActivity() and with no confirmation.
				mProgressDialog = new ProgressDialog(getActivity());
				mProgressDialog.setMessage(progress);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);

				downloadTask = new DownloadPDFTask(getActivity());
				downloadTask.execute(uri.toString());
				try {
					GlobalPhoneActivity.cordovaActivity.loadUrl(GlobalConstants.PDF_DOWNLOAD_SC);
				} catch (Exception e) {
				}
				mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						downloadTask.cancel(true);
					}

				});
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The listener gets false on pause and true on resume.
		setHideStatus(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		setHideStatus(true);
	}

    /*
    * Notifies the close listener of the hide status
    * */

	private void setHideStatus(boolean isHidden) {
		if (null != mIpdfViewFragmentClose) {
			mIpdfViewFragmentClose.onListenerPDFViewFragmentClose(isHidden);
		}
	}

	@Override
	public void onDestroy() {
		// The flag is set first so task callbacks that arrive later skip all UI work.
		try {
			isDestroyed = true;
			dismissProgressDialog();
			if (appPDFViewTask != null) {
				appPDFViewTask.cancel(true);
			}

			if (downloadTask != null) {
				downloadTask.cancel(true);
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/**
	 * This method should be called to dismiss the progress dialog.
	 */
	private void dismissProgressDialog() {
		// Dismisses only a dialog that exists and is showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	@Override
	public View getViewForTopInset() {
		// The header bar is the view handed to InsetHandledFragment for the top inset.
		return actionBar;
	}

	/**
	 * This async task loads the pdf file into a byte array so that it can be
	 * displayed in the pdf view.
	 *
	 */
	private class InAppPDFViewTask extends AsyncTask<URL, Integer, byte[]> {

		private Context context;

		private PowerManager.WakeLock mWakeLock;

		public InAppPDFViewTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// When the fragment is already destroyed, neither the wake lock nor the dialog is
			// touched.
			if (isDestroyed) {
				return;
			}
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			mWakeLock.acquire();
			mProgressDialog.show();

		}

		@Override
		protected byte[] doInBackground(URL... sUrl) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream input = null;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(sUrl[0].toString());
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestProperty("Cookie", cookie);
				connection.connect();
				// this will be useful to display download percentage
				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();

				// download the file
				input = connection.getInputStream();

				byte data[] = new byte[16384];
				long total = 0;
				int count;
				while ((count = input.read(data, 0, 16384)) != -1) {
					total += count;
					// publishing the progress....
					if (fileLength > 0) {// only if total length is known
						// Same percentage as the download task, e.g. 16384 of 65536 bytes gives
						// 25.
						publishProgress((int) (total * 100 / fileLength));
					}
					bytes.write(data, 0, count);
				}
				bytes.flush();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return (bytes.toByteArray());
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// Releases the lock, then, unless destroyed, closes the dialog and hands the bytes to
			// the viewer.
			mWakeLock.release();
			if (isDestroyed) {
				return;
			}
			mProgressDialog.dismiss();
			displayFromByteArray(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (isDestroyed) {
				return;
			}
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgress(progress[0]);
		}
	}

	/**
	 * This method displays the pdf file from the byte array.
	 *
	 * @param pdfBytes the content of the pdf file
	 */
	private void displayFromByteArray(byte[] pdfBytes) {

		// The bytes, the saved pageNumber, this fragment twice, a true flag and a
		// DefaultScrollHandle are passed into the viewer's call chain.
		pdfView.u(pdfBytes).a(pageNumber).f(this).b(true).e(this)
				.h(new DefaultScrollHandle(getActivity())).c();
	}

	@Override
	public void loadComplete(int nbPages) {

	}
	@Override
	public void onPageChanged(int currentPage, int pageCount) {
		// currentPage is zero-based, so the counter adds 1, e.g. the first of 12 pages under
		// "Displaying" reads "Displaying 1 / 12".
		pageNumber = currentPage;
		headerText.setText(String.format("%s %s / %s", header, currentPage + 1, pageCount));
	}

	// Interface declaration for close listener.

	public interface IPDFViewFragmentClose {
		/**
		 * Called from setHideStatus with the fragment's pause or resume state.
		 */
		void onListenerPDFViewFragmentClose(boolean isExit);
	}

	/**
	 * Temporary file written by DownloadPDFTask and deleted in onPostExecute after the copy into
	 * Downloads.
	 */
	private File mStatementFile;
	/**
	 * Taken from the "fileDownloadMsgSuffix" bundle key and passed to the notification; null when
	 * the key is absent.
	 */
	private String mFileDownloadMsgSuffix = null;
	boolean mIsNPS = false;
	private SharedPreferences sharedpreferences;
	/**
	 * Set the listener to notify the close feature to base class.
	 *
	 * @param listener the listener to inflate the close feature to base class.
	 */
	public void setmIpdfViewFragmentClose(IPDFViewFragmentClose listener) {
		mIpdfViewFragmentClose = listener;
	}

	/**
	 * Opens this app's details screen in system settings; the negative button only closes the
	 * dialog.
	 */
	private void showDialogForNeverAsk() {
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle(deniedTitle)
				.setMessage(deniedMessage)
				.setPositiveButton(deniedSettings, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent();
						intent.setAction(
								android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						// The "package:" scheme names this app to the settings screen.
						intent.setData(Uri.parse("package:" + pdfActivity.getPackageName()));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// These flags keep the settings screen out of the back history and the
						// recents list.
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						pdfActivity.startActivity(intent);
					}
				})
				.setNegativeButton(deniedCancel, null)
				.create();
		alertDialog.show();
	}

	/**
	 * Not granted with a rationale due gives DENIED; not granted without one gives
	 * BLOCKED_OR_NEVER_ASKED.
	 */
	public static int getPermissionStatus(Activity activity, String androidPermissionName) {
		if(ContextCompat.checkSelfPermission(activity,androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
			if(!ActivityCompat.shouldShowRequestPermissionRationale(activity,androidPermissionName)) {
				return BLOCKED_OR_NEVER_ASKED;
			}
			return DENIED;

		}
		return GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Re-checks the live permission status instead of reading grantResults: GRANTED re-enters
		// downloadPDFfile, which now passes its check, BLOCKED_OR_NEVER_ASKED points the user to
		// settings, and DENIED does nothing.
		switch (requestCode) {
			case STORAGE_REQUEST_CODE:
				int resStatus = getPermissionStatus(getActivity(), permissionArr[0]);
				if (resStatus == GRANTED) {
					downloadPDFfile();
				} else if (resStatus == BLOCKED_OR_NEVER_ASKED) {
					// showDialogForNeverAsk
					showDialogForNeverAsk();
				}
				return;
			default:
				// Not handled
		}
	}

}
