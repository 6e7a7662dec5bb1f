package com.v.zy.upload;

/**
 * Progress of the files of an upload (ServerRequester), called on the sending thread.
 */
public interface UploadListener {

	/** The upload starts; fileCount is the number of files. */
	void onUploadStart(int fileCount);

	/** The file of this index (0-based) has been sent. */
	void onFileUploaded(int index);

	/** percent is the part of the current file sent, in percent; size is its size in bytes. */
	void onProgress(int percent, long size);
}
