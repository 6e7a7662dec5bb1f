package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBookComplaintsReply;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/**
 * The sent reply goes on top of the replies and the complaint takes the server's reply count (the list of complaints
 * hears of it, "9063"); the box may send again when the answer is in, whatever it is.
 */
class AddReplyCallback extends RequestCallback {

	final VZyBookComplainDetailActivity activity;

	AddReplyCallback(VZyBookComplainDetailActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		activity.canReply = true;
		activity.replyEdit.setText("");
		activity.replyList.getValues().add(0, resultContext.getModelArg(0, new VZyBookComplaintsReply()));
		activity.complaint.setReplyCount(((Number) resultContext.getArg(1)).longValue());
		activity.commentCountText.setText("(" + activity.complaint.getReplyCount() + ")");
		LoadRepliesCallback.show(activity);
		activity.postEvent("9063", activity.complaint);
	}

	@Override
	protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
		activity.canReply = true;
		super.taskFailed(errorCode, errorMsg, resultContext);
	}
}
