package com.v.zy.mobile.util;

import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookComplaints;

import org.vwork.comm.request.VReqResultContext;

/** Requests about a book complaint made from its sheets. */
public class VZyComplainsRequestUtil {

	public interface RequestCallBack {
		void onSuccess(Object result);
	}

	/** Reports the complaint for the user with reason 0..3; a refusal shows the server's message. */
	public static void reportComplaint(AVUMActivity activity, VZyBookComplaints complaints, int reason,
			final RequestCallBack callBack) {
		AppContext.getApiClient().reportComplaint("h", complaints.getId(), AppContext.getCurrentUser().getId(), reason,
				new RequestCallback(activity) {
					@Override
					protected void taskSucceed(VReqResultContext resultContext) {
						callBack.onSuccess(resultContext.getArg(0));
					}
				});
	}
}
