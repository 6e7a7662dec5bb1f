package com.v.zy.mobile.listener;

import java.util.HashMap;

/** Gets the user answers picked in VZyDownloadUserAnswerDialog, by id (Long to VZyUserAnswer). */
public interface UserAnswerSelectListener {

	void onUserAnswersSelected(HashMap answers);
}
