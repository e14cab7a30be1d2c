/*
 * Shows a dialog that lists the .log files in the app's internal files directory and lets the user
 * share one file, or a zip of the ticked files, through the system share chooser. onCreate injects
 * the text and configuration providers and sets the style. onCreateView binds the views, builds
 * the LogFileAdapter and then wires the listeners, and onViewCreated fills in the labels. The
 * adapter holds the sorted file array and a parallel checked array. The save button deletes old
 * .zip files, zips every ticked log into a new archive and passes it to the adapter's share
 * method. A static flag records whether a dialog is live, and pausing the dialog dismisses it.
 */
package com.zennotor.vcc.android.activities.widgets.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.VccLibVersion;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import app.di11.LivebankSdkBootstrap;

import timber.log.Timber;

public class LogFilesDialog extends DialogFragment {
	/**
	 * Caches a row's three child views in the row's tag so that recycled rows skip repeated
	 * findViewById lookups.
	 */
	static class ViewHolder{
		TextView fileNameView;
		TextView fileSizeView;
		ImageView fileCheckView;
	
	}
	
	/**
	 * files and checked are parallel arrays of equal length, and index i in both describes the row
	 * at position i. Both are fixed at construction, so log files written later appear only when a
	 * new adapter is built.
	 */
	private class LogFileAdapter extends BaseAdapter{

		private Context context;
		private File[] files;
		private boolean[] checked;
		
		public LogFileAdapter(Context context){
			this.context = context;
			files = context.getFilesDir().listFiles();
			List<File> supportedFileList = new ArrayList<File>();
			
			for(File file: files){
				String extension = "";
				
				// The extension is the text after the last dot, and only when that dot is not the
				// first character. "app.1.log" gives "log" and is kept, while ".log" or "readme"
				// give an empty extension and are dropped.
				int i = file.getName().lastIndexOf('.');
				if (i > 0) {
				    extension = file.getName().substring(i+1);
				}
				
				if(supportedFileTypes.contains(extension)){
					supportedFileList.add(file);
				}
			}
			// checked is sized after filtering so that it matches files. Sorting after the fill is
			// harmless because every flag starts true.
			files = supportedFileList.toArray(new File[supportedFileList.size()]);
			checked = new boolean[files.length];
			Arrays.fill(checked, true);
			Arrays.sort(files, logFilesDialogComparator);
		}
		
		@Override
		public int getCount(){
			return files.length;
		}

		public Object getItem(int position){
			return files[position];
		}
		
