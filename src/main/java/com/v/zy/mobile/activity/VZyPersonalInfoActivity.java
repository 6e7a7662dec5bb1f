/*
 * Shows the current user's fields in refreshUserInfo, which is called once from initView and again
 * on each of the four notifications it listens for. A tap on the score row fetches the score
 * records and opens them. The region and school rows open pickers given a title and the user's
 * grade id.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyScoreRecordList;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParams;

/**
 * The signed-in user: head, nickname, score, grade, region and school. The score row opens the score records, the
 * region and school rows the pickers that choose the user's school; what they change comes back as notifications.
 */
@VNotificationTag({ "9005", "9006", "9049", "9001" })
@VLayoutTag(value = R.layout.personal_info, initParent = true)
public class VZyPersonalInfoActivity extends VZyTitle2Activity {

	@VViewTag(R.id.img_head)
	private ImageView headImage;

	@VViewTag(R.id.txt_nickname)
	private TextView nicknameText;

	@VViewTag(R.id.layout_my_score)
	private LinearLayout scoreLayout;

	@VViewTag(R.id.txt_score)
	private TextView scoreText;

	@VViewTag(R.id.txt_grade)
	private TextView gradeText;

	@VViewTag(R.id.btn_district)
	private LinearLayout regionLayout;

	@VViewTag(R.id.txt_district)
	private TextView regionText;

	@VViewTag(R.id.btn_school)
	private LinearLayout schoolLayout;

	@VViewTag(R.id.txt_school)
	private TextView schoolText;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("个人信息");
		// Without a sign-in it opens the login screen and finishes, returning before
		// refreshUserInfo reads the current user.
		if (!AppContext.isLoggedIn()) {
			openActivity(VZyOtherLoginActivity.class);
			finish();
			return;
		}
		refreshUserInfo();
	}

	private void refreshUserInfo() {
		VZyUser user = AppContext.getCurrentUser();
		nicknameText.setText(user.getNickname());
		// Appending "" turns the numeric score into text.
		scoreText.setText(user.getScore() + "");
		gradeText.setText(user.getGrade().getName());
		// Region shows "province city" only when a city name exists, so a user with a province but
		// no city sees an empty field.
		regionText.setText(user.hasCityName() ? user.getProvinceName() + " " + user.getCityName() : "");
		schoolText.setText(user.getSchoolName());
		// The head image is loaded only when a portrait is set; the same head drawable is passed
		// for both drawable arguments.
		if (user.hasHeadPortrait()) {
			MyBitmapUtils.display(getContext(), headImage, AppContext.headPhotoUrl + user.getHeadPortrait(),
					R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);
		}
	}

	@Override
	public void onNotification(String name, Object data) {
		// Any notification name refreshes every field, since the handler does not look at name or
		// data.
		refreshUserInfo();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == scoreLayout) {
			// The records are requested first; the record screen opens only after the reply,
			// carrying the list from reply arg 0.
			AppContext.getApiClient().getScoreRecords("h", AppContext.getCurrentUser().getId(),
					new RequestCallback(this) {

						@Override
						protected void taskSucceed(VReqResultContext resultContext) {
							startActivity(createIntent(VZyScoreRecordListActivity.class,
									createParams(VZyScoreRecordListActivity.recordListKey,
											resultContext.getModelArg(0, new VZyScoreRecordList()))));
						}
					});
		} else if (v == regionLayout) {
			VParams params = createParams(VZySelectLocalActivity.regionKey, "选择地区");
			// The grade id is cast to int before it is set as a parameter.
			params.set(VZySelectLocalActivity.gradeKey, (int) AppContext.getCurrentUser().getGrade().getId());
			startActivity(createIntent(VZySelectLocalActivity.class, params));
		} else if (v == schoolLayout) {
			VParams params = createParams(VZySelectLocalCityActivity.regionKey, "选择学校");
			params.set(VZySelectLocalCityActivity.gradeKey, (int) AppContext.getCurrentUser().getGrade().getId());
			startActivity(createIntent(VZySelectLocalCityActivity.class, params));
		}
	}
}
