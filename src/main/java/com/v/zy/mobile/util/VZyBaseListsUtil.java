package com.v.zy.mobile.util;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookTypeList;
import com.v.zy.model.VZyBookVersionList;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubjectList;
import com.v.zy.model.VZyVolumesList;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The grades, subjects, book types, book versions and volumes that every picker reads, from the server. */
public class VZyBaseListsUtil {

	private static boolean loaded;

	/** Loads the lists into AppContext, once (again only if the first load failed). */
	public static void load(UiTask task) {
		if (loaded) {
			return;
		}
		AppContext.getApiClient().getBaseLists("h", new RequestCallback(task) {
			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				AppContext.setGradeList(resultContext.getModelArg(0, new VZyGradeList()));
				AppContext.setSubjectList(resultContext.getModelArg(1, new VZySubjectList()));
				AppContext.setBookTypeList(resultContext.getModelArg(2, new VZyBookTypeList()));
				AppContext.setBookVersionList(resultContext.getModelArg(3, new VZyBookVersionList()));
				AppContext.setVolumesList(resultContext.getModelArg(4, new VZyVolumesList()));
				loaded = true;
			}
		});
	}
}
