package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.upload.UploadListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Upload progress dialog registered as the API client's upload listener when constructed.
 * Callbacks post their UI work through a Handler bound to the constructing thread's looper, so
 * construct it on the main thread.
 */
@VLayoutTag(R.layout.upload_file_dialog)
public class VZyWaitingUploadDialog extends AVDialog implements UploadListener {
	@VViewTag(R.id.txt_title)
	TextView titleText;
	@VViewTag(R.id.total_progress)
	ProgressBar totalProgress;
	@VViewTag(R.id.file_progress)
	ProgressBar fileProgress;
	
	private Handler handler = new Handler();
	
	public VZyWaitingUploadDialog() {
		AppContext.getApiClient().setUploadListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		if(!AppContext.useDefaultDialogStyle)initStyle();
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * -1 until an upload starts. completedIndex starts at -2 so it differs from any file index, and
	 * is set to a file's index once that file reaches 100.
	 */
	int uploadingIndex = -1;
	int completedIndex = -2;
	
	@Override
	public void onUploadStart(final int fileCount) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				titleText.setText("准备上传");
				
				// The file bar is in percent, the total bar counts the files.
				fileProgress.setMax(100);
				totalProgress.setMax(fileCount);
				
				uploadingIndex = 0;
				completedIndex = -2;
			}
		});
	}
	
	@Override
	public void onFileUploaded(final int index) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if(totalProgress.getMax() > 0){
					// File index 0 done of 2 gives 1 of 2.
					totalProgress.setProgress(index + 1);
				}
				fileProgress.setProgress(0);
				
				// The dialog cannot be cancelled by the user, so it closes here when the last file is
				// sent, or when its owner is told that the upload failed.
				if(totalProgress.getProgress() == totalProgress.getMax()){
					dismissDialog();
				}
				
				uploadingIndex = index+1;
			}
		});
	}

	@Override
	public boolean canCancel() {
		return false;
	}
	
	@Override
	public void onProgress(final int now,final long all) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if (!TextUtils.isEmpty(titleText.getText())) {
					// Shows the 1-based file number over the file count, once onUploadStart has set a
					// title.
					titleText.setText("上传中：" + (uploadingIndex+1) + "/" + totalProgress.getMax());
				}
				if (fileProgress.getMax() > 0) {
					// Integer math on a 100 max, so now 40 sets the bar to 40.
					fileProgress.setProgress(now * 100 / fileProgress.getMax());
				}
				
				if(completedIndex!=uploadingIndex && fileProgress.getProgress() == 100){
					completedIndex=uploadingIndex;
				}
			}
		});
	};
}
