/*
 * First step when adding a textbook: it requests the suit books for the given sort id, offers a
 * fixed grid of publication years and a dialog of publishers, and passes the books matching both
 * choices to the subject and grade screen along with the sort id. The request's result comes back
 * through VersionLoadCallback. suitBooks is only used once it is non-null; while it is null, a
 * press of the book button calls loadVersions again instead of moving on.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZySelectItemDialog;
import com.v.zy.mobile.listener.OnSearchListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZySuitBookSub;
import com.v.zy.model.VZySuitBookSubList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.ArrayList;

import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 新增或编辑教材
 * 
 */
@VLayoutTag(initParent = true, value = R.layout.add_book_screen_new)
@VNotificationTag("9045")
public class VZyAddBookScreenNewActivity extends VZyTitle2Activity implements
		OnSearchListener, ViewClickListener, NotificationListener {
	public static final VParamKey SORT_PARAM = new VParamKey(null);

	@VViewTag(R.id.gv_version)
	private GridView versionGrid;
	/**
	 * Year labels compared as strings with each book's version; selectedYear is an index into this
	 * list, -1 until chosen.
	 */
	ArrayList versionNames;
	ArrayAdapter versionAdapter;
	int selectedYear = -1;
	@VViewTag(R.id.btn_book)
	private LinearLayout bookButton;

	@VViewTag(R.id.btn_version)
	private Button versionButton;

	VZySuitBookSubList suitBooks;
	private int selectedVersion = -1;// 选中的出版社

	private int sortId;

	@Override
	protected void readParams() {
		super.readParams();
		sortId = (Integer) getParam(SORT_PARAM);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("教材信息");
		loadVersions();
		versionNames = new ArrayList();
		versionNames.add("2012");
		versionNames.add("2013");
		versionNames.add("2014");
		versionNames.add("2015");
		versionNames.add("2016");
		versionAdapter = new AddBookScreenAdapter(this, this, R.layout.gv_item_1,
				versionNames);
		versionGrid.setAdapter(versionAdapter);
		versionGrid.setOnItemClickListener(new VersionItemClickListener(this));
		versionButton.setText("请选择");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == bookButton) {
			// Year is checked before publisher, so only the first missing choice is reported.
			if (selectedYear == -1) {
				showToast("请选择出版年份!");
			} else if (selectedVersion == -1) {
				showToast("请选择出版社!");
			} else {
				if (suitBooks != null) {
					startActivity(createIntent(
							VZyAddBookScreenNew2Activity.class,
							createParams(VZyAddBookScreenNew2Activity.SUIT_LIST_PARAM,
									filterSuitBooks()).set(
									VZyAddBookScreenNew2Activity.SORT_PARAM,
									sortId)));
				} else {
					loadVersions();
				}
			}

		} else if (v == versionButton) {
			openDialog(new VZySelectItemDialog(this, 13));
		}
	}

	private void loadVersions() {
		VZyBook book = new VZyBook();
		// Only the sort id is set on the query book.
		book.setSortId(sortId);
		LogUtils.e(sortId + "------------------------------------");
		AppContext
				.getApiClient()
				.loadSuitBooks("h",
						book,
						new VersionLoadCallback(this,
								this));
	}

	@Override
	public void onSelected(int position, int type) {
		LogUtils.e(position + "---------------" + type);
		// The position is the publisher's and type is ignored. The version
		// list is offset by one like the other lists.
		selectedVersion = position;
		versionButton.setText(AppContext.getBookVersionList()
				.get(selectedVersion + 1).getName());
	}

	private VZySuitBookSubList filterSuitBooks() {
		VZySuitBookSubList matchingBooks = new VZySuitBookSubList();
		LogUtils.e(AppContext.getBookVersionList().get(
				selectedVersion + 1).getId()
				+ "******************************************************************---------------"
				+ AppContext.getBookVersionList().get(
						selectedVersion + 1).getName());
		LogUtils.e(versionNames.get(selectedYear)
				+ "******************************************************************---------------");
		// A book passes when its version equals the chosen year label and its publisher id, as a
		// string, equals the chosen publisher's id. Example: selectedYear 4 picks "2016", and a
		// publisher entry with id "12" keeps books whose bookVersionId is 12.
		for (VZySuitBookSub book : suitBooks) {
			if (versionNames.get(selectedYear).equals(book.getVersion())
					&& AppContext.getBookVersionList().get(
							selectedVersion + 1).getId().equals(
							"" + book.getBookVersionId())) {
				matchingBooks.add(book);
			}
		}
		LogUtils.e(matchingBooks + "");
		return matchingBooks;
	}

	@Override
	public void onNotification(String message, Object param) {
		// Closes this screen when the flow broadcasts "9045".
		if (message.equals("9045")) {
			finish();
		}
	}
}
