/*
 * On confirmation it walks the ticked positions, deletes each book's standard and user answer
 * folders under the two path prefixes, drops the book, then updates the size text and leaves
 * choice mode.
 */
package com.v.zy.mobile.activity;

import android.content.DialogInterface;

import java.io.File;
import java.util.Collections;

/** "是": deletes the downloaded answers of the ticked books (their folders) and takes them off the list. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final VZyDownloadAnswersActivity activity;
	private final String standardAnswerPath;
	private final String userAnswerPath;

	DeleteConfirmListener(VZyDownloadAnswersActivity activity, String standardAnswerPath, String userAnswerPath) {
		this.activity = activity;
		this.standardAnswerPath = standardAnswerPath;
		this.userAnswerPath = userAnswerPath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Removing from the highest position down keeps lower indices valid; with 1 and 3 ticked,
		// removing 1 first would shift the old 3 to index 2.
		Collections.sort(activity.selectedPositions, Collections.reverseOrder());
		for (int position : activity.selectedPositions) {
			long bookId = activity.books.get(position).getId();
			delete(new File(standardAnswerPath + bookId));
			delete(new File(userAnswerPath + bookId));
			activity.books.getValues().remove(position);
		}
		activity.updateSizeText();
		activity.bookListView.getTouchListener().setChoiceMode(false);
	}

	/**
	 * Children are deleted first because a folder is only removed once empty; a plain file lists
	 * as null and is deleted directly.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}
}
