package com.v.zy.mobile.activity;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The rating the user gave the article (1 like, 2 dislike) is drawn with the counts that the server computed. */
class PraiseActionCallback extends PraiseInfoCallback {

	private final int type;

	PraiseActionCallback(VZyCompositionInfoActivity activity, UiTask task, int type) {
		super(activity, task);
		this.type = type;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		show(type, resultContext, 0);
	}
}
