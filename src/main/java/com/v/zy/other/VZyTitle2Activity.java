package com.v.zy.other;

import android.view.View;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Activity with a title bar (back button and title text); a subclass tagged with initParent = true shows its own
 * layout below the bar.
 */
@VLayoutTag(R.layout.title_2)
public class VZyTitle2Activity extends AVUMActivity {

	@VViewTag(R.id.top_nav)
	private View titleBar;
	@VViewTag(R.id.btn_back)
	private View backButton;
	@VViewTag(R.id.txt_title)
	private TextView titleText;

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	/** Sets the title and shows or hides the whole title bar. */
	public void setTitleBar(String title, boolean shown) {
		titleText.setText(title);
		titleBar.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		}
	}

	public void onLoadEmpty() {
	}

	public void onRetry() {
	}
}
