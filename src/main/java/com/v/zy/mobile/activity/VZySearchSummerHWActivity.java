/*
 * Sends taps on five buttons to the search screens: keyword, bar code, grade and series. The two
 * bar-code buttons open the same screen and differ only in mode. Each tap opens a new screen, and
 * the bar-code and series screens receive their parameters through createParams.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.view.View;

import com.v.zy.R;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;

import org.vwork.mobile.ui.AVVirtualActivity;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** Page 0 of the main screen: the entry to the textbook searches. */
@VLayoutTag(R.layout.summer_homework)
public class VZySearchSummerHWActivity extends AVVirtualActivity {

	@VViewTag(R.id.btn_keyword)
	private View keywordButton;
	@VViewTag(R.id.btn_barcode)
	private View barCodeButton;
	@VViewTag(R.id.btn_search_bar_code)
	private View codeEntryButton;
	@VViewTag(R.id.btn_search_grade)
	private View gradeButton;
	@VViewTag(R.id.btn_search_series)
	private View seriesButton;

	@Override
	public void onClick(View view) {
		// Buttons are matched by identity against the injected views, so any other view does
		// nothing.
		if (view == keywordButton) {
			startActivity(new Intent(getActivity(), VZySearchKeywordActivity.class));
		} else if (view == barCodeButton || view == codeEntryButton) {
			// mode 1 scans (its guide first), mode 2 takes the 13 digits typed
			startActivity(createIntent(VZySearchBarCodeActivity.class,
					createParams(VZySearchBarCodeActivity.modeKey, view == barCodeButton ? 1 : 2)
							.set(VZySearchBarCodeActivity.bookListKey, new VZyBookList())));
		} else if (view == gradeButton) {
			// The grade and keyword screens open with no parameters.
			startActivity(new Intent(getActivity(), VZySearchGradeActivity.class));
		} else if (view == seriesButton) {
			// The series screen receives a query map whose only entry is the protocol value
			// 101549.
			HashMap<String, Object> query = new HashMap<String, Object>();
			query.put("protocol", 101549);
			startActivity(createIntent(VZySearchBookSeriesActivity.class,
					createParams(VZySearchBookSeriesActivity.queryParamsKey, query)));
		}
	}
}
