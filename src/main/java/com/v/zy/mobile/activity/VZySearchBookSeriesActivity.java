/*
 * Searches book series (VZySort) by a condition and shows them in a pull-to-refresh list with
 * paging. Tapping a series fetches its books. initView reads protocol and condition from a HashMap
 * param, wires a SortAdapter to the values of sorts and sends the first request. protocol decides
 * in requestSorts whether the name search or the condition search runs. page and loadingMore are
 * set before each request, and each callback is given this activity.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.adapter.SortAdapter;
import com.v.zy.mobile.util.VStringUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZySort;
import com.v.zy.model.VZySortList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 搜索丛书
 *
 */
@VLayoutTag(value=R.layout.layout_search_book_series,initParent=true)
public class VZySearchBookSeriesActivity extends VZyTitleSearchActivity implements 
	AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2,ViewClickListener {
	
	/**
	 * Param key for a HashMap holding an Integer under "protocol" and a String under "condition".
	 */
	public static final VParamKey queryParamsKey = new VParamKey(null);
	@VViewTag(R.id.lay_add_book)private RelativeLayout addBookLayout;
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;// 搜索结果列表
	@VViewTag(R.id.no_series_container)
	private RelativeLayout noSeriesLayout;// 没有搜索到丛书标签
	@VViewTag(R.id.list_container)
	private RelativeLayout listContainer;//搜索结果布局
	@VViewTag(R.id.btn_add_book_2)private Button addBookButton;
	

	SortAdapter sortAdapter;
	private int protocol;// 参数类型标识
	private String condition;// 搜索条件
	VZySortList sorts = new VZySortList();// 丛书集合
	private int pageSize = 20;// 每页的丛书数量
	/**
	 * Pages here start at 1.
	 */
	int page = 1;// 网络获取的丛书列表页码
	boolean loadingMore = false;

	@SuppressWarnings("unchecked")
	@Override
	protected void initView() {
		super.initView();
		HashMap<String,Object> map = (HashMap<String,Object>)getParam(queryParamsKey);
		// With no map, protocol stays 0 and requestSorts matches no case, so nothing is requested.
		if(map!=null){
			// A map without "protocol" makes this unboxing throw NullPointerException.
			protocol = (Integer) map.get("protocol");
			condition = (String) map.get("condition");
		}
		pullList.getRefreshableView().setDivider(null);
		sortAdapter = new SortAdapter(this);
		sortAdapter.setItems(sorts.getValues());
		sortAdapter.setProtocol(protocol);
		// BOTH turns on both pull-down (reload) and pull-up (next page).
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setAdapter(sortAdapter);
		pullList.setOnRefreshListener(this);
		pullList.setOnItemClickListener(this);
		requestSorts(protocol);
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v==addBookLayout||v==addBookButton){
			openActivity(VZyScanSeriesActivity.class);
		}
}

	/**
	 * 重写， 提交搜索操作
	 */
	@Override
	protected void onSearch(String keyword) {
		// An empty keyword stops with a toast. Otherwise the search restarts from page 1 with
		// loadingMore cleared.
		if(keyword.equals("")){
			showToast("请先输入关键词 ");
			return;
		}
		condition = keyword;
		loadingMore = false;
		page = 1;
		requestSorts(protocol);
	}

	/**
	 * 是否显示没有结果标签
	 */
	final void updateEmptyState(){
		// Shows either the list or the no-series panel, never both.
		if( sorts.getValues().size() > 0){
			noSeriesLayout.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		}else{
			noSeriesLayout.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
		}
	}
	
	private void requestSorts(int type) {
		switch (type) {
		// Name search: a VZySort carrying the condition as its name, plus the user id, or -1 when
		// not logged in.
		case 101549:// 按照丛书名搜索
			VZySort sort = new VZySort();
			sort.setName(condition);// 设置搜索条件
			long userId = AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1;//获取当前登录用户id
			AppContext.getApiClient().searchSorts("h",
					sort, page, pageSize, userId, new SortSearchCallback(this, this));
			break;
		// Condition search sends the normalized condition text and no user id.
		case 101553:
			AppContext.getApiClient().searchSortsByCondition("h",
					VStringUtil.normalize(condition), page, pageSize,
					new SortConditionSearchCallback(this, this));
			break;
		// Any other protocol sends no request.
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down always resets to page 1.
		loadingMore = false;
		page = 1;
		requestSorts(protocol);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up moves to the next page, so after page 1 it requests page 2 with loadingMore set.
		loadingMore = true;
		page++;
		requestSorts(protocol);
	}

	/**
	 * 点击单个丛书，加载其下的课本
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one, so list position 1 maps to the first sort.
		loadSortBooks(sorts.getValues().get(position - 1));
	}

	/**
	 * 获取指定丛书下的课本
	 */
	private void loadSortBooks(VZySort sort) {
		// The query book carries only the sort id, page 0 and up to 200 books. The book and the
		// sort are both passed on to the callback.
		VZyBook book = new VZyBook();
		book.setSortId(sort.getId());
		LogUtils.e(sort.getId() + "----------------------------------------------");
		book.setPage(0);
		book.setNumPerPage(200);
		AppContext.getApiClient().getSortBooks("h", book, 0,
				AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1,
				new SortBooksCallback(this, this, book, sort));
	}

}
