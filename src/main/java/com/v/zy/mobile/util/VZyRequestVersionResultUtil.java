package com.v.zy.mobile.util;

import android.app.Activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.VZyCallback;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyUserAnswerList;

import org.vwork.model.VObjectModel;

/**
 * The reply of requestBookAnswers: a book's chapters, standard answers and users' answers. doNext keeps them in the
 * answer cache under the book's id (bookId) and hands the standard answers on.
 */
public class VZyRequestVersionResultUtil {

	private final VObjectModel result;

	public VZyRequestVersionResultUtil(Object result) {
		this.result = (VObjectModel) result;
	}

	public void doNext(Activity activity, VZyCallback callback) {
		VZyChapterList chapters = result.getList("chapters", new VZyChapterList());
		VZyStandardAnswerList standardAnswers = result.getList("standardAnswers", new VZyStandardAnswerList());
		VZyUserAnswerList userAnswers = result.getList("userAnswers", new VZyUserAnswerList());
		long bookId = result.getLong("bookId");
		AppContext.getDbHelper().saveChapterList(chapters, bookId);
		AppContext.getDbHelper().saveStandardAnswers(standardAnswers, bookId);
		AppContext.getDbHelper().saveUserAnswers(userAnswers, bookId);
		callback.done(standardAnswers, null);
	}
}
