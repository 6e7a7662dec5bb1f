package com.v.zy.api;

import com.v.zy.upload.UploadListener;

import org.vwork.comm.request.VHttpPostRequester;

/**
 * The requester for uploads: it posts like VHttpPostRequester and reports the progress of the files to the upload
 * listener.
 */
public class ServerRequester extends VHttpPostRequester {

	private UploadListener uploadListener;

	public ServerRequester(String url) {
		super(url);
	}

	public void setUploadListener(UploadListener listener) {
		uploadListener = listener;
	}

	@Override
	protected void onUploadStart(int fileCount) {
		if (uploadListener != null) {
			uploadListener.onUploadStart(fileCount);
		}
	}

	@Override
	protected void onProgress(int percent, long size) {
		if (uploadListener != null) {
			uploadListener.onProgress(percent, size);
		}
	}

	@Override
	protected void onFileUploaded(int index) {
		if (uploadListener != null) {
			uploadListener.onFileUploaded(index);
		}
	}
}
