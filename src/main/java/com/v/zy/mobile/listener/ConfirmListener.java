package com.v.zy.mobile.listener;

/** The two buttons of a confirm dialog: the choice (free) and the confirm (paid). */
public interface ConfirmListener {

	void onChoice();

	void onConfirm();
}
