/*
 * Finds books by barcode, either typed into a grid input or sent in from elsewhere, and lists the
 * books that match. readParams sets the result list and the mode. initView then picks between a
 * scan guide, the result view (refreshView) and the barcode-entry panel, based on mode and
 * AppContext.scanGuideEnabled. Searches go through the API client with a BarCodeSearchCallback.
 * Notification "9024" closes the page, and "9056" runs a search with a code sent from elsewhere.
 * The adapter callbacks render each entry of books and open the practice page when a row is
 * tapped.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.BarcodeUtils;
import com.v.zy.mobile.listener.CodeScanListener;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

/**
 * 条形码搜索页
 */
@VLayoutTag(value=R.layout.search_bar_code,initParent = true)
@VNotificationTag({ "9024","9056" })
public class VZySearchBarCodeActivity extends VZyTitle2Activity implements CodeScanListener, VAdapterListener,
		NotificationListener {
	// Param key for the initial VZyBookList of results. It replaces the empty list that books
	// starts with.
	public static final VParamKey bookListKey = new VParamKey(null);
	// Param key for the Integer mode, 1 or 2. It is unboxed in readParams.
	public static final VParamKey modeKey = new VParamKey(null);
	@VViewTag(R.id.edit_QR_Code)
	private EditText codeEdit;
	@VViewTag(R.id.edit_QR_Code_1)
	private GridPasswordView passwordView;
	@VViewTag(R.id.btn_scan)
	private Button scanButton;
	@VViewTag(R.id.list_search_result)
	ListView resultList;
	@VViewTag(R.id.btn_search)
	private ImageButton searchButton;
	@VViewTag(R.id.btn_refresh)
	private Button refreshButton;
	@VViewTag(R.id.btn_add_book_2)
	private Button addBookButton;// 加入新书
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;// 加入新书
	@VViewTag(R.id.no_rl)
	private RelativeLayout emptyLayout;// 没有搜索结果
	@VViewTag(R.id.book_size_tv)
	private TextView bookCountText;// 搜索到的书本数量
	@VViewTag(R.id.book_size_ll)
	private LinearLayout bookCountLayout;// 搜索到的书本数量
	@VViewTag(R.id.lay_search_result)private LinearLayout searchResultLayout;//搜索结果布局
	@VViewTag(R.id.code_add_ll)private LinearLayout codeAddLayout;//条形码输入布局
	@VViewTag(R.id.xiaomi_code_add_ll)
	private RelativeLayout guideCodeLayout;// 引导页
	@VViewTag(R.id.btn_scan_xiaomi)
	private Button guideScanButton;// 扫一扫
	
	// Backs both getItemCount and every holder's bind. readParams overwrites it with the param
	// value.
	VZyBookList books = new VZyBookList();// 显示的搜索结果列表
	// For any value other than 1 or 2, initView changes no layout visibility.
	int mode = 1;// 1为默认模式，2为条码输入模式

	private Handler handler = new Handler();
	private String scannedCode = "";
	// Cleared the first time the guide is shown.
	private boolean guidePending = true;//引导页是否还需显示

	@Override
	protected void readParams() {
		super.readParams();
		books = (VZyBookList) getParam(bookListKey);
		// The cast unboxes the param. If getParam returns null here, this throws
		// NullPointerException.
		mode = (Integer)getParam(modeKey);
	}

	@Override
	protected void initView() {
		super.initView();
		if(mode == 1){
			// guidePending starts true and is cleared the first time the guide appears, so a later
			// initView on this instance goes to the results view.
			if (AppContext.scanGuideEnabled && guidePending) {// 引导页
				guideCodeLayout.setVisibility(View.VISIBLE);
				guidePending = false;
				refreshButton.setVisibility(View.GONE);
				setTitleBar("互动作业", true);
			} else {
				// Without the guide, the title is cleared and the result or empty panel is chosen
				// from the books count.
				setTitleBar("", false);
				refreshView();
			}
		}else if(mode == 2){// 条码输入模式
			// Barcode-entry mode hides every result and empty panel and shows only the input
			// layout.
			setTitleBar("输入条形码", true);
			refreshButton.setVisibility(View.GONE);
			bookCountLayout.setVisibility(View.GONE);
			searchResultLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			codeAddLayout.setVisibility(View.VISIBLE);
		}
		// Applied in both modes, so the digits typed into the grid input stay readable.
		passwordView.setPasswordVisibility(true);
	}

	// 刷新界面
	final void refreshView() {
		// The title is cleared only in default mode with the guide enabled. In every case the
		// refresh button is shown and the guide is hidden.
		if (mode == 1 && AppContext.scanGuideEnabled) {
			setTitleBar("", false);
		}
		refreshButton.setVisibility(View.VISIBLE);
		guideCodeLayout.setVisibility(View.GONE);
		// With 3 books, this shows the count row reading "共找到3本书" and the list, and hides the
		// empty panel. With 0 books, only the empty panel is visible.
		if (books.getCount() > 0) {
			bookCountLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.VISIBLE);
			bookCountText.setText("共找到" + books.getCount() + "本书");
			emptyLayout.setVisibility(View.GONE);
		} else {
			bookCountLayout.setVisibility(View.GONE);
			searchResultLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	//提交用户输入或者扫描的条码
	private void submitBarCode(){
		// The code is read from the grid input, not from codeEdit.
		String code = passwordView.getPassWord();
		// An invalid code only shows a toast, and no request is sent.
		if (!BarcodeUtils.isValid(code)) {
			showToast("您输入的条形码有误，请重新输入");
			return;
		} else {
			searchByBarCode(code);// 搜索条码
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The refresh button and the guide's scan button both open CaptureActivity in a new task,
		// with the extra "upload" set to 2.
		if (v == refreshButton||v==guideScanButton) {
			Intent intent = new Intent();
			intent.putExtra("upload", 2);
			intent.setClass(VZySearchBarCodeActivity.this, CaptureActivity.class);// 扫描二维码
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (v == searchButton||v == scanButton) { // 搜索
			submitBarCode();
		} else if (v == addBookLayout || v == addBookButton) { // 加入新书
			// Adding a book requires login. Otherwise the login page opens instead.
			if(AppContext.isLoggedIn()){
				startActivity(newIntent(VZyScanSeriesActivity.class));
			}else{
				openActivity(VZyOtherLoginActivity.class);
			}
		}
	}

	// 条形码搜索
	private void searchByBarCode(String barcode) {
		VZyBook book = new VZyBook();
		book.setBarCode(barcode);
		// The request sends a book carrying only the barcode. The user id is -1 when not logged
		// in. The callback gets the barcode and this activity.
		AppContext
		.getApiClient()
		.searchBookByBarCode(
				book,
				AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : -1,
						"h",
				new BarCodeSearchCallback(this, this, barcode));
	}

	/*
	 * 适配器
	 */
	@Override
	public VAdapterItem createViewHolder(View view, int position, int type) {
		// Every row uses the same holder type.
		return new BookItemHolder();
	}

	@Override
	public int getItemCount(View view) {
		return books.getCount();
	}

	@VLayoutTag(R.layout.book_item_full)
	public class BookItemHolder extends VAdapterItem implements VItemClickListener {
		@VViewTag(R.id.img_head)
		private ImageView coverView;
		@VViewTag(R.id.txt_book_name)
		private TextView nameText;
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		@VViewTag(R.id.like_num_tv)
		private TextView likeText;

		@Override
		public void bind(int position) {

			// A null URL, meaning the book has no thumbnail and no cover photo, shows the
			// placeholder image directly. A URL loads through MyBitmapUtils with the same
			// placeholder for loading and for errors.
			String url = getCoverUrl(position);
			if (url != null) {
				MyBitmapUtils.display(getContext(), coverView, url,
						R.drawable.img_answer, R.drawable.img_answer);
			} else {
				coverView.setImageResource(R.drawable.img_answer);
			}

			VZyBook book = books.get(position);
			// 书本名称
			nameText.setText(book.getName());
			// 年级
			String gradeName = getGradeName(position);
			gradeText.setText(gradeName);
			// 科目
			for (VZySubject subject : AppContext.getSubjectList()) {
				if (subject.getId() == book.getSubjectId()) {
					subjectText.setText(subject.getName());
				} 
			}
			VZySubjectColorUtil.setSubjectColor(book.getSubjectId(),
					subjectText);
			// 册
			VZyVolumes volumes = AppContext.getVolumesMap() != null
					? (VZyVolumes) AppContext.getVolumesMap().get(Long.valueOf(book.getVolumesId())) : null;
			pressText
					.setText(volumes != null ? volumes.getName() : "");
			// 喜爱人数
			likeText.setText(book.hasConcernNum()?book.getConcernNum() + "":0+"");

		}

		@Override
		public void onItemClick(int position, View view) {
			VZyBook book = books.get(position);
			VParams param = createParams(VZyPracticePageActivity.BOOK_PARAM, book);
			// The practice page gets the book plus a fixed source string.
			param = param.set(VZyPracticePageActivity.SOURCE_PARAM, "hehe");
			Intent practice = createIntent(
					VZyPracticePageActivity.class, param);
			startActivity(practice);
		}

		private String getCoverUrl(int position) {
			VZyBook book = books.get(position);
			String coverUrl = null;
			// The thumbnail is preferred over the full cover. Each is joined to its own base URL
			// from AppContext.
			if (book.hasCoverPhotoThumbnail()) {
				coverUrl = AppContext.bookPhotoThumbUrl
						+ book.getCoverPhotoThumbnail();
			} else if (book.hasCoverPhoto()) {
				coverUrl = AppContext.bookPhotoUrl + book.getCoverPhoto();
			}
			return coverUrl;
		}

		private String getGradeName(int position) {
			VZyGradeList grades = AppContext.getGradeList();
			long gradeId = books.get(position).getGradeId();
			// A grade id that matches no grade falls back to the all-grades label.
			for (VZyGrade grade : grades) {
				if (grade.getId() == gradeId) {
					return grade.getName();
				}
			}
			return "全部年级";
		}

	}

	@Override
	public void onNotification(String msgType, Object msgContent) {
		if (msgType.equals("9024")) {// 关闭页面
			finish();
		}else if(msgType.equals("9056")){// 按条码搜索
			// The payload must be a String barcode, or the cast throws ClassCastException.
			searchByBarCode((String)msgContent);
		}
	}

	// 扫描到条码
	@Override
	public void onCodeScanned(String code, int format) {
		// Only format 2 is handled. A 13-character code hides the free-text field and shows the
		// entry layout, and any other length does the reverse.
		if (format == 2) {
			scannedCode = code;
			if (code.length() == 13) {
				codeEdit.setVisibility(View.GONE);
				codeAddLayout.setVisibility(View.VISIBLE);
			} else {
				codeEdit.setVisibility(View.VISIBLE);
				codeAddLayout.setVisibility(View.GONE);
			}
		}
	}

}
