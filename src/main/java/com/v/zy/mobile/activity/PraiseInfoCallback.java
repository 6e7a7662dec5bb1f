package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The user's rating of the article (0 none, 1 like, 2 dislike) is drawn with the like and dislike counts. */
class PraiseInfoCallback extends RequestCallback {

	final VZyCompositionInfoActivity activity;

	PraiseInfoCallback(VZyCompositionInfoActivity activity, UiTask task) {
		super(task);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		show(((Number) resultContext.getArg(0)).intValue(), resultContext, 1);
	}

	/** Draws the rating with the like and dislike counts at reply args countsAt and countsAt + 1. */
	void show(int state, VReqResultContext resultContext, int countsAt) {
		activity.praiseState = state;
		activity.praiseCount = ((Number) resultContext.getArg(countsAt)).longValue();
		activity.praiseNoCount = ((Number) resultContext.getArg(countsAt + 1)).longValue();
		activity.refreshPraiseState();
	}
}