		@Override
		public long getItemId(int position){
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			
			ViewHolder holder;
			
			if(convertView == null){
				// Needs an Activity context; setupViews passes getActivity().
				convertView = ((Activity) context).getLayoutInflater().inflate(ResourceIds.layout.row_log_file, null);
				holder = new ViewHolder();
				holder.fileNameView = convertView.findViewById(ResourceIds.ViewIds.fileName);
				holder.fileSizeView = convertView.findViewById(ResourceIds.ViewIds.fileSize);
				holder.fileCheckView = convertView.findViewById(ResourceIds.ViewIds.fileCheck);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			Object o = getItem(position);
			if(o instanceof File){
				File file = (File) o;
				holder.fileNameView.setText(file.getName());
				// Shows the size in kilobytes with two decimals, so a 1536-byte file prints
				// "1.50KB". The decimal separator follows the default locale.
				holder.fileSizeView.setText(String.format("%.2fKB", file.length() / 1024f));
				final boolean isChecked = checked[position];
				holder.fileCheckView.setImageResource(isChecked ? ResourceIds.drawable.checkbox_checked : ResourceIds.drawable.checkbox_empty);
				final ViewHolder boundHolder = holder;
				// A new listener is attached on every bind so that it captures the position this
				// recycled row now shows. A tap flips that row's flag and redraws the list.
				holder.fileCheckView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						checked[position] = !checked[position];
						boundHolder.fileCheckView.setImageResource(getCheckedDrawableId(position));
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
			
		}
		
		private int getCheckedDrawableId(int position){
			return checked[position] ? ResourceIds.drawable.checkbox_checked : ResourceIds.drawable.checkbox_empty;
		}
		
		private void setAllItemsChecked(boolean isChecked){
			for(int i = 0; i < checked.length; i++){
				checked[i] = isChecked;
			}
			notifyDataSetChanged();
		}

		public boolean isItemChecked(int i) {
			return checked[i];
		}
		
		
		/**
		 * Shares one file. FileProvider turns the file into a content URI under the authority from
		 * DeviceInfoHelper, and the chooser title comes from the text resources. getUriForFile
		 * throws IllegalArgumentException for a file outside the paths configured for that
		 * authority. startActivity here belongs to the enclosing DialogFragment.
		 */
		public void showAppPickerByFileProvider(File file) {
			Timber.d("Prepare to send log started: %s", file.getName());
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("application/xml");
	
			sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, DeviceInfoHelper.getFileProviderAuthorities(), file));

			startActivity(Intent.createChooser(sendIntent, textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferSaveCaption)));
			Timber.d("Prepare to send log finished: %s", file.getName());
		}
	}
    
    @Inject
    ITextResourcesProvider textResourcesProvider;
    @Inject
    IClientApplicationConfigurationProvider clientAppConfig;
    
    /**
     * Checked with a case-sensitive contains, so "app.LOG" is not listed, unlike the
     * case-insensitive zip check in cleanZipFiles.
     */
    static final List<String> supportedFileTypes = Arrays.asList("log");	
    
    private LogFileAdapter adapter;
    private ListView listView;
    /**
     * Static, so every instance shares it; it is true from onCreate until onDestroy.
     */
    public static boolean dialogShown = false;
    private TextView upperBarTitleView;
	private TextView upperBarSelectAllView;
	/**
	 * Starts false even though every row starts ticked. The first tap on check-all therefore ticks
	 * everything, which changes no row, and the second tap clears every row.
	 */
	private boolean fileCheckAllChecked;

	private TextView bottomSaveButton;
	
	/**
	 * Formats the current time for the archive name, so the name contains colons.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
    
    public static LogFilesDialog newInstance(){
    	DeviceInfoHelper.listFilesInInternalStorage();
		return new LogFilesDialog();
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
		Timber.d("Creating LogFiles dialog");
    	super.onCreate(savedInstanceState);
		dialogShown = true;
		setStyle(DialogFragment.STYLE_NO_FRAME, ResourceIds.style.Theme_VccDialog);
		// Injection must finish here, before onViewCreated reads textResourcesProvider and
		// clientAppConfig.
		LivebankSdkBootstrap.getComponent().inject(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(ResourceIds.layout.dialog_log_files, container, false);
		// The order matters: setupViews creates listView and adapter, and setupListeners then uses
		// both. Swapped, the item listener would meet a null listView.
		bindView(view);
		setupViews(view);
		setupListeners(view);
		getDialog().setCanceledOnTouchOutside(true);
		view.setBackgroundColor(getResources().getColor(ResourceIds.color.semi_transparent_gray));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dialogShown = false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Timber.d("Pausing LogFiles dialog");
		// The dialog does not survive a pause. Starting the share chooser pauses the host
		// activity, so sharing also closes the dialog.
		dismiss();
	}

	@Override
	public void onStop(){
		super.onStop();
		Timber.d("Stopping LogFiles dialog");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		upperBarTitleView.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.LogFilePanelHeaderText));
		upperBarSelectAllView.setText(clientAppConfig.getLogConfigText() + " " + clientAppConfig.getVersionText());
		bottomSaveButton.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.LogFilePanelExportButtonText));
	}

	private void bindView(View view) {
		this.upperBarTitleView = (TextView) view.findViewById(ResourceIds.ViewIds.view);
		this.upperBarSelectAllView = (TextView) view.findViewById(ResourceIds.ViewIds.view2);
		// The same save view is cast to TextView here and looked up as a Button in setupListeners.
		this.bottomSaveButton = (TextView) view.findViewById(ResourceIds.ViewIds.save);
	}
    
  	private void setupListeners(View view){
    	final ImageView checkAllView = view.findViewById(ResourceIds.ViewIds.fileCheckAll);
    	Button saveButton = view.findViewById(ResourceIds.ViewIds.save);
    	
    	checkAllView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fileCheckAllChecked = !fileCheckAllChecked;
				checkAllView.setImageResource(fileCheckAllChecked ? ResourceIds.drawable.checkbox_checked : ResourceIds.drawable.checkbox_empty);
				adapter.setAllItemsChecked(fileCheckAllChecked);
			}
		});
    	
    	// Deletes earlier archives first so that only the new zip remains, then shares it. The
    	// null check covers a failure before the File object was created.
    	saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cleanZipFiles();
				File file = zipLogs();
				if(file != null){
					adapter.showAppPickerByFileProvider(file);
				}
			}
    	});
    	
    	// Tapping a row shares that single log file directly and ignores the tick marks.
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    			final File file = (File) adapter.getItem(position);

    			if(file != null){
    				adapter.showAppPickerByFileProvider(file);
    			}
    		}
    	});
    }
  	
  	private void cleanZipFiles() {
		Timber.d("Prepare to clean zips");
        try {
            File[] contents = getActivity().getFilesDir().listFiles();
            for (File file : contents) {
                String extension = "";
                int i = file.getName().lastIndexOf('.');
                if (i > 0) {
                    extension = file.getName().substring(i + 1);
                }
                // Case-insensitive, so "OLD.ZIP" is deleted too. The result of delete() is
                // ignored, and errors are logged, not rethrown.
                if ("zip".equalsIgnoreCase(extension)) {
					Timber.d("Prepare to clean zips. File: %s", file.getName());
                    file.delete();
                }
            }
        } catch (Exception e) {
			Timber.e("cleanZipFiles error:%s", e);
        }
		Timber.d("Prepare to clean zips. Finished");
    }
  	
	private void setupViews(View view){
    	
    	listView = view.findViewById(ResourceIds.ViewIds.log_list);
		
		adapter = new LogFileAdapter(getActivity());
		listView.setAdapter(adapter);
		updateListSize();
    }
 

	private void updateListSize(){
    }
    
    /**
     * Strips "adapt", hyphens, every capital T and underscores from both names, compares the rest
     * lexicographically and negates the result. For "app_2.log" and "app_10.log" the stripped
     * names are "app2.log" and "app10.log"; '2' is greater than '1', so after negation app_2 sorts
     * first.
     */
    Comparator<File> logFilesDialogComparator = new Comparator<File>() {
		@Override
		public int compare(File arg0, File arg1) {
			String s1 = arg0.getName();
			String s2 = arg1.getName();
			s1 = s1.replace("adapt", "").replace("-", "").replace("T", "").replace("_", "");
			s2 = s2.replace("adapt", "").replace("-", "").replace("T", "").replace("_", "");
			return s1.compareTo(s2) * (-1);
		}
	};

	private File zipLogs() {
		File newZipFile = null;
		try {
			// The name is "logs_", the formatted time, "_", the library version and ".zip", and
			// the file is written into the files directory beside the logs.
			String filePostfix = "logs_" + sdf.format(Calendar.getInstance().getTime()) + "_" + VccLibVersion.getVersion() + ".zip";
			newZipFile = new File(getActivity().getFilesDir(), filePostfix);
			FileOutputStream dest = null;
			dest = new FileOutputStream(newZipFile);
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
			byte data[] = new byte[1024];
			
			// Each ticked file becomes one entry named by its bare file name and is copied through
			// a 1024-byte buffer. With nothing ticked, the result is an archive with no entries.
			for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.isItemChecked(i)) {
                    File file = (File) adapter.getItem(i);
					Timber.d("Compress. Adding: %s", file.getName());
                    FileInputStream fi = new FileInputStream(file);
                    BufferedInputStream origin = new BufferedInputStream(fi, 1024);
                    ZipEntry entry = new ZipEntry(file.getName());
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, 1024)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
            
            // Closing the zip stream writes the archive's central directory and closes the whole
            // chain down to the file.
            out.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		return newZipFile;
	}    
}
