package com.v.zy.mobile.activity;

import com.v.zy.mobile.listener.RequestCallback;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.UiTask;

/** The rating the user gave (1 like, 2 dislike) is drawn with the like and dislike counts that the server computed. */
class PraiseCallback extends RequestCallback {

	final VZyAdviceInfoActivity activity;
	final int type;

	PraiseCallback(VZyAdviceInfoActivity activity, UiTask task, int type) {
		super(task);
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		show(activity, type, resultContext, 0);
	}

	/** Draws the rating with the like and dislike counts at reply args countsAt and countsAt + 1. */
	static void show(VZyAdviceInfoActivity activity, int state, VReqResultContext resultContext, int countsAt) {
		activity.praiseState = state;
		activity.praiseCount = ((Number) resultContext.getArg(countsAt)).longValue();
		activity.noPraiseCount = ((Number) resultContext.getArg(countsAt + 1)).longValue();
		activity.refreshPraiseButtons();
	}
}
