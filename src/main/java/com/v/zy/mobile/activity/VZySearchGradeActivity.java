/*
 * Lets the user pick at most one subject and one grade from two grids, then searches books
 * matching them. Both grids skip entry 0 of the AppContext lists, so grid position p maps to list
 * index p+1. subjectIndex and gradeIndex store that list index, or -1 for no choice. The checked
 * RadioButton of each grid is kept so the previous choice can be unchecked. Tapping bookButton
 * builds a query from whichever indexes are set, and notification "9030" closes the page.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyBook;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * 年级搜索页
 *
 */

@VLayoutTag(value = R.layout.search_grade, initParent = true)
@VNotificationTag({ "9030" })
public class VZySearchGradeActivity extends VZyTitle2Activity implements
VAdapterListener, ViewClickListener, NotificationListener {
	@VViewTag(R.id.gv_subjects)
	private GridView subjectGrid;
	@VViewTag(R.id.gv_grids)
	private GridView gradeGrid;
	@VViewTag(R.id.btn_book)
	private LinearLayout bookButton;
	// Null whenever subjectIndex is -1.
	private RadioButton checkedSubject;//当前选中科目
	private RadioButton checkedGrade;//当前选中的年级
	// -1 means nothing is chosen. Otherwise the value is a list index of at least 1.
	int subjectIndex = -1;
	int gradeIndex = -1;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("年级/科目搜索");
	}

	/**
	 * 这个方法用来处理所有的点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == bookButton) {
			// 点击搜索按钮
			// 提交到服务器
			if(gradeIndex==-1&&subjectIndex==-1){
				showToast("请先选择一个关键词!");
				return;
			}
			// Only the chosen fields are set, so a grade-only search leaves the subject unset. The
			// query asks for page 0 with up to 200 books.
			VZyBook book = new VZyBook();
			if(subjectIndex != -1){
				book.setSubjectId(AppContext.getSubjectList().get(subjectIndex).getId());
			}
			if( gradeIndex != -1){
				book.setGradeId(AppContext.getGradeList().get(gradeIndex).getId());
			}
			book.setNumPerPage(200);
			book.setPage(0);
			AppContext
			.getApiClient()
			.searchBooks(
					"h",
					book,
					0,
					AppContext.isLoggedIn() ? AppContext
							.getCurrentUser().getId() : -1,
							new GradeSearchCallback(this, this, book));
		}
	}

	/*
	 * 适配器
	 */
	@Override
	public VAdapterItem createViewHolder(View view, int position, int type) {
		// Kind 0 renders subjects and kind 1 renders grades. Any other view gets null.
		if (view == subjectGrid) {
			return new GridItemHolder(0);
		} else if (view == gradeGrid) {
			return new GridItemHolder(1);
		} else {
			return null;
		}
	}

	@Override
	public int getItemCount(View view) {
		if (view == subjectGrid) {
			// With 10 subjects, 9 cells are shown, because entry 0 is left out.
			return AppContext.getSubjectList().getCount() - 1;// 去掉全部标签
		} else if (view == gradeGrid) {
			return AppContext.getGradeList().getCount() - 1;
		} else {
			return 0;
		}
	}

	@VLayoutTag(R.layout.gv_item)
	public class GridItemHolder extends VAdapterItem implements
	VItemClickListener {
		@VViewTag(R.id.txt_gv_item)
		private RadioButton itemView;
		/**
		 * 0 for a subject cell, 1 for a grade cell.
		 */
		private int kind;

		public GridItemHolder(int kind) {
			this.kind = kind;
		}

		@Override
		public void bind(int position) {
			itemView.setText(getItemName(kind, position));
		}

		@Override
		public void onItemClick(int position, View view) {
			if (view == itemView) {
				if (kind == 0) {
					// Tapping the cell at position 2 stores 3. Tapping it again resets the index
					// to -1 and unchecks the cell.
					if (subjectIndex == position + 1) {// 取消选中
						subjectIndex = -1;
						checkedSubject.setChecked(false);
						checkedSubject = null;
					} else {
						subjectIndex = position + 1;
						// 取消之前选中的
						if(checkedSubject != null){
							checkedSubject.setChecked(false);
						}
						checkedSubject = itemView;
						checkedSubject.setChecked(true);
					}
				} else {
					if (gradeIndex == position + 1) {// 取消选中
						gradeIndex = -1;
						checkedGrade.setChecked(false);
						checkedGrade = null;
					} else {
						gradeIndex = position + 1;
						// 取消之前选中的
						if(checkedGrade != null){
							checkedGrade.setChecked(false);
						}
						checkedGrade = itemView;
						checkedGrade.setChecked(true);
					}
				}
			}
		}

	}

	// Adds the same offset of one used for the stored indexes, so the names line up with the
	// indexes sent in the search.
	private String getItemName(int kind, int position) {
		if (kind == 0) {
			return AppContext.getSubjectList()
					.get(position + 1).getName();
		} else if (kind == 1) {
			return AppContext.getGradeList().get(position + 1).getName();
		} else {
			return null;
		}
	}

	@Override
	public void onNotification(String msgType, Object msgContent) {
		if(msgType.equals("9030")){
			finish();
		}
	}

}
