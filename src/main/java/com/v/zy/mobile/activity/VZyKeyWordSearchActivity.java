/*
 * Shows book search results for a keyword, lets the user narrow them by grade, subject, book
 * version and volume, and loads more results as the result list is scrolled to its end. readParams
 * takes an optional preloaded book list and an extras map, and initView shows that list. Each
 * filter change runs filterBooks, which rebuilds resultBooks from bookList and refreshes the
 * result list and the empty view. One adapter listener serves three lists (the results, and the
 * grade and volume lists of the two-list panel), told apart by which view asks. The selected*Index
 * fields are shared by the filter, the dialogs and the panel, and an index of -1 turns that filter
 * off.
 */
package com.v.zy.mobile.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZySelectItemDialog;
import com.v.zy.mobile.listener.OnSearchListener;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

// 关键字搜索
@VLayoutTag(initParent=true, value = R.layout.search_keyword)
@VNotificationTag("9024")
public class VZyKeyWordSearchActivity extends VZyTitleSearchActivity
		implements OnScrollListener, OnSearchListener,
		VAdapterListener, NotificationListener {

	/**
	 * Key for a VZyBookList of results already fetched; when it is null the screen opens with no
	 * results to filter.
	 */
	public final static VParamKey BOOK_LIST_PARAM = new VParamKey(null);
	
	/**
	 * Key for the extras map; readParams calls containsKey on it, so callers must always pass a
	 * map.
	 */
	public final static VParamKey EXTRA_MAP_PARAM = new VParamKey(null);

	/**
	 * Key for the sort index that is forwarded to the add-book screen; it is read only when the
	 * extras have no "RODe" entry.
	 */
	public final static VParamKey ADD_BOOK_INDEX_PARAM = new VParamKey(null);
	
    /**
     * Query book used by loadNextPage for later pages; it comes from the "BOOK" extra.
     */
    VZyBook currentBook;
    
    //标题栏
	@VViewTag(R.id.search_key_word_et_rl)
	private RelativeLayout keyWordEditLayout;
	@VViewTag(R.id.search_key_word_tv_rl)
	private RelativeLayout keyWordTextLayout;
	@VViewTag(R.id.title_name)
	private TextView titleText;
	
	// 搜索栏
	@VViewTag(R.id.txt_grade)
	private TextView gradeText;
	@VViewTag(R.id.btn_subject)
	private LinearLayout subjectButton;
	@VViewTag(R.id.txt_subject)
	private TextView subjectText;
	@VViewTag(R.id.btn_type)
	private LinearLayout typeButton;
	@VViewTag(R.id.txt_type)
	private TextView typeText; 
	
	// 底部提示条
	@VViewTag(R.id.layout_bottom)
	private LinearLayout bottomLayout;

	// 无教材
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout noBookLayout;
	@VViewTag(R.id.txt_volumes)
	private TextView volumesText;
	
	// 二大列表
	@VViewTag(R.id.layout_two_list)
	private LinearLayout twoListLayout;
	@VViewTag(R.id.list_pre)
	private ListView prevListView;
	@VViewTag(R.id.list_next)
	private ListView nextListView;
	
	// 搜索框布局
	@VViewTag(R.id.edit_key_word)//关键词输入
	private EditText keyWordEdit;
	@VViewTag(R.id.btn_grade)
	private LinearLayout gradeButton;
	@VViewTag(R.id.btn_add_book_2)
	private Button addBookButton;
	
	
	@VViewTag(R.id.list_search_result)  //结果列表
	private ListView resultListView;
	
	//目前emptyResultLayout与noBookLayout是一个东西
	private int sortId;
	
	// 搜索结果
	@VViewTag(R.id.lay_search_result)  //结果布局
	private LinearLayout resultLayout;
	
	//添加书籍
  	@VViewTag(R.id.lay_add_book)
  	private RelativeLayout addBookLayout;
  	
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout emptyResultLayout;
	
	/**
	 * All four indices start at 0, so the first grade, subject, version and volume act as filters
	 * until the user changes them.
	 */
	private int selectedVolumesIndex = 0; // 选中的教材索引
	private int selectedGradeIndex = 0;
	private int selectedSubjectIndex = 0;
	private int selectedVersionIndex = 0;
	
	private Handler handler = new Handler();

	VZyBookList bookList = new VZyBookList();
	/**
	 * Holds VZyBook items; filterBooks replaces it with a new list, and the result adapter reads
	 * it through getItemCount and the item holders.
	 */
	private ArrayList resultBooks = new ArrayList();// 过滤后书籍
	/**
	 * Next page number to request; it is advanced after each request, so it is already 1 once the
	 * first page is shown.
	 */
	int pageIndex = 0;
	/**
	 * Set when a page held fewer than 200 books, which means the last page has arrived; it stops
	 * paging from the scroll listener.
	 */
	boolean noMoreData = false;
	int lastIndex = 0;
	
	private String title = "";
	private String keyword = null;  //关键字
	
    /**
     * Mirrors the visibility of twoListLayout and is changed only through setTwoListVisible.
     */
    private boolean twoListShown = false;// 二级列表显示标志
    private int searchMode = 0; // 0：关键字模式； 1：条码模式； 
    
    private boolean autoLoad = false;  //自动加载的标志
    /**
     * From the "RODe" extra; whether it is empty decides which header is shown and where the
     * add-book button leads.
     */
    private String searchText = null;
    
	@Override
	protected void readParams() {
		super.readParams();

		// Preloaded results keep the keyboard hidden, so it does not cover the list when the
		// screen opens.
		bookList = (VZyBookList)getParam(BOOK_LIST_PARAM);
		
		if(bookList != null){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

		@SuppressWarnings("unchecked")
		HashMap<String, Object> extraMap = (HashMap<String, Object>)getParam(EXTRA_MAP_PARAM);

		if(extraMap.containsKey("BOOK")){
			currentBook = (VZyBook)extraMap.get("BOOK");
		}
		
		if(extraMap.containsKey("KEYWORD")){
			keyword = (String)extraMap.get("KEYWORD");
		}
		
		if(extraMap.containsKey("LAST_INDEX")){
			lastIndex = (Integer)extraMap.get("LAST_INDEX");
		}
		
		if(extraMap.containsKey("TITLE")){
			title = (String)extraMap.get("TITLE");
		}
		
		if(extraMap.containsKey("RODe")){
			searchText = (String)extraMap.get("RODe");
		}else{
			// Unboxed to int here, so when "RODe" is absent the ADD_BOOK_INDEX_PARAM parameter
			// must be present.
			sortId = (Integer)getParam(ADD_BOOK_INDEX_PARAM);
		}
		
		if(extraMap.containsKey("LOAD")){
			autoLoad = (Boolean)extraMap.get("LOAD");
		}

	}

	@Override
	protected void initView() {
		super.initView();
		
		if(!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}
		
		// With no search text the fixed text header is shown. With search text the editable search box
		// is shown.
		if(TextUtils.isEmpty(searchText)){
			keyWordTextLayout.setVisibility(View.VISIBLE);
			keyWordEditLayout.setVisibility(View.GONE);
		}else{
			keyWordTextLayout.setVisibility(View.GONE);
			keyWordEditLayout.setVisibility(View.VISIBLE);
		}
		
		//初始化教材版本text  未输入版本，selectedVersionIndex为0
		if(selectedVersionIndex!=-1){
			typeText.setText(AppContext.getBookVersionList().get(selectedVersionIndex).getName());
		}
		
		resultListView.setOnScrollListener(this);
		if(bookList != null){
			bottomLayout.setVisibility(View.VISIBLE);
			
			// The preloaded list counts as page 0, so the next scroll load asks for page 1.
			pageIndex++;
			// A list of 200 books fills a whole page, so more may follow; anything shorter is the
			// last page.
			if(bookList.getCount() < 200){
				noMoreData = true;
			}
			bottomLayout.setVisibility(View.VISIBLE);
			
			//显示所选的年级和科目
			if(selectedGradeIndex!=-1){
				gradeText.setText(AppContext.getGradeList().get(selectedGradeIndex).getName());
			}
			if(selectedSubjectIndex!=-1){
				subjectText.setText(AppContext.getSubjectList().get(selectedSubjectIndex).getName());
			}
			
			// Applies the default index-0 filters to the preloaded list before it is shown.
			filterBooks();
			if(resultBooks.size() != 0){
				((BaseAdapter)resultListView.getAdapter()).notifyDataSetChanged();
			}
			updateEmptyState();
		}
		else
		{
			resultLayout.setVisibility(View.VISIBLE);
			noBookLayout.setVisibility(View.GONE);
		}



		//文本框默认填入关键字
		if(!TextUtils.isEmpty(keyword)){
			keyWordEdit.setText(keyword);
			keyWordEdit.setSelection(keyword.length());
		}
		
	}

	
	/**
	 * Shows either the result list or the empty layout, according to whether the filtered list has
	 * any books.
	 */
	private void updateEmptyState(){
		if(resultBooks.size() > 0){
			emptyResultLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}else{
			emptyResultLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each selected index is turned into an id, with -1 kept as -1 for "any". A book is kept only
	 * when every id matches or is -1. For example, with grade id 5 and the other three ids at -1,
	 * only books whose gradeId is 5 pass.
	 */
	final void filterBooks(){
		resultBooks = new ArrayList();
		
		//获取上方上面各项选择要过滤的id。只显示选中的
		long gradeId = -1;
		if (selectedGradeIndex != -1)
			gradeId = AppContext.getGradeList().get(selectedGradeIndex).getId();
		
		long subjectId = -1;
		System.out.println("select subject " + selectedSubjectIndex);
		if (selectedSubjectIndex != -1)
			subjectId = AppContext.getSubjectList().get(selectedSubjectIndex).getId();
		
		long versionId = -1;
		if (selectedVersionIndex != -1)
			versionId = Long.valueOf(AppContext.getBookVersionList().get(selectedVersionIndex).getId());

		long volumesId = -1;
		if (selectedVolumesIndex != -1)
			volumesId = AppContext.getVolumesList().get(selectedVolumesIndex).getId();

		// With no fetched list, an empty one is used, so the loop adds nothing and the empty view
		// is shown.
		if (bookList == null) {// no results yet: nothing to filter
			bookList = new VZyBookList();
		}

		for (VZyBook book : bookList) {
			if ((book.getGradeId() == gradeId || gradeId == -1) &&
				(book.getSubjectId() == subjectId || subjectId == -1) &&
				(versionId == book.getBookVersionId() || versionId == -1) &&
				(volumesId == book.getVolumesId() || volumesId == -1)  ) {
				resultBooks.add(book);
			}
		}
		
		((BaseAdapter)resultListView.getAdapter()).notifyDataSetChanged();
		
		LogUtils.e("----------------------------------");

		updateEmptyState();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Adding a book requires login. Sessions with search text go to the series scan screen, and the
		// others go to the add-book screen with sortId as the sort.
		if(view == addBookLayout || view == addBookButton){
			if(AppContext.isLoggedIn()){
				if(!TextUtils.isEmpty(searchText)){
					openActivity(VZyScanSeriesActivity.class);
					return;
				}
				startActivity(createIntent(VZyAddBookScreenNewActivity.class, createParams(VZyAddBookScreenNewActivity.SORT_PARAM, sortId)));
			}else{
				openActivity(VZyOtherLoginActivity.class);
			}
		}else if(view == gradeButton){
			// The grade button opens the panel when it is closed and closes it when it is open.
			setTwoListVisible(!twoListShown);
		}else if(view == subjectButton){
			if (twoListShown)
				setTwoListVisible(false);
			// The type 2 given here, and the type 12 below, are the values that onSelected handles
			// for subject and book version.
			openDialog(new VZySelectItemDialog(this, 2));
		}else if(view == typeButton){
			if (twoListShown)
				setTwoListVisible(false);
			openDialog(new VZySelectItemDialog(this, 12));
		}
	}

	@Override
	protected void onSearch(String text) {

		if (searchMode == 1) {
			// Barcode mode closes no panel and ignores the text argument; both searches read the
			// edit box directly.
			searchByBarCode();
			//关键字搜索
		} else {
			if (twoListShown)
				setTwoListVisible(false);

			searchByKeyword();
		}

	}

	/**
	 * Checks the trimmed input before querying. Empty input and input with any character outside
	 * letters, digits and the U+4E00 to U+9FA5 Han range show a toast and send no request.
	 */
	private void searchByKeyword() {
		String name = keyWordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)){
			showToast("请输入关键词");
			return;
		}
		
		if (!name.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showToast("只能输入汉字字母或数字!");
			return;
		}

		keyword = name;
		keyWordEdit.setSelection(keyword.length());
		searchKeyword(keyword);
	}

	/**
	 * Starts a fresh search from page 0 with 200 books per page. pageIndex ends at 1, so the first
	 * scroll load asks for page 1, and noMoreData is cleared so paging can run again. A logged-out
	 * user is sent as id -1.
	 */
	private void searchKeyword(String name) {

		VZyBook param = new VZyBook();
		param.setName(name);
		pageIndex = 0;
		lastIndex = 0;
		param.setPage(pageIndex++);
		param.setNumPerPage(200);
		noMoreData = false;

		AppContext.getApiClient().searchBooks("h", param, lastIndex,
				AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1,
				new SearchBookCallback(this, this, param));

	}

	/**
	 * Empty or blank input sends nothing and shows no message.
	 */
	private void searchByBarCode() {
		if (!keyWordEdit.getText().toString().trim().equals("")) {
			String barCode = keyWordEdit.getText().toString().trim();

			VZyBook param = new VZyBook();
			param.setBarCode(barCode);

			AppContext.getApiClient().searchBookByBarCode(param, AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1, "h", new KeyWordBarCodeSearchCallback(this, this));

		}
	}

	@Override
	public int getItemCount(View viewGroup) {
		int count = 0;

		if (viewGroup == resultListView) {
			if (resultBooks != null)
				count = resultBooks.size();
		} else if (viewGroup == prevListView) {
			count = AppContext.getGradeList().getCount();
		} else if (viewGroup == nextListView) {
			count = AppContext.getVolumesList().getCount();
		}
		return count;
	}

	@Override
	public VAdapterItem createViewHolder(View viewGroup, int position, int viewType) {
		if (viewGroup == resultListView) {
			return new BookItemHolder();
		} else if (viewGroup == prevListView) {
			return new GradeItemHolder();
		} else if (viewGroup == nextListView) {
			return new VolumeItemHolder();
		}
		// Only the three known lists get a holder; for any other view this returns null.
		return null;
	}

	/**
	 * 重新选择筛选条件时，试图选择适当的年级与教材
	 */
	private void restoreDefaultSelections() {
		// A -1 left by an earlier choice is reset to the first entry, so the labels below always
		// have an item to read.
		if (selectedGradeIndex == -1) {
			selectedGradeIndex = 0;
		}
		if (selectedVolumesIndex == -1) {
			selectedVolumesIndex = 0;
		}
		gradeText.setText(AppContext.getGradeList().get(selectedGradeIndex).getName());
		volumesText.setText(AppContext.getVolumesList().get(selectedVolumesIndex).getName());
	}

	/**
	 * 二级菜单列表
	 */
	@VLayoutTag(R.layout.local_province_item)
	private class GradeItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.layout_full)
		private RelativeLayout itemLayout;
		
		@VViewTag(R.id.txt_sign)
		private TextView signText;
		
		@Override
		public void bind(int position) {
			// The position indexes AppContext's grade list directly, which is why getItemCount
			// reports that list's size for this view.
			nameText.setText(AppContext.getGradeList().get(position).getName());
			if(position == selectedGradeIndex){
				setSelectedState(true);
			}else{
				setSelectedState(false);
			}
		}
		
		/**
		 * The selected row gets the white background and a visible mark, and the others get the
		 * eeeeee background.
		 */
		public void setSelectedState(boolean selected){
			if(selected){
				itemLayout.setBackgroundResource(R.drawable.white);
				signText.setVisibility(View.VISIBLE);
			}else{
				itemLayout.setBackgroundResource(R.drawable.eeeeee);
				signText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onItemClick(int position, View parent) {
			if(selectedGradeIndex != position){
				selectedGradeIndex = position;
				
				// 改变列表选中状态
				((BaseAdapter)prevListView.getAdapter()).notifyDataSetChanged();
			}
		}
		
	}
	
	/**
	 * 册别列表
	 */
	@VLayoutTag(R.layout.local_local_item)
	private class VolumeItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.layout_full)
		private RelativeLayout itemLayout;
	
		
		@VViewTag(R.id.txt_sign)
		private TextView signText;
		
		@Override
		public void bind(int position) {
			nameText.setText(AppContext.getVolumesList().get(position).getName());
			if(position == selectedVolumesIndex){
				setSelectedState(true);
			}else{
				setSelectedState(false);
			}
		}
		
		/**
		 * The backgrounds are the reverse of the grade list's: the selected volume gets eeeeee and
		 * the others get white.
		 */
		public void setSelectedState(boolean selected){
			if(selected){
				itemLayout.setBackgroundResource(R.drawable.eeeeee);
				signText.setVisibility(View.VISIBLE);
			}else{
				itemLayout.setBackgroundResource(R.drawable.white);
				signText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onItemClick(int position, View parent) {

			if(selectedVolumesIndex != position){
				selectedVolumesIndex = position;
				// 改变列表选中状态
				((BaseAdapter)nextListView.getAdapter()).notifyDataSetChanged();
			}
			
			// Picking a volume ends the two-list choice: the panel closes, the labels are reset
			// and filterBooks applies the chosen grade and volume together.
			setTwoListVisible(false);

			restoreDefaultSelections();
			filterBooks();
			
		}
	}
	
	/**
	 * 滚动分页
	 */
	private int scrollEnd;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index just past the last visible row. For example, first 190 with 10 visible gives 200,
		// which equals the size of a full 200-book list, so the bottom has been reached.
		scrollEnd = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading starts only when the list stops scrolling with its last row visible, and only in
		// keyword mode.
		if ( scrollEnd == resultBooks.size() &&
			 scrollState == OnScrollListener.SCROLL_STATE_IDLE && 
			 searchMode == 0) {
			if (!noMoreData) {
				// One page at a time: the end reached again before the page arrives asks for no other.
				if (!isLoading()) {
					loadNextPage();
				}
			} else {
				showToast("已到底了");
			}
			
		}
	}

	private void loadNextPage(){
		// Later pages reuse the currentBook query rather than the book built in searchKeyword; the
		// request is sent with pageIndex, which then moves on by one.
		currentBook.setPage(pageIndex++);
		AppContext.getApiClient().searchBooks("h", currentBook, lastIndex, AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1,
				new LoadMoreCallback(this, this));		
	}
	
	@Override
	public void onNotification(String name, Object o) {
		// "9024" is the name given in this class's VNotificationTag, so posting it closes this
		// screen.
		if(name.equals("9024")){
			finish();	
		}
	}


	// 六、书籍列表
	@VLayoutTag(R.layout.book_item_full)
	public class BookItemHolder extends VAdapterItem implements VItemClickListener {

		@VViewTag(R.id.img_head)
		private ImageView coverImage;
		@VViewTag(R.id.txt_book_name)
		private TextView nameText;
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		@VViewTag(R.id.img_full)
		private ImageView fullImage;
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		@VViewTag(R.id.like_num_tv)
		private TextView likeNumText; //赞数

		@Override
		public void bind(int position) {
			// 显示图片
			String url = getBookCoverUrl(position);

			if (url != null) {
				MyBitmapUtils.display(getContext(),coverImage, url,R.drawable.img_answer, R.drawable.img_answer);
			} else {
				coverImage.setImageResource(R.drawable.img_answer);
			}

			// Safe to cast because filterBooks adds only VZyBook items to resultBooks.
			VZyBook b = (VZyBook) resultBooks.get(position);

			nameText.setText(b.getName());

			gradeText.setText(getGradeName(position));
			// Cleared first so a recycled row keeps no old subject; in the loop a later match
			// would overwrite an earlier one.
			subjectText.setText("");
			for(VZySubject subject : AppContext.getSubjectList()){
				if(subject.getId() == b.getSubjectId()){
					subjectText.setText(subject.getName());
				}
			}
            //设置科目背景颜色
            VZySubjectColorUtil.setSubjectColor(b.getSubjectId(), subjectText);
			// The row is shown only when the book has a press value, but its text is the name of
			// the book's volume, looked up in the volumes map by volumesId.
			if ( b.getPress()!=null){
				pressText.setVisibility(View.VISIBLE);
				pressText.setText(((VZyVolumes) AppContext.getVolumesMap().get(b.getVolumesId())).getName());	
			}else{
				pressText.setVisibility(View.GONE);
			}
			
			if(b.getBookType() == 2){
				fullImage.setVisibility(View.GONE);
			}else{
				fullImage.setVisibility(View.GONE);
			}
			//设置赞数
			likeNumText.setText(b.hasConcernNum() ? b.getConcernNum() +"" : 0 +"");
		}
		
		@Override
		public void onItemClick(int position, View parent) {
			VZyBook book = (VZyBook) resultBooks.get(position);
			
        		// Opens the practice page with the tapped book and a fixed source value.
        		startActivity(createIntent(VZyPracticePageActivity.class, createParams(VZyPracticePageActivity.BOOK_PARAM, book)
        				.set(VZyPracticePageActivity.SOURCE_PARAM, "hehe")));
			
		}

	}


	/**
	 * Refreshes both panel lists when it opens, so their highlights follow the current selected
	 * indices.
	 */
	private void setTwoListVisible(boolean show) {
		if (show) {
			twoListShown = true;
			twoListLayout.setVisibility(View.VISIBLE);
			((BaseAdapter)prevListView.getAdapter()).notifyDataSetChanged();
			((BaseAdapter)nextListView.getAdapter()).notifyDataSetChanged();
		} else {
			twoListShown = false;
			twoListLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * The thumbnail is preferred over the full cover photo. With neither, this returns null and
	 * bind shows the placeholder image.
	 */
	private String getBookCoverUrl(int position) {
		VZyBook b = (VZyBook) resultBooks.get(position);
		String url = null;
		if (b.hasCoverPhotoThumbnail()) {
			url = AppContext.bookPhotoThumbUrl + b.getCoverPhotoThumbnail();
		} else if (b.hasCoverPhoto()) {
			url = AppContext.bookPhotoUrl + b.getCoverPhoto();
		}
		return url;
	}

	@Override
	public void onSelected(int selection, int type) {
		if (type == 0) { //grade
			this.selectedGradeIndex = selection;
			gradeText.setText(AppContext.getGradeList().get(selection).getName());
			filterBooks();
		} else if (type == 2) { //subject
			selectedSubjectIndex = selection;
			subjectText.setText(AppContext.getSubjectList().get(selection).getName());
			filterBooks();
		} else if (type == 12) { //type book_version
			selectedVersionIndex = selection;
			typeText.setText(AppContext.getBookVersionList().get(selection).getName());
			filterBooks();
		}
	}

	private String getGradeName(int position) {
		VZyGradeList list = AppContext.getGradeList();
		long gradeId = ((VZyBook) resultBooks.get(position)).getGradeId();
		// Used when the book's gradeId matches no grade in the list.
		String gradeName = "全部年级";
		for (VZyGrade g : list) {
			if (g.getId() == gradeId) {
				gradeName = g.getName();
				break;
			}
		}
		return gradeName;
	}

}
