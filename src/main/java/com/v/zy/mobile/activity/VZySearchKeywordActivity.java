/*
 * Shows a paged list of books and lets the user search by keyword. initView wires a BookAdapter to
 * books, adds the user's recent books first when there are any, then loads a page through
 * getBooks. Pull-down reloads page 0 and pull-up asks for the next page, and loadingMore tells
 * which one happened. Keyword searches go through searchBooks with a KeywordSearchCallback.
 * Tapping a row opens the practice page for that book.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.adapter.BookAdapter;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.other.VZyTitleSearchActivity;

import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 关键字搜索
 *
 */
@VLayoutTag(value=R.layout.layout_search_keyword,initParent=true)
public class VZySearchKeywordActivity extends VZyTitleSearchActivity implements 
	AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2,ViewClickListener {

	public static final VParamKey bookKey = new VParamKey(null);
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;// 搜索结果列表

	BookAdapter bookAdapter;
	VZyBookList books = new VZyBookList();
	private int pageSize = 20;// 每页的课本数量
	/**
	 * Pages here start at 0, unlike the series search.
	 */
	int page = 0;// 网络获取的课本列表页码
	boolean loadingMore = false;
	@Override
	protected void initView() {
		super.initView();
		pullList.getRefreshableView().setDivider(null);
		bookAdapter = new BookAdapter(VZySearchKeywordActivity.this);
		bookAdapter.setItems(books.getValues());
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setAdapter(bookAdapter);
		pullList.setOnRefreshListener(this);
		pullList.setOnItemClickListener(this);
		if (AppContext.getUserData().hasRecentBooks()) {// 如果有最近的课本
			// This local shadows the field. The recent books are appended to this.books.
			VZyBookList books = AppContext.getUserData().getRecentBooks();
			if(books != null&&books.getCount()>0){
					this.books.addAll(books);
					bookAdapter.notifyDataSetChanged();
			}
		}
		// The first page is requested whether or not recent books were added.
		loadBooks();
		
	}

	/**
	 * 重写， 提交搜索操作
	 * @param keyword 搜索关键词
	 */
	@Override
	protected void onSearch(String keyword) {
		if(TextUtils.isEmpty(keyword)){
			showToast("请先输入关键词!");
		}else if(!keyword.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")){
			showToast("只能输入汉字字母或数字!");
		}else{
			searchBooks(keyword.trim());
		}
	}
	
	private void searchBooks(String keyword){
		// The query book carries the keyword as its name, page 0 and up to 200 books. The user id
		// is -1 when not logged in.
		VZyBook book = new VZyBook();
		book.setName(keyword);
		book.setPage(0);
		book.setNumPerPage(200);
		AppContext.getApiClient().searchBooks("h", book, 0, AppContext.isLoggedIn()?AppContext.getCurrentUser().getId():-1,
						new KeywordSearchCallback(this, this, book, keyword));
	}
	
	/**
	 * 默认展示的课本列表
	 */
	private void loadBooks() {
		// Asks for pageSize (20) books at the current page.
		AppContext.getApiClient().getBooks("h", 0l, pageSize, page,
				new BookPageCallback(this, this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadingMore = false;
		page = 0;
		loadBooks();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// After page 0, a pull-up requests page 1 with loadingMore set.
		loadingMore = true;
		page++;
		loadBooks();
	}

	/**
	 * 点击单个课本，打开其练习页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one, so list position 1 maps to the first book.
		VZyBook book = books.get(position - 1);
		Intent practice = createIntent(
				VZyPracticePageActivity.class,
				createParams(VZyPracticePageActivity.BOOK_PARAM, book));
		startActivity(practice);
	}
}
