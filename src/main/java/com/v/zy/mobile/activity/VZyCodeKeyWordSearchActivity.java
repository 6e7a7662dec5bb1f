/*
 * Searches books by keyword or bar code, lists the results and fetches further keyword pages when
 * the list is scrolled to its end. readParams may receive a first result list and an extras map
 * holding the query book, keyword, last index and search type; initView then shows those results
 * or the empty layout. onSearch picks the bar code or keyword path by searchType. A keyword search
 * resets paging and sends page 0 with 200 books per page, and a later scroll to the end calls
 * loadNextPage with currentBook. Tapping a row opens the practice page for that book, and
 * notification "9024" closes the screen.
 */
package com.v.zy.mobile.activity;

import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

@VLayoutTag(value = R.layout.code_search_keyword, initParent = true)
@VNotificationTag("9024")
public class VZyCodeKeyWordSearchActivity extends VZyTitleSearchActivity
		implements AbsListView.OnScrollListener, org.vwork.mobile.ui.listener.VAdapterListener,
		org.vwork.mobile.ui.listener.NotificationListener {

	@VViewTag(R.id.image_setting)
	private ImageView settingImage;
	@VViewTag(R.id.edit_key_word)
	private EditText keywordEdit;
	@VViewTag(R.id.btn_grade)
	private LinearLayout gradeLayout;
	@VViewTag(R.id.btn_add_book_2)
	private Button addBookButton;
	@VViewTag(R.id.list_search_result)
	private ListView resultListView;
	@VViewTag(R.id.lay_search_result)
	private RelativeLayout searchResultLayout;
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout noBookLayout;
	@VViewTag(R.id.book_size_tv)
	private TextView bookSizeText;
	@VViewTag(R.id.book_size_ll)
	private LinearLayout bookSizeLayout;

	/**
	 * Optional first result list; when it is null, initView shows the empty layout.
	 */
	public static final VParamKey SEARCH_PARAM = new VParamKey(null);
	/**
	 * HashMap with optional keys BOOK, KEYWORD, LAST_INDEX and TYPE; the two integer values must
	 * be stored as Integer to survive the casts below.
	 */
	public static final VParamKey EXTRAS_PARAM = new VParamKey(null);

	VZyBookList bookList;

	/**
	 * Index one past the last visible row, kept current by onScroll.
	 */
	private int lastVisibleItem;

	VZyBook currentBook;
	/**
	 * Next page number to request; each request uses it and then increments it.
	 */
	private int pageNumber = 0;
	/**
	 * Set when a page holds fewer than 200 books, after which scrolling to the end only shows a
	 * toast.
	 */
	boolean noMoreData = false;
	int lastIndex = 0;

	private String keyword = null;

	private boolean filterExpanded = false;

	private int searchType = 0; // 0代表关键字搜索 1代表条形码搜索

	@Override
	protected void readParams() {
		super.readParams();
		bookList = (VZyBookList) getParam(SEARCH_PARAM);
		if (bookList != null) {
			// With results passed in, the keyboard starts hidden and the window pans instead of
			// resizing.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) getParam(EXTRAS_PARAM);
		if (map.containsKey("BOOK")) {
			currentBook = (VZyBook) map.get("BOOK");
		}
		if (map.containsKey("KEYWORD")) {
			keyword = (String) map.get("KEYWORD");
		}
		if (map.containsKey("LAST_INDEX")) {
			lastIndex = (Integer) map.get("LAST_INDEX");
		}
		if (map.containsKey("TYPE")) {
			searchType = (Integer) map.get("TYPE");
		}
	}

	@Override
	protected void initView() {
		super.initView();
		if (searchType == 1) {
			// Digits for a bar code; a keyword search takes any name.
			keywordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		resultListView.setOnScrollListener(this);
		if (keyword != null) {
			keywordEdit.setText(keyword);
			keywordEdit.setSelection(keyword.length());
		}
		if (bookList != null) {
			// Passed-in results count as page 0, so the next scroll load asks for page 1. For
			// example, 150 books is under 200, which sets noMoreData.
			pageNumber++;
			if (bookList.getCount() < 200) {
				noMoreData = true;
			}
			refreshResults();
			if (bookList.getCount() != 0) {
				((BaseAdapter) resultListView.getAdapter())
						.notifyDataSetChanged();
			}
			updateEmptyState();
		} else {
			noBookLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
		}
		// Runs on both branches so the count bar is shown or hidden to match the initial results.
		updateBookCount();
	}

	final void updateBookCount() {
		// The count bar shows only when there is at least one book.
		if (bookList != null && bookList.getCount() > 0) {
			bookSizeLayout.setVisibility(View.VISIBLE);
			bookSizeText.setText("\u5171\u627e\u5230" + bookList.getCount() + "\u672c\u4e66");
		} else {
			bookSizeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs bookList to be non-null; it is reached only after readParams or a search has supplied
	 * one.
	 */
	private void updateEmptyState() {
		if (bookList.getCount() > 0) {
			noBookLayout.setVisibility(View.GONE);
			searchResultLayout.setVisibility(View.VISIBLE);
		} else {
			noBookLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
		}
	}

	final void refreshResults() {
		((BaseAdapter) resultListView.getAdapter()).notifyDataSetChanged();
		updateEmptyState();
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		if (arg0 == settingImage) {
			finish();
		} else if (arg0 == addBookLayout || arg0 == addBookButton) {
			if (com.v.zy.mobile.AppContext.isLoggedIn()) {
				startActivity(newIntent(VZyScanSeriesActivity.class));
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (arg0 == gradeLayout) {
			setFilterExpanded(!filterExpanded);
		}
	}

	@Override
	protected void onSearch(String kw) {
		if (filterExpanded) {
			setFilterExpanded(false);
		}
		if (searchType == 1) {
			searchByBarCode();
		} else {
			searchByKeyword();
		}
	}

	private void searchByKeyword() {
		if (!keywordEdit.getText().toString().trim().equals("")) {
			final VZyBook book = new VZyBook();
			book.setName(keywordEdit.getText().toString().trim());
			keyword = keywordEdit.getText().toString().trim();
			keywordEdit.setSelection(keyword.length());
			// Post-increment sends page 0 and leaves pageNumber at 1 for the first scroll load;
			// lastIndex also restarts at 0.
			pageNumber = 0;
			lastIndex = 0;
			book.setPage(pageNumber++);
			book.setNumPerPage(200);
			noMoreData = false;
			com.v.zy.mobile.AppContext
					.getApiClient()
					.searchBooks(
							"h",
							book,
							lastIndex,
							com.v.zy.mobile.AppContext.isLoggedIn() ? com.v.zy.mobile.AppContext
									.getCurrentUser().getId() : -1L,
							new CodeKeywordSearchCallback(this, this, book));
		} else {
			showToast("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd");
		}
	}

	/**
	 * Blank input returns without a request or a toast, unlike keyword search; a non-blank code
	 * must pass BarcodeUtils.isValid before anything is sent.
	 */
	private void searchByBarCode() {
		if (!keywordEdit.getText().toString().trim().equals("")) {
			String barCode = keywordEdit.getText().toString().trim();
			if (!com.v.zy.mobile.BarcodeUtils.isValid(barCode)) {
				showToast("\u60a8\u8f93\u5165\u7684\u6761\u5f62\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
				return;
			}
			VZyBook book = new VZyBook();
			book.setBarCode(barCode);
			com.v.zy.mobile.AppContext.getApiClient().searchBookByBarCode(
					book,
					com.v.zy.mobile.AppContext.isLoggedIn() ? com.v.zy.mobile.AppContext
							.getCurrentUser().getId() : -1L, "h",
					new CodeKeyWordBarCodeSearchCallback(this, this));
		}
	}

	@VLayoutTag(value = R.layout.book_item_full)
	public class BookItemHolder extends VAdapterItem implements
			org.vwork.mobile.ui.listener.VItemClickListener {

		@VViewTag(R.id.img_head)
		private ImageView coverImage;
		@VViewTag(R.id.txt_book_name)
		private TextView bookNameText;
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		@VViewTag(R.id.img_full)
		private ImageView fullImage;
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		@VViewTag(R.id.like_num_tv)
		private TextView likeCountText;

		@Override
		public void bind(int position) {

			String coverUrl = getCoverUrl(position);
			// Falls back to the placeholder image when the book has neither a thumbnail nor a
			// cover photo.
			if (coverUrl != null) {
				MyBitmapUtils.display(getContext(), coverImage,
						coverUrl,
						R.drawable.img_answer, R.drawable.img_answer);
			} else {
				coverImage.setImageResource(R.drawable.img_answer);
			}
			VZyBook book = bookList.get(position);
			bookNameText.setText(book.getName());
			gradeText.setText(getGradeName(position));
			// There is no break, so the last matching subject wins. With no match, subjectText
			// stays empty.
			subjectText.setText("");
			for (VZySubject subject : com.v.zy.mobile.AppContext
					.getSubjectList()) {
				if (subject.getId() == book.getSubjectId()) {
					subjectText.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.setSubjectColor(book.getSubjectId(),
					subjectText);
			// A non-null press makes the label visible, but its text is the name of the VZyVolumes
			// found in the volumes map by the book's volumesId.
			if (book.getPress() != null) {
				pressText.setVisibility(View.VISIBLE);
				pressText
						.setText(((VZyVolumes) com.v.zy.mobile.AppContext.getVolumesMap()
								.get(book.getVolumesId())).getName());
			} else {
				pressText.setVisibility(View.GONE);
			}
			if (book.getBookType() == 2) {
				fullImage.setVisibility(View.GONE);
			} else {
				fullImage.setVisibility(View.GONE);
			}
			// A missing concern count shows as 0.
			likeCountText
					.setText(book.hasConcernNum() ? book.getConcernNum() + ""
							: 0 + "");
		}

		@Override
		public void onItemClick(int position, View v) {
			VZyBook book = bookList.get(position);
			// Passes the tapped book and a fixed source value to the practice page.
			VParams params = VZyCodeKeyWordSearchActivity.this.createParams(
					VZyPracticePageActivity.BOOK_PARAM, book).set(
					VZyPracticePageActivity.SOURCE_PARAM,
					"hehe");
			VZyCodeKeyWordSearchActivity.this
					.startActivity(VZyCodeKeyWordSearchActivity.this.createIntent(
							VZyPracticePageActivity.class, params));
		}

	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int type) {
		return new BookItemHolder();
	}

	@Override
	public int getItemCount(View list) {
		// Zero while there are no results, so the list stays empty.
		return bookList == null ? 0 : bookList.getCount();
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Asks for more only when scrolling has stopped with the last row in view, during a
		// keyword search. For example, 200 books with first visible 192 and 8 visible gives 200,
		// so going idle there loads the next page; bar code results never page.
		if (lastVisibleItem == bookList.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& searchType == 0) {
			if (!noMoreData) {
				// One page at a time: the end reached again before the page arrives asks for no other.
				if (!isLoading()) {
					loadNextPage();
				}
			} else {
				showToast("\u5df2\u5230\u5e95\u4e86");
			}
		}

	}

	private void loadNextPage() {
		// Sends the current pageNumber and then advances it, so after the first page this sends 1
		// and leaves 2.
		currentBook.setPage(pageNumber++);
		com.v.zy.mobile.AppContext
				.getApiClient()
				.searchBooks("h",
						currentBook,
						lastIndex,
						com.v.zy.mobile.AppContext.isLoggedIn() ? com.v.zy.mobile.AppContext
								.getCurrentUser().getId() : -1L,
						new LoadMoreBooksCallback(this, this));

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Sum of first visible and visible count, so it equals the item count exactly when the
		// last row is on screen.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onNotification(String key, Object obj) {
		if (key.equals("9024")) {
			finish();
		}
	}

	private void setFilterExpanded(boolean filterExpanded) {
		if (filterExpanded) {
			// Simply stores the argument.
			this.filterExpanded = true;
		} else {
			this.filterExpanded = false;
		}
	}

	private String getCoverUrl(int i) {
		VZyBook book = bookList.get(i);
		String coverUrl = null;
		// The thumbnail is preferred over the full cover photo, and null means neither exists.
		if (book.hasCoverPhotoThumbnail()) {
			coverUrl = com.v.zy.mobile.AppContext.bookPhotoThumbUrl
					+ book.getCoverPhotoThumbnail();
		} else if (book.hasCoverPhoto()) {
			coverUrl = com.v.zy.mobile.AppContext.bookPhotoUrl
					+ book.getCoverPhoto();
		}
		return coverUrl;

	}

	private String getGradeName(int i) {

		// Default label when no grade id matches; unlike the subject loop in bind, the first match
		// wins here because of the break.
		String gradeName = "\u5168\u90e8\u5e74\u7ea7";
		VZyBook book = bookList.get(i);
		VZyGradeList gradeList = com.v.zy.mobile.AppContext
				.getGradeList();
		for (VZyGrade grade : gradeList) {
			if (grade.getId() == book.getGradeId()) {
				gradeName = grade.getName();
				break;
			}
		}

		return gradeName;
	}
}
