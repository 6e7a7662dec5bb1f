package com.v.zy.mobile.activity;

import com.v.zy.mobile.AppContext;

import java.util.Map;

import org.vwork.model.VObjectModel;

/** The test papers whose uploads are not finished (AppContext's answer map). */
public class VZyUploadingTestPaperTaskActivity extends VZyUploadingTaskActivity {

	@Override
	protected Map<Object, VObjectModel> getTasks() {
		return AppContext.getAnswerMap();
	}

	@Override
	protected String getPageTitle() {
		return "未完成上传的试卷";
	}
}
