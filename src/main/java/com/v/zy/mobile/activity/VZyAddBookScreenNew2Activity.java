/*
 * Second selection step when adding a textbook: it shows a subject grid and a grade grid, and
 * greys out the cells whose combination with the current choice already appears in the suit book
 * list handed in by the previous screen. Choosing a subject recomputes the disabled grades, and
 * choosing a grade recomputes the disabled subjects, refreshing that grid each time. Grid
 * positions are offset by one from the AppContext lists, whose entry 0 is never shown. Once both
 * are chosen and the user is logged in, the cover screen opens in add mode with the sort id.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZySuitBookSub;
import com.v.zy.model.VZySuitBookSubList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.HashMap;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 编辑教材
 * 
 */
@VLayoutTag(initParent = true, value = R.layout.add_book_screen_new2)
@VNotificationTag("9045")
public class VZyAddBookScreenNew2Activity extends VZyTitle2Activity implements
		VAdapterListener, ViewClickListener, NotificationListener {
	/**
	 * SUIT_LIST_PARAM holds the VZySuitBookSubList already filtered by year and publisher;
	 * SORT_PARAM holds an Integer sort id.
	 */
	public static final VParamKey SUIT_LIST_PARAM = new VParamKey(null);
	public static final VParamKey SORT_PARAM = new VParamKey(null);

	@VViewTag(R.id.gv_subjects)
	private GridView subjectGrid;
	/**
	 * Keys are grid positions (boxed ints) and only their presence counts; the map is replaced,
	 * not edited, on each update.
	 */
	private HashMap disabledSubjects = new HashMap();// 被禁用的科目（根据所选年级判断）

	@VViewTag(R.id.gv_grids)
	private GridView gradeGrid;
	private HashMap disabledGrades = new HashMap();// 被禁用的年级（根据所选科目判断）

	private VZySuitBookSubList suitBooks;

	/**
	 * Both are grid positions, -1 until chosen; the list index is position + 1.
	 */
	private int selectedSubject = -1;// 选中的科目
	private int selectedGrade = -1;// 选中的年级
	private int selectedIndex = -1;

	@VViewTag(R.id.btn_book)
	private LinearLayout bookButton;

	private int sortId;

	private VZySuitBookSubList tempSuitBooks = new VZySuitBookSubList();

	@Override
	protected void readParams() {
		super.readParams();
		suitBooks = (VZySuitBookSubList) getParam(SUIT_LIST_PARAM);
		// Unboxing: a missing SORT_PARAM throws here.
		sortId = (Integer) getParam(SORT_PARAM);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("教材信息");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == bookButton) {
			if (selectedGrade == -1) {
				showToast("请选择教材年级");
			} else if (selectedSubject == -1) {
				showToast("请选择教材科目");
			} else {
				// Without a login the user is sent to sign in and the selections stay as they are.
				if (!AppContext.isLoggedIn()) {
					openActivity(VZyOtherLoginActivity.class);
				} else {
					HashMap param = new HashMap();
					param.put("SORT", sortId);
					// STATUS true puts the cover screen in add mode, where it uses SORT and never
					// reads a book.
					param.put("STATUS", true);
					startActivity(createIntent(VZyAddBookCoverActivity.class,
							createParams(VZyAddBookCoverActivity.MAP_PARAM, param)));

				}
			}

		}
	}

	@Override
	public VAdapterItem createViewHolder(View view, int position, int viewType) {
		// One holder class serves both grids: type 0 is subject, 1 is grade. Other views get null.
		if (view == subjectGrid)
			return new GridItemHolder(0);
		else if (view == gradeGrid)
			return new GridItemHolder(1);
		return null;
	}

	@Override
	public int getItemCount(View gridView) {
		// One less than the list size because entry 0 is skipped: a list of 10 gives 9 cells, cell
		// 0 showing entry 1.
		if (gridView == subjectGrid)
			return AppContext.getSubjectList().getCount() - 1;
		else if (gridView == gradeGrid)
			return AppContext.getGradeList().getCount() - 1;
		return 0;
	}

	@VLayoutTag(R.layout.gv_item_1)
	public class GridItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_gv_item)
		private RadioButton radioButton;

		private int type;

		public GridItemHolder(int type) {
			this.type = type;
		}

		@Override
		public void onItemClick(int position, View view) {
			// Clicks on disabled cells are ignored. A valid pick redraws its own grid for the new
			// highlight, then recomputes the other grid's disabled set from suitBooks.
			if (view == radioButton) {
				if (type == 0) {
					if (!disabledSubjects.containsKey(position)) {
						selectedSubject = position;
						((BaseAdapter) subjectGrid.getAdapter())
								.notifyDataSetChanged();
						updateDisabledGrades(suitBooks);
					}
				} else {
					if (!disabledGrades.containsKey(position)) {
						selectedGrade = position;
						((BaseAdapter) gradeGrid.getAdapter())
								.notifyDataSetChanged();
						updateDisabledSubjects(suitBooks);
					}
				}
			}
		}

		@Override
		public void bind(int position) {
			radioButton.setText(getItemName(type, position));
			if (type == 0) {
				// Holders are reused across positions, so every branch sets background, text
				// colour and clickability; otherwise a cell could keep an earlier state.
				if (disabledSubjects.containsKey(position)) {
					radioButton.setBackgroundResource(R.drawable.k_grey_bg);
					radioButton.setTextColor(getResources().getColor(
							R.color.text_no_select));
					radioButton.setClickable(false);
				} else {
					if (selectedSubject == position) {
						radioButton.setBackgroundResource(R.drawable.k_red_bg);
						radioButton.setTextColor(getResources().getColor(
								R.color.text_red_color));
					} else {
						radioButton
								.setBackgroundResource(R.drawable.k_back_bg);
						radioButton.setTextColor(getResources().getColor(
								R.color.text_color_6));
					}
					radioButton.setClickable(true);
				}
			} else {
				if (disabledGrades.containsKey(position)) {
					radioButton.setBackgroundResource(R.drawable.k_grey_bg);
					radioButton.setTextColor(getResources().getColor(
							R.color.text_no_select));
					radioButton.setClickable(false);
				} else {
					if (selectedGrade == position) {
						radioButton.setBackgroundResource(R.drawable.k_red_bg);
						radioButton.setTextColor(getResources().getColor(
								R.color.text_red_color));
					} else {
						radioButton
								.setBackgroundResource(R.drawable.k_back_bg);
						radioButton.setTextColor(getResources().getColor(
								R.color.text_color_6));
					}
					radioButton.setClickable(true);
				}
			}
		}

	}

	private String getItemName(int type, int position) {
		if (type == 0) {
			return AppContext.getSubjectList()
					.get(position + 1).getName();
		} else if (type == 1) {
			return AppContext.getGradeList().get(position + 1)
					.getName();
		}
		return null;
	}

	@Override
	public void onNotification(String message, Object param) {
		if (message.equals("9045")) {
			finish();
		}
	}

	// 根据选择的年级，计算要禁用的科目
	private HashMap updateDisabledSubjects(VZySuitBookSubList suitBooks) {
		HashMap subjects = new HashMap();
		VZySuitBookSubList gradeBooks = new VZySuitBookSubList();
		// First pass keeps the books of the chosen grade, found at list index selectedGrade + 1.
		for (VZySuitBookSub sub : suitBooks) {
			if (sub.getGradeId() == AppContext.getGradeList().get(
					selectedGrade + 1).getId()) {
				gradeBooks.add(sub);
			}
		}

		// Second pass walks subject entries from 1; a subject whose id matches any kept book
		// disables position i - 1. Example: grade id 7 with books for the subjects at list indexes
		// 2 and 4 disables positions 1 and 3.
		for (int i = 1; i < AppContext.getSubjectList().getCount(); i++) {
			for (VZySuitBookSub book : gradeBooks) {
				if (book.getSubjectId() == AppContext
						.getSubjectList().get(i).getId()) {
					subjects.put(i - 1, true);
					// One match is enough to disable a subject.
					break;
				}
			}
		}
		// Replacing the map clears subjects disabled by the previous grade.
		disabledSubjects = subjects;
		((BaseAdapter) subjectGrid.getAdapter()).notifyDataSetChanged();
		return disabledSubjects;
	}

	// 根据选择的科目，计算要禁用的年级
	private HashMap updateDisabledGrades(VZySuitBookSubList suitBooks) {
		HashMap grades = new HashMap();
		VZySuitBookSubList subjectBooks = new VZySuitBookSubList();
		// Mirror of updateDisabledSubjects: keep the books of the chosen subject (list index
		// selectedSubject + 1), then each grade entry from 1 that any of them uses disables
		// position i - 1.
		for (VZySuitBookSub sub : suitBooks) {
			if (sub.getSubjectId() == AppContext
					.getSubjectList().get(selectedSubject + 1).getId()) {
				subjectBooks.add(sub);
			}
		}

		for (int i = 1; i < AppContext.getGradeList().getCount(); i++) {
			for (VZySuitBookSub book : subjectBooks) {
				if (book.getGradeId() == AppContext.getGradeList()
						.get(i).getId()) {
					grades.put(i - 1, true);
					break;
				}
			}
		}
		disabledGrades = grades;
		((BaseAdapter) gradeGrid.getAdapter()).notifyDataSetChanged();
		return disabledGrades;
	}
}
