/*
 * Lists the given user answers, one row per answer. Tapping a row toggles its id in picked, the
 * downloaded map only blocks and marks rows, and the commit button hands picked to the listener.
 * Both maps are raw HashMaps keyed by answer.getId().
 */
package com.v.zy.mobile.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.listener.UserAnswerSelectListener;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;

import java.util.HashMap;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * Picks the users' answers to download. Those already downloaded are ticked and cannot be picked; the picks go to the
 * listener in a map of their own (Long id to VZyUserAnswer), so the downloaded ones stay apart.
 */
@VLayoutTag(R.layout.download_user_answer_dialog)
public class VZyDownloadUserAnswerDialog extends AVDialog implements ViewClickListener, VAdapterListener {

	@VViewTag(R.id.list)
	private ListView answerList;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	@VViewTag(R.id.btn_cancel)
	private Button cancelButton;

	private final UserAnswerSelectListener listener;
	private final VZyUserAnswerList answers;
	/**
	 * Owned by the caller and only read here: ids in it show as ticked, disabled and labelled as
	 * downloaded.
	 */
	private final HashMap downloaded;
	/**
	 * Maps id to answer for the rows the user ticked; the listener receives this same map object.
	 */
	private final HashMap picked = new HashMap();

	public VZyDownloadUserAnswerDialog(UserAnswerSelectListener listener, VZyUserAnswerList answers, HashMap downloaded) {
		initStyle();
		this.listener = listener;
		this.answers = answers;
		this.downloaded = downloaded;
	}

	@Override
	public void onClick(View view) {
		if (view == commitButton) {
			listener.onUserAnswersSelected(picked);
		}
		// Any click closes the dialog, but only commit passes on the picks, which may be empty.
		dismissDialog();
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new AnswerItemHolder();
	}

	@Override
	public int getItemCount(View list) {
		return answers.getCount();
	}

	@VLayoutTag(R.layout.download_user_answer_dialog_item)
	public class AnswerItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.cb)
		private CheckBox check;
		@VViewTag(R.id.txt_user_name)
		private TextView nameText;
		@VViewTag(R.id.time)
		private TextView timeText;

		@Override
		public void bind(int position) {
			VZyUserAnswer answer = answers.get(position);
			nameText.setText(answer.getUserNickname());
			timeText.setText(downloaded.containsKey(answer.getId()) ? "已下载" : answer.getUploadTime());
			// Ticked when downloaded or picked, so a downloaded answer can never appear unticked.
			check.setChecked(downloaded.containsKey(answer.getId()) || picked.containsKey(answer.getId()));
			check.setEnabled(!downloaded.containsKey(answer.getId()));
		}

		@Override
		public void onItemClick(int position, View view) {
			VZyUserAnswer answer = answers.get(position);
			if (!downloaded.containsKey(answer.getId())) {
				// Toggles the pick: remove returns the old value, and null means the id was not
				// picked, so the answer is added. A second tap removes it again.
				if (picked.remove(answer.getId()) == null) {
					picked.put(answer.getId(), answer);
				}
				// Rebinds the row so the tick shows the new state.
				bind(position);
			}
		}
	}
}
