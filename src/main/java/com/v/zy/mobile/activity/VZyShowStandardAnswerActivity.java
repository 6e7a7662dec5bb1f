/*
 * Shows one chapter's standard answer as a set of swipeable images and lets the user share it or
 * report an error. initData reads the launch values and works out the page-record key and the
 * saved page. initView then builds the pager and the page strip and calls loadAnswer. loadAnswer
 * shows cached answers or asks the server, depending on login and cache state. showAnswers splits
 * the answer string into image URLs, inflates one page view per URL and resets the counters;
 * setPageImage and showAdviceText later update those views by index. selectedCount is written back
 * as the page record when the screen is destroyed.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyErrorCorrectionDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.ErrorCorrectionListener;
import com.v.zy.mobile.listener.ShareDialogListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.view.HorizontalListView;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.other.ShareManager;
import com.v.zy.other.WeChatShareTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.vwork.mobile.ui.callback.ResultListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.VOnViewPagerChangeListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.mobile.ui.widget.VViewPager;
import org.vwork.utils.base.VParamKey;

/**
 * The notification tag and the topic tested in onNotification are the same string, so a change to
 * one must be made in both.
 */
@VLayoutTag(R.layout.show_standard_answer)
@VNotificationTag("9022")
public class VZyShowStandardAnswerActivity extends AVUMActivity implements ShareDialogListener, ErrorCorrectionListener, org.vwork.common.callback.ActivityCallback, ViewClickListener, ResultListener {

	/**
	 * Keys for the values initData reads with getParam; chapterIndex, bookId and position are
	 * unboxed there, so a caller that omits any of those three makes initData throw a
	 * NullPointerException.
	 */
	public final static VParamKey chapterListKey = new VParamKey(null);
	public final static VParamKey answerMapKey = new VParamKey(null);
	public final static VParamKey chapterIndexKey = new VParamKey(null);
	public final static VParamKey titleKey = new VParamKey(null);
	public final static VParamKey bookIdKey = new VParamKey(null);
	public final static VParamKey positionKey = new VParamKey(null);

	@VViewTag(R.id.btn_share_tencent)
	private RelativeLayout shareTencentLayout;
	@VViewTag(R.id.btn_back)
	private ImageButton backButton;
	@VViewTag(R.id.btn_upload)
	private ImageButton uploadButton;

	@VViewTag(R.id.pager)
	VViewPager pager;
	@VViewTag(R.id.list_page)
	HorizontalListView pageList;
	@VViewTag(R.id.btn_error_correction)
	private ImageButton errorCorrectionButton;
	@VViewTag(R.id.title_name)
	private TextView titleView;

	@VViewTag(R.id.lay_no_permission)
	private LinearLayout noPermissionLayout;
	@VViewTag(R.id.layout_flipper)
	private LinearLayout flipperLayout;
	@VViewTag(R.id.error_bt)
	private Button errorButton;

	@VViewTag(R.id.lay_qq_friends)
	private LinearLayout qqFriendsLayout;
	@VViewTag(R.id.lay_qq_friend)
	private LinearLayout qqFriendLayout;
	@VViewTag(R.id.lay_wechat_friends)
	private LinearLayout wechatFriendsLayout;
	@VViewTag(R.id.lay_wechat_friend)
	private LinearLayout wechatFriendLayout;

	/**
	 * Decoded once in initData; setPageImage shows it whenever a page has no image yet.
	 */
	Bitmap loadingBitmap;
	/**
	 * One slot per answer page, sized in showAnswers; the previous array's bitmaps are recycled
	 * before a new load replaces it.
	 */
	Bitmap[] bitmaps;

	private String title;
	private PagerAdapter pagerAdapter;
	private VZyChapterList chapters;
	/**
	 * Keyed by chapter id (a long, boxed on lookup); loadAnswer does nothing when the current
	 * chapter has no entry.
	 */
	private HashMap answerMap;
	DownloadImageUtil downloader;
	private int chapterIndex;
	private com.v.zy.mobile.db.AnswerCache cacheManager;
	/**
	 * Map from cacheKey to the last saved page count for this book, or null when the book has
	 * none.
	 */
	private HashMap pageRecords;
	private long bookId;

	@VViewTag(R.id.answer_select_number_tv)
	private TextView selectNumberView;
	@VViewTag(R.id.answer_number_tv)
	private TextView numberView;
	ArrayList imageUrls;
	ArrayList pageViews;
	int totalCount = 0;
	int selectedCount = 0;
	Handler handler = null;
	int currentPage = -1;
	int savedPage = 1;
	private int position;
	private int cacheKey;
	Runnable slideToSavedPage = new StandardAnswerRunnable(this);
	private java.util.Timer slideTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();

