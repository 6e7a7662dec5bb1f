package com.v.zy.other;

import android.app.Activity;

import com.v.zy.model.VZyBook;

/** Shares a book's page to WeChat: scene 0 to moments, 1 to a friend. */
public class WeChatShare extends ShareLauncher {

	public WeChatShare(Activity activity, VZyBook book, int scene) {
		super(activity, scene, book.getName() + " " + ShareManager.getInstance().wxApi + "&bookId=" + book.getId());
	}
}
