package com.v.zy.mobile.activity;

import com.v.zy.mobile.BarcodeUtils;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The books found for the keyword, on a results screen: a numeric code on the code screen (by bar code when it is a
 * valid one), any other keyword on the results screen with filters.
 */
class KeywordSearchCallback extends RequestCallback {

	final VZySearchKeywordActivity activity;
	final VZyBook book;
	final String keyword;

	KeywordSearchCallback(VZySearchKeywordActivity activity, UiTask task, VZyBook book, String keyword) {
		super(task);
		this.activity = activity;
		this.book = book;
		this.keyword = keyword;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		VZyBookList books = resultContext.getModelArg(0, new VZyBookList());
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("BOOK", book);
		extras.put("KEYWORD", keyword);
		extras.put("LAST_INDEX", ((Number) resultContext.getArg(1)).intValue());
		if (keyword.matches("[0-9]+")) {
			extras.put("TYPE", BarcodeUtils.isValid(keyword) ? 1 : 0);
			activity.startActivity(activity.createIntent(VZyCodeKeyWordSearchActivity.class,
					activity.createParams(VZyCodeKeyWordSearchActivity.SEARCH_PARAM, books)
							.set(VZyCodeKeyWordSearchActivity.EXTRAS_PARAM, extras)));
		} else {
			// the keyword stands in the search box there, and a new book starts from its series
			extras.put("RODe", keyword);
			activity.startActivity(activity.createIntent(VZyKeyWordSearchActivity.class,
					activity.createParams(VZyKeyWordSearchActivity.BOOK_LIST_PARAM, books)
							.set(VZyKeyWordSearchActivity.EXTRA_MAP_PARAM, extras)));
		}
	}
}
