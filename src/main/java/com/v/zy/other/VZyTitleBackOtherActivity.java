package com.v.zy.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Activity with a title bar of a back button, the title text and a right button (hidden until
 * setRightButton shows it); a subclass tagged with initParent = true shows its own layout below the bar.
 */
@VLayoutTag(R.layout.title_back_other)
public class VZyTitleBackOtherActivity extends AVUMActivity {

	@VViewTag(R.id.btn_back)
	protected View backButton;
	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.right_tv)
	private TextView rightButton;

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	public void setRightButton(boolean visible, String text) {
		rightButton.setText(text);
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The right button was tapped. */
	protected void onRightButtonClick() {
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == rightButton) {
			onRightButtonClick();
		}
	}

	/** Pixels of dp density-independent pixels on the context's screen. */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
