package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.model.VObjectModel;
import org.vwork.utils.base.VParamKey;

/**
 * Names a school missing from the school list: the chooser of that list adds it to the region and level and
 * takes it like a chosen one. The "9000" notification closes the screen.
 */
@VLayoutTag(value = R.layout.add_school, initParent = true)
@VNotificationTag("9000")
public class VZyAddSchoolActivity extends VZyTitle2Activity {

	public static final VParamKey USER_ID_PARAM = new VParamKey(null); // type = Long
	public static final VParamKey GRADE_PARAM = new VParamKey(null); // type = Integer
	public static final VParamKey CHOOSER_PARAM = new VParamKey(null); // type = VZyChooseUserSchoolActivity.OnItemSelectedListener

	@VViewTag(R.id.edit_school)
	private EditText nameEdit;

	@VViewTag(R.id.btn_commit)
	private Button commitButton;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("添加学校");
	}

	@Override
	public void onClick(View sender) {
		super.onClick(sender);
		if (sender == commitButton) {
			VObjectModel school = new VObjectModel();
			school.put("name", nameEdit.getText().toString());
			((VZyChooseUserSchoolActivity.OnItemSelectedListener) getParam(CHOOSER_PARAM)).onItemSelected(-1, school);
		}
	}

	@Override
	public void onNotification(String key, Object data) {
		if (key.equals("9000")) {
			finish();
		}
	}
}
