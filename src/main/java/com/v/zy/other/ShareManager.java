package com.v.zy.other;

import android.os.Bundle;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyBook;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.model.VObjectModel;

/**
 * What the app shares to QQ and WeChat. The contents come from the server when a user signs in; until they arrive
 * (or when the request fails) they are null, and the share buttons tell the user that the network is slow.
 */
public class ShareManager {

	/** What is shared: 1 the app, 2 a question, 4 a practice book, 5 a standard answer, 6 an ad. */
	public static int shareType;
	/** The WeChat scene: 2 moments, 0 a friend. */
	public static int shareScene;

	/** Whether the share content of the signed-in user has arrived. */
	public static boolean initialized;

	private static ShareManager instance = new ShareManager();

	/** The QQ share content (title, summary, link), or null. */
	public Bundle qqApi;
	/** The WeChat share text, or null. */
	public String wxApi;

	public static ShareManager getInstance() {
		return instance;
	}

	/** Starts afresh for the user who has signed in and loads what that user shares. */
	public static void init() {
		final ShareManager manager = new ShareManager();
		instance = manager;
		AppContext.getApiClient().getShareContent("h", AppContext.getCurrentUser().getId(), new RequestCallback(null) {

			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				VObjectModel content = resultContext.getModelArg(0, new VObjectModel());
				Bundle qq = new Bundle();
				qq.putString("title", content.getString("title"));
				qq.putString("summary", content.getString("summary"));
				qq.putString("targetUrl", content.getString("url"));
				manager.qqApi = qq;
				manager.wxApi = content.getString("summary") + " " + content.getString("url");
				initialized = true;
			}
		});
	}

	/** The QQ share params: the content, to Qzone or to a QQ friend. */
	public Bundle buildQqShareParams(boolean toQzone) {
		Bundle params = new Bundle(qqApi);
		params.putBoolean("toQzone", toQzone);
		return params;
	}

	/** The QQ share params of a book's page: its name and a link to it. */
	public Bundle buildShareContent(boolean toQzone, VZyBook book) {
		return buildQQShareParams(toQzone, book.getId(), 0, book.getName(), false);
	}

	/** The QQ share params of a book's chapter answer (a user's answer when userAnswer), titled and linked to it. */
	public Bundle buildQQShareParams(boolean toQzone, long bookId, long chapterId, String title, boolean userAnswer) {
		Bundle params = buildQqShareParams(toQzone);
		params.putString("title", title);
		params.putString("targetUrl", qqApi.getString("targetUrl") + "&bookId=" + bookId + "&chapterId=" + chapterId
				+ (userAnswer ? "&user=1" : ""));
		return params;
	}

	/** Marks the channel (1..4) as shared to; contentType is what was shared. */
	public void reportShare(int channel, int contentType) {
		if (channel == 1) {
			AppContext.sharedChannel1 = true;
		} else if (channel == 2) {
			AppContext.sharedChannel2 = true;
		} else if (channel == 3) {
			AppContext.sharedChannel3 = true;
		} else if (channel == 4) {
			AppContext.sharedChannel4 = true;
		}
	}
}