		chapters = (VZyChapterList) getParam(chapterListKey);
		answerMap = (HashMap) getParam(answerMapKey);
		chapterIndex = (Integer) getParam(chapterIndexKey);
		title = (String) getParam(titleKey);
		bookId = (Long) getParam(bookIdKey);
		position = (Integer) getParam(positionKey);
		// The folder argument ends with the book id, so book 42 gives "standard_answer/42" and
		// each book gets its own string.
		downloader = new DownloadImageUtil(this, "standard_answer/" + bookId);
		handler = new Handler();
		// Decoded only if not yet set, so a repeated initData reuses the existing bitmap.
		if (loadingBitmap == null)
			loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_loading_type_1);
		cacheManager = AppContext.getDbHelper();
		// The lookup boxes bookId; a null result is covered by the savedPage default below.
		pageRecords = cacheManager.getPageRecords().get(bookId);
		// The page record key mixes positionKey (the book page passes the row's view type, 1) and
		// the chapter index: with the pageSize of 1000, 1 and chapter 3 give 1003. The key is
		// unique only while chapterIndex stays below pageSize.
		cacheKey = position * AppContext.pageSize + chapterIndex;
		LogUtils.e(pageRecords + "-----------------------用的时候的东西");
		// Reads the count saved by savePageRecord for this key. It defaults to 1 when the book or key
		// has no record, and 0 skips the slide timer in showAnswers.
		savedPage = pageRecords != null ? (pageRecords.get(cacheKey) != null ? (Integer) (pageRecords.get(cacheKey)) : 1) : 1;
	}

	@Override
	protected void initView() {
		super.initView();

		pageViews = new ArrayList();
		pagerAdapter = new AnswerPagerAdapter(this);
		pager.setOnInterceptTouchListener(new StandardAnswerScrollChecker(this));
		pageList.setAdapter(new StandardAnswerPageAdapter(this));
		loadAnswer();
		// Keeps the screen on for as long as this window shows answers.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		numberView = (TextView) this.findViewById(R.id.answer_number_tv);
		selectNumberView = (TextView) this.findViewById(R.id.answer_select_number_tv);
		// The labels show the counts as they stand after loadAnswer: filled in when a cached
		// answer was shown at once, otherwise " /0" and "0" until showAnswers calls refreshCounts.
		numberView.setText(" /" + totalCount);
		selectNumberView.setText(selectedCount + "");
		titleView.setText(title);
	}

	/**
	 * Cancels the slide timer first, so no pending slide task runs after teardown. It then saves
	 * selectedCount as the page record; a failure while saving is swallowed so that
	 * super.onDestroy still runs.
	 */
	protected void onDestroy() {
		if (slideTimer != null)
			slideTimer.cancel();
		if (cacheManager != null) {
			try {
				savePageRecord(selectedCount);// 存储浏览到的页数
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	/**
	 * Stops the image downloader before the screen closes; the page record is saved in onDestroy,
	 * not here.
	 */
	public void finish() {
		if (downloader != null)
			downloader.cancel();
		super.finish();
	}

	/**
	 * idx indexes pageViews: a negative idx is ignored, and one at or above pageViews.size()
	 * throws. A null image shows loadingBitmap, and the advice text is hidden in both cases.
	 */
	void setPageImage(Bitmap image, int idx) {
		if (idx >= 0) {
			View page = (View) pageViews.get(idx);

			VScaleImageView imageView = (VScaleImageView) page.findViewById(R.id.image);

			if (imageView != null) {
				imageView.setImageBitmap((image == null) ? loadingBitmap : image);
				imageView.setBackgroundColor(getResources().getColor(R.color.black));
			}
			TextView adviceView = (TextView) page.findViewById(R.id.txt_advice);
			adviceView.setVisibility(View.GONE);
		}
	}

	/**
	 * Counterpart of setPageImage that reveals the advice text on page idx, with the same index
	 * rules.
	 */
	void showAdviceText(int idx) {
		if (idx >= 0) {
			View page = (View) pageViews.get(idx);
			TextView adviceView = (TextView) page.findViewById(R.id.txt_advice);
			adviceView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resolves the answer for chapters.get(chapterIndex) through answerMap. When logged in with a
	 * local copy, the cached answers are shown at once and a request for the same id is still
	 * sent. When logged in without a copy, or when logged out, only the request is made, each case
	 * with its own callback. A chapter with no entry changes nothing, so the error layout keeps
	 * its current visibility.
	 */
	final void loadAnswer() {
		long chapterId = chapters.get(chapterIndex).getId();
		if (answerMap.containsKey(chapterId)) {
			setErrorVisible(false);
			final long answerId = ((VZyStandardAnswer) answerMap.get(chapterId)).getId();
			if (AppContext.isLoggedIn()) {
				if (AppContext.getDbHelper().hasAnswer(answerId)) {
					showAnswers(AppContext.getDbHelper().getAnswer(answerId).getAnswers());
					VZyStandardAnswer sa = new VZyStandardAnswer();
					sa.setId(answerId);
					AppContext.getApiClient().getStandardAnswer("h", sa, new AnswerLoadCallback(this, answerId));
				} else {
					VZyStandardAnswer sa = new VZyStandardAnswer();
					sa.setId(answerId);
					AppContext.getApiClient().getStandardAnswer("h", sa, new AnswerFetchCallback(this, this, answerId));
				}
			} else {
				VZyStandardAnswer sa = new VZyStandardAnswer();
				sa.setId(answerId);
				AppContext.getApiClient().getStandardAnswer("h", sa, new FallbackAnswerCallback(this, this));
			}
		}
	}

	/**
	 * Switches between the no-permission layout and the image flipper; after each call exactly one
	 * of the two is visible.
	 */
	void setErrorVisible(boolean isError) {
		if (isError) {
			noPermissionLayout.setVisibility(View.VISIBLE);
			flipperLayout.setVisibility(View.GONE);
		} else {
			noPermissionLayout.setVisibility(View.GONE);
			flipperLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * answers is a "|"-separated list of relative image paths: "a.jpg|b.jpg" gives two pages whose
	 * URLs are AppContext.standardAnswerUrl followed by each path. An empty string still yields
	 * one page, because split returns one empty element.
	 */
	void showAnswers(String answers) {
		imageUrls = new ArrayList();
		String[] urls = answers.split("\\|");
		// Recycles the previous load's bitmaps before the array is replaced; the page views that
		// showed them are dropped by pageViews.clear() below.
		if (bitmaps != null) {
			for (Bitmap b : bitmaps) {
				if (b != null)
					b.recycle();
			}
		}

		currentPage = -1;
		bitmaps = new Bitmap[urls.length];

		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews.clear();
		for (final String url : urls) {
			View page = inflater.inflate(R.layout.layout_image, null);
			pageViews.add(page);
			imageUrls.add(AppContext.standardAnswerUrl + url);
		}
		// The adapter is set again after pageViews is refilled, so the pager rebuilds from the new
		// list; the page-change listener is also replaced on each load.
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new VOnViewPagerChangeListener(new PageChangeListener(this), this.pager));
		totalCount = imageUrls.size();
		// Starts on the first page, then refreshCounts pushes totalCount and selectedCount to the
		// labels.
		pager.setCurrentItem(0);
		refreshCounts();
		// A one-shot task runs 400 ms later on a java.util.Timer thread, not on the UI thread. The
		// timer of an earlier load is cancelled (its thread ends), and the last one at onDestroy.
		if (0 != savedPage) {
			SlideTimerTask stt = new SlideTimerTask(this);
			if (slideTimer != null)
				slideTimer.cancel();
			slideTimer = new java.util.Timer();
			slideTimer.schedule(stt, 400);
		}

	}

	/**
	 * Touches an adapter and text views, so it must run on the UI thread; with totalCount 12 and
	 * selectedCount 3 the labels read "3" and " /12".
	 */
	final void refreshCounts() {
		((BaseAdapter) pageList.getAdapter()).notifyDataSetChanged();
		numberView.setText(" /" + totalCount);
		selectNumberView.setText(selectedCount + "");
	}

	/**
	 * Writes selectedCount under bookId and cacheKey, the same key initData reads savedPage from.
	 */
	private void savePageRecord(int selectedCount) {
		if (pageRecords != null) {
			cacheManager.savePageRecord(bookId, cacheKey, selectedCount);
		} else {
			cacheManager.savePageRecord(bookId, cacheKey, selectedCount);
		}
	}

	/**
	 * Dispatches by view identity. The two share controls open the share dialog with no login
	 * check, while error correction and the four direct share targets require login first.
	 * qqFriendsLayout gives 0, qqFriendLayout 1, wechatFriendsLayout 2 and wechatFriendLayout 3,
	 * the type codes onShareItemSelected switches on.
	 */
	@Override
	public void onClick(View v) {
		if (v == shareTencentLayout) {
			openDialog(new VZyShareDialog(null,this));
		} else if (v == uploadButton) {
			openDialog(new VZyShareDialog(null,this));
		} else if (v == backButton) {
			finish();
		} else if (v == errorCorrectionButton || v == errorButton) {
			if (checkLogin()) {
				openDialog(new VZyErrorCorrectionDialog(this));
			}
		} else if (v == qqFriendLayout) {
			if (checkLogin()) {
				onShareItemSelected(1);
			}
		} else if (v == qqFriendsLayout) {
			if (checkLogin()) {
				onShareItemSelected(0);
			}
		} else if (v == wechatFriendsLayout) {
			if (checkLogin()) {
				onShareItemSelected(2);
			}
		} else if (v == wechatFriendLayout) {
			if (checkLogin()) {
				onShareItemSelected(3);
			}
		}
	}

	/**
	 * When not logged in, opens the login screen and returns false, so the caller skips its
	 * action; the action is not repeated after login.
	 */
	private boolean checkLogin() {
		if (AppContext.isLoggedIn()) {
			return true;
		} else {
			openActivity(VZyOtherLoginActivity.class);
		}
		return false;
	}

	/**
	 * The topic matches the class's VNotificationTag, and each arrival starts a new ReloadTask.
	 */
	@Override
	public void onNotification(String topic, Object data) {
		if (topic.equals("9022")) {
			new ReloadTask(this).start();
		}
	}

	// 分享到QQ空间/QQ好友/微信/微信朋友圈
	@Override
	public void onShareItemSelected(int type) {
		long chapterId = chapters.get(chapterIndex).getId();
		int page = selectedCount - 1;

		if (type == 0) {
			if (ShareManager.getInstance().qqApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(this.getContext(), "qzone_share_standard_answer");
				if (ShareManager.initialized) {
					AppContext.qqShareHelper.shareToQzone(VZyShowStandardAnswerActivity.this, ShareManager.getInstance().buildQQShareParams(true, bookId, chapterId, title, false), this);
				} else {
					ShareManager.getInstance();
				}
			}
		} else if (type == 1) {
			if (ShareManager.getInstance().qqApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(this.getContext(), "qq_share_standard_answer");
				if (ShareManager.initialized) {
					AppContext.qqShareHelper.shareToQQ(VZyShowStandardAnswerActivity.this, ShareManager.getInstance().buildQQShareParams(false, bookId, chapterId, title, false), this);
				} else {
					ShareManager.getInstance();
				}
			}
		} else if (type == 2) {
			if (ShareManager.getInstance().wxApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(this.getContext(), "moments_share_standard_answer");
				if (ShareManager.initialized) {
					// shareType and shareScene are static fields set before the task is built:
					// type 2 uses scene 2 and type 3 uses scene 0.
					ShareManager.shareType = 5;
					ShareManager.shareScene = 2;
					new WeChatShareTask(this, bookId, chapterId, 0, title, false);
				} else {
					ShareManager.getInstance();
				}
			}
		} else if (type == 3) {
			if (ShareManager.getInstance().wxApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(this.getContext(), "wechat_share_standard_answer");
				if (ShareManager.initialized) {
					ShareManager.shareType = 5;
					ShareManager.shareScene = 0;
					new WeChatShareTask(this, bookId, chapterId, 1, title, false);
				} else {
					ShareManager.getInstance();
				}
			}
		}
	}

	// 回调监听
	@Override
	public void onComplete(int requestCode, Object value) {
		// Request code 4 reports share kind 2 and code 3 reports kind 3, both with 5, the value
		// also written to ShareManager.shareType; other codes are ignored.
		if (requestCode == 4) {
			ShareManager.getInstance().reportShare(2, 5);
		} else if (requestCode == 3) {
			ShareManager.getInstance().reportShare(3, 5);
		}
	}

	@Override
	public void onError(String err) {
		// A message that contains the browser-open failure text is replaced with a
		// QQ-not-installed message; every other error is shown as given.
		if (err.contains("打开浏览器失败"))
			err = "你未安装QQ";
		showToast(err);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onErrorCorrectionSubmit(String info) {
		// Book and user ids come from AppContext's current book and user, not from this screen's
		// bookId; the dialog that calls this opens only after checkLogin passes.
		VZyErrorCorrection c = new VZyErrorCorrection();
		c.setBookId(AppContext.getCurrentBook().getId());
		c.setUserId(AppContext.getCurrentUser().getId());
		c.setAnswerType("standard_answer");
		c.setInfo(info);
		c.setSourceType(AppContext.appSettings.getSourceType());
		AppContext.getApiClient().addErrorCorrection("h", c, new CorrectionCallback(this, this));
		// 方法描述: 纠错提交
	}
}
