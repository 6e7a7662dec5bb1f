package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The books of the chosen grade and subject on the results screen, with the search box for a new search; a new book
 * starts from its series.
 */
class GradeSearchCallback extends RequestCallback {

	final VZySearchGradeActivity activity;
	final VZyBook book;

	GradeSearchCallback(VZySearchGradeActivity activity, UiTask task, VZyBook book) {
		super(task);
		this.activity = activity;
		this.book = book;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("BOOK", book);
		extras.put("LAST_INDEX", ((Number) resultContext.getArg(1)).intValue());
		// the grade and subject chosen, as the text of this search
		String text = "";
		if (activity.gradeIndex != -1) {
			text += AppContext.getGradeList().get(activity.gradeIndex).getName();
		}
		if (activity.subjectIndex != -1) {
			text += AppContext.getSubjectList().get(activity.subjectIndex).getName();
		}
		extras.put("RODe", text);
		activity.startActivity(activity.createIntent(VZyKeyWordSearchActivity.class,
				activity.createParams(VZyKeyWordSearchActivity.BOOK_LIST_PARAM,
						resultContext.getModelArg(0, new VZyBookList())).set(
						VZyKeyWordSearchActivity.EXTRA_MAP_PARAM, extras)));
	}
}
