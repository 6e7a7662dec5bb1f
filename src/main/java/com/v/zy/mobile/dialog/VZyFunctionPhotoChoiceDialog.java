/*
 * Lists one row per entry of AppContext.photoSourceList, with each row's label taken from the
 * callback. Tapping a row closes the dialog and hands the row's position to callback.startPhoto,
 * so row order must match the source numbering the callback expects.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.ActivityCallback;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/** Where a picture comes from: one row per photo source (camera, album), labelled and started by the host. */
@VLayoutTag(R.layout.function_photo_choice_dialog)
public class VZyFunctionPhotoChoiceDialog extends AVDialog implements VAdapterListener, ViewClickListener {

	@VViewTag(R.id.list_function)
	private ListView functionList;
	@VViewTag(R.id.btn_cancel)
	private Button cancelButton;

	private final ActivityCallback callback;

	public VZyFunctionPhotoChoiceDialog(ActivityCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Styled unconditionally here, without the useDefaultDialogStyle check the other dialogs
		// make.
		initStyle();
		super.onCreate(savedInstanceState);
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new SourceItem();
	}

	@Override
	public int getItemCount(View list) {
		// The row count comes from the app-wide list, while labels and actions come from the
		// callback, so the two must stay in step.
		return AppContext.photoSourceList.size();
	}

	@Override
	public void onClick(View view) {
		if (view == cancelButton) {
			dismissDialog();
		}
	}

	@VLayoutTag(R.layout.grade_dialog_item)
	public class SourceItem extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_grade_name)
		private TextView nameText;

		@Override
		public void bind(int position) {
			// The type argument is always 0 here; only the index varies by row.
			nameText.setText(callback.getEntryName(position, 0));
		}

		@Override
		public void onItemClick(int position, View view) {
			// Closed before the photo source is started.
			dismissDialog();
			callback.startPhoto(position);
		}
	}
}
