package com.v.zy.other;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Activity with a title bar of a back button and a search box; the search button or the keyboard's search key
 * hands the typed text to onSearch. A subclass tagged with initParent = true shows its own layout below the bar.
 */
@VLayoutTag(R.layout.title_search)
public abstract class VZyTitleSearchActivity extends AVUMActivity {

	@VViewTag(R.id.btn_back)
	private View backButton;
	@VViewTag(R.id.edit_key_word)
	private EditText searchEdit;
	@VViewTag(R.id.btn_search)
	private View searchButton;

	/** The search was asked for, with the trimmed text of the search box. */
	protected abstract void onSearch(String keyword);

	@Override
	protected void initView() {
		super.initView();
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					onSearch(searchEdit.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == searchButton) {
			onSearch(searchEdit.getText().toString().trim());
		}
	}
}
