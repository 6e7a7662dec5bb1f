/*
 * Lists upload tasks that have not finished, taken from a map. initData copies the map's values
 * into a list once, so the rows keep that snapshot until the screen is rebuilt. getTasks and
 * getPageTitle are the hooks a subclass overrides to show another map under another title. Tapping
 * a book row reopens its answer upload in mode 1.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyBook;
import com.v.zy.other.VZyTitle2Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.model.VObjectModel;

/** The books whose uploads are not finished (AppContext's volume map). */
@VLayoutTag(value = R.layout.uploading_task_list, initParent = true)
public class VZyUploadingTaskActivity extends VZyTitle2Activity implements VAdapterListener {
	@VViewTag(R.id.list_book_1)
	private ListView taskList;
	private List<VObjectModel> tasks;

	@Override
	protected void initData() {
		super.initData();
		// The copy follows the map's iteration order, and entries added to or removed from the map
		// afterwards do not appear here.
		tasks = new ArrayList<VObjectModel>(getTasks().values());
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText(getPageTitle());
	}

	/**
	 * Called once, from initData, so the source a subclass returns is read only at creation.
	 */
	protected Map<Object, VObjectModel> getTasks() {
		return AppContext.getVolumeMap();
	}

	protected String getPageTitle() {
		return "未完成上传的书";
	}

	@VLayoutTag(R.layout.uploading_task_list_item)
	public class TaskItemHolder extends VAdapterItem implements VItemClickListener {
		@VViewTag(R.id.txt_book_name)
		private TextView nameText;

		@Override
		public void bind(int position) {
			nameText.setText(tasks.get(position).getString("name"));
		}

		/** A book's row leads back to the upload of its answer pictures. */
		@Override
		public void onItemClick(int position, View view) {
			// Only VZyBook entries open a screen; tapping any other model in the map does nothing.
			if (tasks.get(position) instanceof VZyBook) {
				startActivity(createIntent(VZyAddBookAnswerWorkActivity.class,
						createParams(VZyAddBookAnswerWorkActivity.KEY_BOOK, tasks.get(position))
								.set(VZyAddBookAnswerWorkActivity.KEY_MODE, 1)));
			}
		}
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new TaskItemHolder();
	}

	@Override
	public int getItemCount(View list) {
		return tasks.size();
	}
}
