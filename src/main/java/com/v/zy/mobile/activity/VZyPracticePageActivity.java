/*
 * Shows one book's page: cover and details, then either a chapter list or standard and user
 * answers, with actions to follow, share, report errors, complain, upload and download answers for
 * offline use. readParams takes the book and registers it in AppContext. initData shows cached
 * chapters and answers through a posted runnable, and for books whose type is not 0 it also asks
 * the server and replaces the views with the reply. Downloads walk the answers page by page
 * through image callbacks and 100 ms posts. They share answerIndex, pageIndex, doneCount and
 * totalProgress, and every step first checks downloadCancelled. Follow state is re-read from
 * AppContext when notification 9021 or 9046 arrives.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.VZyException;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.dialog.VZyDownloadUserAnswerDialog;
import com.v.zy.mobile.dialog.VZyErrorCorrectionDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.DownloadCancelListener;
import com.v.zy.mobile.listener.ErrorCorrectionListener;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.listener.ShareDialogListener;
import com.v.zy.mobile.listener.UserAnswerSelectListener;
import com.v.zy.mobile.listener.VZyCallback;
import com.v.zy.mobile.util.DImageLoaderCallback;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetChapterListUtil;
import com.v.zy.mobile.util.VZyRequestVersionResultUtil;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.mobile.util.VZyTimeUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyConcern;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyStandardAnswerPathList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPathList;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.ShareManager;
import com.v.zy.other.WeChatShare;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.vwork.common.listener.KeyboardListener;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.delegate.ViewTypeDelegate;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.utils.VViewsTag;
import org.vwork.utils.base.VParamKey;

/**
 * 练习页面
 */

@VLayoutTag(R.layout.practice_page)
@VNotificationTag(
        { "9021", "9046" })
public class VZyPracticePageActivity extends AVUMActivity implements ShareDialogListener,
		ErrorCorrectionListener, DownloadCancelListener, UserAnswerSelectListener, KeyboardListener,
		VAdapterListener, ViewTypeDelegate, NotificationListener {

	// 返回按钮
	@VViewTag(R.id.btn_back)
	private ImageView backBtn;

	// 标题
	@VViewTag(R.id.txt_name)
	private TextView nameText;
	// Second label that also gets the book name in onResume.
	@VViewTag(R.id.title_txt_name)
	private TextView titleText;
	// 版次
	@VViewTag(R.id.text_version)
	private TextView versionText;
	// 封面
	@VViewTag(R.id.img_head)
	private ImageView headImage;
	// 学科名称
	@VViewTag(R.id.txt_subject)
	private TextView subjectText;
	// 图书年级
	@VViewTag(R.id.txt_grade)
	private TextView gradeText;
	// 版本
	@VViewTag(R.id.txt_press)
	private TextView pressText;
	// 关注
	@VViewTag(R.id.btn_concern)
	private Button concernBtn;
	// 封面框
	@VViewTag(R.id.lay_image)
	private FrameLayout coverLayout;
	// 初始页面
	@VViewTag(R.id.img_first)
	private ImageView firstImage;
	// 章节目录
	@VViewTag(R.id.list_chapter)
	private ListView chapterList;
	// 用户答案
	@VViewTag(R.id.list_user_answer)
	private ListView userAnswerList;
	// 添加答案按钮
	@VViewTag(R.id.btn_upload)
	private LinearLayout uploadLayout;
	// 章节目录text
	@VViewTag(R.id.txt_chapter)
	private TextView chapterText;
	// 用户答案text
	@VViewTag(R.id.txt_user_answer)
	private TextView userAnswerText;
	// 底部工具按钮
	@VViewsTag(
	{ R.id.btn_bottom_1, R.id.btn_bottom_2, R.id.btn_bottom_3,
			R.id.btn_bottom_5, R.id.btn_bottom_6 })
	private Button[] bottomButtons;
	
	// Shows the number of user answers as 共N份; refreshAnswerViews sets it.
	@VViewTag(R.id.user_book_size)
	private TextView userBookSizeText;

	// Set once in initData to the book's concern count, or 0 when the book has none.
	@VViewTag(R.id.like_num_tv)
	TextView likeNumText;
	// Tips form a chain: tapping tip 2 hides it and shows tip 3, tip 3 shows tip 4, and tip 4 only
	// hides itself.
	@VViewTag(R.id.ts2)
	private ImageView tipImage2;
	@VViewTag(R.id.ts3)
	private ImageView tipImage3;
	@VViewTag(R.id.ts4)
	private ImageView tipImage4;

	// Second upload entry, handled in onClick like uploadLayout; showChapters hides it for type 0
	// books.
	@VViewTag(R.id.btn_upload_in_answer)
	private LinearLayout uploadInAnswerLayout;
	
	// Header row of the user answer section, shown and hidden together with userAnswerList.
	@VViewTag(R.id.user_answer_ll)
	private LinearLayout userAnswerLayout;

	// Header row of the chapter section, shown and hidden together with chapterList.
	@VViewTag(R.id.chapter_ll)
	private LinearLayout chapterLayout;

	// The download pair for standard answers: downloadBt offers the download, downloadNoBt
	// replaces it once the stored download size is positive or a run finishes.
	@VViewTag(R.id.download_bt)
	Button downloadBt;
	@VViewTag(R.id.download_bt_no)
	Button downloadNoBt;
	// Same pair for user answers; downloadNo1Bt appears only when every listed user answer counts
	// as downloaded.
	@VViewTag(R.id.download_bt_1)
	Button downloadBt1;
	@VViewTag(R.id.download_bt_no_1)
	Button downloadNo1Bt;

	// refreshAnswerViews and showChapters show either this scroll with the lists or
	// noAnswerLayout, never both.
	@VViewTag(R.id.yes_answer_sv)
	private ScrollView yesAnswerScroll;
	
	@VViewTag(R.id.no_answer_rl)
	private RelativeLayout noAnswerLayout;
	

	// Key for the VZyBook this page shows; callers must supply it, since readParams reads the
	// book's id straight away.
	public final static VParamKey BOOK_PARAM = new VParamKey(null);

	// Only presence matters: any non-null String sets hasSource, which makes onResume refresh the
	// logged-in user's info.
	public final static VParamKey SOURCE_PARAM = new VParamKey(null);

	VZyBook book;

	boolean hasSource;

	// User answers bound to userAnswerList; null until refreshAnswerViews runs, which getItemCount
	// and the download click allow for.
	VZyUserAnswerList userAnswers;

	// Starts empty so adapter counts and the count check in onNotification work before anything
	// loads.
	VZyChapterList chapters = new VZyChapterList();

	// Standard answers of the book; the standard download walks this list by answerIndex.
	VZyStandardAnswerList standardAnswers;

	// User answers read from the database in initData, handed to refreshAnswerViews by
	// showCachedAnswers.
	VZyUserAnswerList cachedUserAnswers;

	// Chapter id to standard answer. When two answers share a chapter id the later one stays. The
	// whole map goes to the answer viewer.
	private HashMap standardAnswerMap;

	// True only while a user is logged in and the book's id is in AppContext's concern map.
	boolean concerned = false;

	private boolean visitedBefore;

	 // User answer id to answer, for answers counted as downloaded. It is filled from the download
	 // cache and after each finished answer, and passed to the selection dialog.
	 HashMap selectedAnswers = new HashMap();

	private int lastChapterIndex = -1;

	private int lastAnswerIndex = -1;

	// Built with the activity on the main thread, so every posted step of the page runs on the UI
	// thread.
	Handler handler = new Handler();

	/** Shows what initData took from the cache, once the lists have their adapters (they get them after initData). */
	private final Runnable showCachedAnswers = new Runnable() {
		@Override
		public void run() {
			// Type 0 books show the chapter section only; other types show standard and user
			// answers.
			if (book.getType() == 0) {
				showChapters();
			} else {
				refreshAnswerViews(standardAnswers, cachedUserAnswers);
			}
		}
	};

	// Read by onDownloadCancel, where only the value 0 lets a cancel stop the run; each download
	// start sets it to 0.
	int downloadStep = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the launch flags say the activity was brought to the front, this instance closes
		// immediately.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A download under way stops: its queued steps and late pictures find the run cancelled.
		downloadCancelled = true;
		try {
			// A failure here is logged and swallowed so destruction still completes.
			RequestCallback.release();
		} catch (Exception e) {
			LogUtils.e("出错了----------------------------------------------然并卵");
		}
		
	}


	@Override
	protected void readParams() {
		super.readParams();
		book = (VZyBook) getParam(BOOK_PARAM);
		// Only whether the source parameter exists is kept, never its text.
		hasSource = (String) getParam(SOURCE_PARAM) != null;
		// Logged out means not followed; otherwise the book id is looked up in the concern map.
		concerned = AppContext.isLoggedIn() ? AppContext.getConcernBookMap().containsKey(
				book.getId()) : false;

		// onErrorCorrectionSubmit reads the book id back through AppContext.getCurrentBook.
		AppContext.setCurrentBook(book);
		AppContext.getUserData().addRecentBook(book);// 最近打开的课本，下次启动仍在
		
		 SharedPreferences settings=getSharedPreferences("first_book_info", MODE_PRIVATE);  
		 // The preference is shared by all books and defaults to false. visitedBefore is therefore
		 // false only on the very first open, and the flag is written right after that.
		 visitedBefore= settings.getBoolean("first", false);
		 if(!visitedBefore)
		 {
		 	settings.edit().putBoolean("first",true).commit();		 
		 }
		 
	}

	@Override
	protected boolean isFullScreen() {
		return super.isFullScreen();
	}

	@Override
	protected void initData() {
		super.initData();
		final long id = book.getId();
		// Type 0 books need only the chapter list: it comes from the database when cached,
		// otherwise from the server, and is then saved.
		if (book.getType() == 0) {
			LogUtils.e("VZyApplyBookType.TAG_BOOK:----------------------");
			if (AppContext.getDbHelper()
					.hasChapterList(id)) {
				chapters = AppContext.getDbHelper()
						.getChapterList(id);
				handler.post(showCachedAnswers);

			} else {
				// A new book carrying only the id is sent; this local shadows the field of the
				// same name.
				VZyBook book = new VZyBook();
				book.setId(id);
				VZyGetChapterListUtil.getChapterList(book, this, new VZyCallback() {
					@Override
					public void done(Object o, VZyException e) {
						// On error nothing changes and the page keeps its empty chapter list.
						if (e == null) {
							AppContext.getDbHelper()
									.saveChapterList((VZyChapterList) o,
											id);

							chapters = (VZyChapterList) o;
							showChapters();
						}
					}
				});
			}
		} else {
			LogUtils.e("nonononononono----------------------");
			// The cache counts as usable when chapters exist and at least one of the two answer
			// lists does.
			if (AppContext
					.getDbHelper()
					.hasChapterList(id)
					&& (AppContext.getDbHelper()
							.hasStandardAnswers(id) || AppContext
							.getDbHelper()
							.hasUserAnswers(id))) {
				// 如果已经缓存过则从缓存中拿 更新其他数据
				chapters = AppContext.getDbHelper()
						.getChapterList(id);
				standardAnswers = AppContext.getDbHelper()
						.getStandardAnswers(id);
				cachedUserAnswers = AppContext
						.getDbHelper().getUserAnswers(id);
				handler.post(showCachedAnswers);
				LogUtils.e("mChapterList----------------------" + chapters);
			}
			// The request runs whether or not the cache was shown, so the cached views can be
			// replaced when the reply is handled.
			AppContext.getApiClient().requestBookAnswers("h", id, new VZyCallback() {
				@Override
				public void done(Object o, final VZyException ex) {
					// An error from this request, or from doNext, leaves the page as it was,
					// cached views included.
					if (ex == null) {
						new VZyRequestVersionResultUtil(o).doNext(
								VZyPracticePageActivity.this,
								new VZyCallback() {
									@Override
									public void done(Object o, VZyException e) {
										if (e == null) {
											// The fresh reply replaces the views unless one of its
											// entries belongs to another book. Its chapters and user
											// answers were cached by doNext.
											boolean found = false;
											// Example: a reply whose entries all carry this book's
											// id refreshes the views; one entry with another book
											// id leaves them unchanged.
											for (VZyStandardAnswer a : (VZyStandardAnswerList) o) {
												if (a.getBookId() != id) {
													found = true;
													break;
												}
											}
											if (!found) {
												chapters = AppContext.getDbHelper().getChapterList(id);
												refreshAnswerViews(
														(VZyStandardAnswerList) o,
														AppContext.getDbHelper().getUserAnswers(id));
											}
										}
									}

								});
					}
				}
			});
		}
		LogUtils.e("" + book);
		likeNumText.setText(book.hasConcernNum() ? "" + book.getConcernNum()
				: 0 + "");
		// visitedBefore is false only on the first open of any book, so tip 3 shows just that
		// once.
		if (visitedBefore) {
			tipImage3.setVisibility(View.GONE);
		} else {
			tipImage3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 列表已按内容撑满高度，拖动交给外层ScrollView
		View.OnTouchListener listener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning true on MOVE consumes drags so the list itself never scrolls; taps and
				// other actions still reach it.
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		};
		chapterList.setOnTouchListener(listener);
		userAnswerList.setOnTouchListener(listener);
		// The initial image is hidden on every resume.
		firstImage.setVisibility(View.GONE);
		refreshConcernState();
		nameText.setText(book.getName());
		titleText.setText(book.getName());
		// A null or empty volume map gives an empty label; otherwise the book's volume id is
		// looked up and its name shown.
		versionText
				.setText(AppContext.getVolumesMap() != null
						&& AppContext.getVolumesMap().size() > 0 ? ((VZyVolumes) AppContext
						.getVolumesMap()
						.get(book.getVolumesId()))
						.getName() : "");
		gradeText.setText(getGradeName(book.getGradeId()));
		subjectText.setText(getSubjectName(book.getSubjectId()));

		VZySubjectColorUtil.setSubjectColor(book.getSubjectId(), subjectText);

		String publish = book.hasPress() ? book.getPress() : "未知";
		
		pressText.setText(publish);

		VZyTimeUtil.getTime(40);

		// The thumbnail URL is preferred. Otherwise the full cover URL is used, or just the base
		// URL when the book has no cover.
		String imageUrl = book.hasCoverPhotoThumbnail() ? AppContext.bookPhotoThumbUrl
				+ book.getCoverPhotoThumbnail()
				: AppContext.bookPhotoUrl
						+ (book.hasCoverPhoto() ? book.getCoverPhoto()
								: "");
		MyBitmapUtils.display(getContext(), headImage, imageUrl,
				R.drawable.img_loading, R.drawable.img_no_read);
		// Runs on every resume while both the source flag and a login are present.
		if (hasSource && AppContext.isLoggedIn()) {
			AppContext.getApiClient().refreshUserInfo("h", AppContext.getCurrentUser().getId(),
					null);
		}
	}

	@Override
	protected boolean isTranslucent() {
		return super.isTranslucent();
	}

	// Used for type 0 books: with no chapters it shows the empty layout, otherwise the chapter
	// section alone, sized to its content.
	final void showChapters() {
		uploadInAnswerLayout.setVisibility(View.GONE);
		if (chapters.getCount() == 0) {
			yesAnswerScroll.setVisibility(View.GONE);
			noAnswerLayout.setVisibility(View.VISIBLE);
		} else {
			chapterText.setVisibility(View.VISIBLE);
			chapterLayout.setVisibility(View.VISIBLE);
			chapterList.setVisibility(View.VISIBLE);
			userAnswerText.setVisibility(View.GONE);
			userAnswerLayout.setVisibility(View.GONE);
			userAnswerList.setVisibility(View.GONE);
			// Sizing needs the list's adapter, which is why initData posts this instead of calling
			// it.
			setListViewHeight(chapterList);
			yesAnswerScroll.setVisibility(View.VISIBLE);
			noAnswerLayout.setVisibility(View.GONE);
		}
	}

	// Rebuilds the chapter map, keeps both lists and sets every section's visibility. Both lists
	// must be non-null, as they are iterated and counted directly.
	private void refreshAnswerViews(VZyStandardAnswerList standardAnswers,
			VZyUserAnswerList userAnswers) {
		standardAnswerMap = new HashMap();
		this.standardAnswers = standardAnswers;
		for (VZyStandardAnswer a : standardAnswers)
			standardAnswerMap.put(a.getChapterId(), a);
		this.userAnswers = userAnswers;
		// Nothing at all to show: only the empty layout is visible.
		if (standardAnswerMap.size() == 0 && this.userAnswers.getCount() == 0) {
			yesAnswerScroll.setVisibility(View.GONE);
			noAnswerLayout.setVisibility(View.VISIBLE);
		} else {
			yesAnswerScroll.setVisibility(View.VISIBLE);
			noAnswerLayout.setVisibility(View.GONE);
			if (standardAnswerMap.size() == 0) {
				// 没有标准答案
				chapterText.setVisibility(View.GONE);
				chapterLayout.setVisibility(View.GONE);
				chapterList.setVisibility(View.GONE);
				downloadBt.setVisibility(View.GONE);
				downloadNoBt.setVisibility(View.GONE);
			} else {
				// 有标准答案
				
				
				long size = AppContext
						.getDbHelper().getStandardAnswerDownloadSize(book.getId());
				LogUtils.e("数据接口--------------------------------------：" + size);
				if (size <= 0) {
					downloadNoBt.setVisibility(View.GONE);
					downloadBt.setVisibility(View.VISIBLE);
				} else {
					downloadNoBt.setVisibility(View.VISIBLE);
					downloadBt.setVisibility(View.GONE);
				}
				
				chapterText.setVisibility(View.VISIBLE);
				chapterLayout.setVisibility(View.VISIBLE);
				chapterList.setVisibility(View.VISIBLE);
				((BaseAdapter) chapterList.getAdapter())
						.notifyDataSetChanged();
				setListViewHeight(chapterList);
			}

			if (this.userAnswers.getCount() == 0) {
				// 没有用户答案
				userAnswerText.setVisibility(View.GONE);
				userAnswerLayout.setVisibility(View.GONE);
				userAnswerList.setVisibility(View.GONE);
				downloadBt1.setVisibility(View.GONE);
				downloadNo1Bt.setVisibility(View.GONE);
			} else {
				long size = AppContext
				.getDbHelper().getUserAnswerDownloadSize(book.getId());
		       LogUtils.e("数据接口--------------------------------------：" + size);
				// A positive size is not enough for user answers: the downloaded count must match
				// the listed one. Example: 3 listed and 2 downloaded marks those 2 in
				// selectedAnswers and keeps the download button.
				if(size>0){
					VZyUserAnswerList  userAnswerListCache = AppContext
							.getDbHelper().getDownloadedUserAnswers(book.getId());
					if(this.userAnswers.getCount() == userAnswerListCache.getCount()) {
						downloadBt1.setVisibility(View.GONE);
						downloadNo1Bt.setVisibility(View.VISIBLE);
					} else {
						for(VZyUserAnswer  answer :userAnswerListCache)
						{
							selectedAnswers.put(answer.getId(), answer);
						}
						downloadBt1.setVisibility(View.VISIBLE);
						downloadNo1Bt.setVisibility(View.GONE);
					}
				}else {
                    downloadBt1.setVisibility(View.VISIBLE);
                    downloadNo1Bt.setVisibility(View.GONE);
                }
				// The count shown is of all listed user answers, downloaded or not.
				userBookSizeText.setText("共"+this.userAnswers.getCount()+"份");
				
				// 有用户答案
				userAnswerText.setVisibility(View.VISIBLE);
				userAnswerLayout.setVisibility(View.VISIBLE);
				userAnswerList.setVisibility(View.VISIBLE);
				((BaseAdapter) userAnswerList.getAdapter())
						.notifyDataSetChanged();
				setListViewHeight(userAnswerList);
			}
		}
	}

	// Linear search of the app's subject list; 未知 when no subject has the id.
	private String getSubjectName(long id) {
		for (VZySubject s : AppContext.getSubjectList())
			if (s.getId() == id)
				return s.getName();
		return "未知";
	}

	// Same search over grades, with the same 未知 fallback.
	private String getGradeName(long id) {
		for (VZyGrade g : AppContext.getGradeList())
			if (id == g.getId())
				return g.getName();
		return "未知";
	}

	// 显示关注toast
	final void showConcernToast() {
		// The toast's view is a bare layout (apps that target SDK 30 and up get no default toast
		// view), so the image inserted at index 0 is the visible content.
		Toast toast = Toast
				.makeText(this,
						"                                                                                                                       ",
						Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout ll = new LinearLayout(this);
		ll.setBackgroundResource(0);
		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.concern_ok_toas_ic);
		ll.addView(image, 0);
		toast.setView(ll);
		toast.show();
	}

	// Both the header button and bottom button 0 reflect concerned, each with its own text and
	// icon.
	final void refreshConcernState() {
		if (!concerned) {
			concernBtn.setText("关注此书");
			bottomButtons[0].setText("关注");
			Drawable top = getResources()
					.getDrawable(R.drawable.guanzhuicon);
			bottomButtons[0].setCompoundDrawablesWithIntrinsicBounds(null, top,
					null, null);

		} else {
			concernBtn.setText("取消关注");
			bottomButtons[0].setText("已关注");
			Drawable top = getResources().getDrawable(
					R.drawable.concern_ok_ic);
			bottomButtons[0].setCompoundDrawablesWithIntrinsicBounds(null, top,
					null, null);
		}
	}

	// One handler for every clickable view. Bottom buttons follow the @VViewsTag order: 0 follow,
	// 1 share, 2 upload, 3 correction (btn_bottom_5), 4 complaint (btn_bottom_6).
	@Override
	public void onClick(View v) {
		if (v == backBtn) {
			finish();
		} else if (v == concernBtn || v == bottomButtons[0]) {
			long curTime = System.currentTimeMillis();
			// Follow clicks within 3000 ms of the last accepted one are dropped. Example: clicks
			// at 0 and 2500 ms run once; a third at 3000 ms is accepted again.
			if( (curTime - lastClickTime) < 3000) {
				return;
			}
			lastClickTime = curTime;
			if (AppContext.isLoggedIn()) {
				// Also skipped while the page is finishing or another request is loading.
				if (!isFinishing() && !isLoading())
					toggleConcern();
			} else
				openActivity(VZyOtherLoginActivity.class);
		} else if (v == firstImage) {
			firstImage.setVisibility(View.GONE);
		} else if (v == coverLayout) {
			// The full cover photo is opened here, not the thumbnail used in the header.
			startActivity(createIntent(VZyShowSingleImageActivity.class,createParams(
					VZyShowSingleImageActivity.imageUrl, AppContext.bookPhotoUrl
							+ book.getCoverPhoto())));
		} else if (v == uploadLayout || v ==  uploadInAnswerLayout || v == bottomButtons[2]) {
			if (AppContext.isLoggedIn()) {
				// The book and mode 1 go with the start request; the decision to open the
				// add-answer screen rests with ForbiddenUploadUtil.
				ForbiddenUploadUtil.startIfAllowed(this,1,createParams(
						VZyAddBookAnswerWorkActivity.KEY_BOOK,
						book).set(VZyAddBookAnswerWorkActivity.KEY_MODE,
						1));
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == bottomButtons[4]) {
			// 投诉
			startActivity(createIntent(VZyBookComplainActivity.class,createParams(
					VZyBookComplainActivity.BOOK_KEY, book.getId())));
		} else if (v == bottomButtons[1]) {
			if (AppContext.isLoggedIn()) {
            	openDialog(new VZyShareDialog(null,
					this));
            } else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == bottomButtons[3]) {
			// 纠错
			if (AppContext.isLoggedIn()) {
				openDialog(new VZyErrorCorrectionDialog(this));
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == downloadBt) {
			downloadStandardAnswers();
		} else if (v == downloadBt1) {
			onUserAnswerDownloadClick();
		} else if (v == tipImage2) {
			tipImage2.setVisibility(View.GONE);
			tipImage3.setVisibility(View.VISIBLE);
		} else if (v == tipImage3) {
			tipImage3.setVisibility(View.GONE);
			tipImage4.setVisibility(View.VISIBLE);
		} else if (v == tipImage4) {
			tipImage4.setVisibility(View.GONE);
		}
	}
	
	// A single user answer downloads at once; more than one opens the selection dialog with those
	// already downloaded; null or an empty list does nothing.
	private void onUserAnswerDownloadClick() {
		if (!AppContext.isLoggedIn()) {
			openActivity(VZyOtherLoginActivity.class);
			return;
		}
		if(userAnswers != null && userAnswers.getCount() == 1) {
			downloadUserAnswers(userAnswers);
		} else if(userAnswers != null && userAnswers.getCount() > 1) {
			openDialog(new VZyDownloadUserAnswerDialog(this, userAnswers, selectedAnswers));
		}
	}
	
	
	// Resets the shared counters, opens the progress dialog and starts with the first standard
	// answer. Each answer's share is 1/total to four places: 3 answers give 0.3333.
	private void downloadStandardAnswers() {
		if (!AppContext.isLoggedIn()) {
			openActivity(VZyOtherLoginActivity.class);
			return;
		}
		
		LogUtils.e("-------------下载---------------------");
		if (standardAnswers == null || standardAnswers.getCount() <= 0) {
			return;
		}
		// The reset must happen before the chain starts, since a previous run may have left the
		// flag set.
		downloadCancelled = false;
		answerIndex = 0;
		pageIndex = 0;
		doneCount = 0;
		totalProgress = 0;
		int total = standardAnswers.getCount();
		// 10000 is the scale that all progress values below are computed on.
		VZyDownloadAnswerDialog dialog = new VZyDownloadAnswerDialog(
				this, "答案下载中", 10000);
		openDialog(dialog);
		downloadStep = 0;
		downloadNextStandardAnswer(dialog, new DownloadImageUtil(
				this, "standard_answer/" + book.getId()),
				new BigDecimal(String.valueOf(1)).divide(
						new BigDecimal(String.valueOf(total)), 4,
						BigDecimal.ROUND_HALF_UP).toString());
	}

	// Same start as the standard download, but over the given list, which may be only the answers
	// picked in the selection dialog.
	private void downloadUserAnswers(VZyUserAnswerList answers) {
		if (!AppContext.isLoggedIn()) {
			openActivity(VZyOtherLoginActivity.class);
			return;
		}
		
		LogUtils.e("-------------下载---------------------");
		if (answers == null || answers.getCount() <= 0) {
			return;
		}
		downloadCancelled = false;
		answerIndex = 0;
		pageIndex = 0;
		doneCount = 0;
		totalProgress = 0;
		int total = answers.getCount();
		VZyDownloadAnswerDialog dialog = new VZyDownloadAnswerDialog(
				this, "答案下载中", 10000);
		openDialog(dialog);
		downloadStep = 0;
		downloadNextUserAnswer(answers, dialog, new DownloadImageUtil(
				this, "user_answer/" + book.getId()),
				new BigDecimal(String.valueOf(1)).divide(
						new BigDecimal(String.valueOf(total)), 4,
						BigDecimal.ROUND_HALF_UP).toString());
	}

	 // Progress of the answers already finished in this run, on the 10000 scale.
	 int totalProgress = 0;
	 // Index of the current answer in whichever list this run walks.
	 int answerIndex = 0;
	 // Index of the next page to fetch within the current answer.
	 int pageIndex = 0;
	 // Set by cancel, failure or onDestroy; each step and posted runnable checks it first, and
	 // each new run clears it.
	 boolean downloadCancelled = false;
	 final void downloadNextUserAnswer(final VZyUserAnswerList answers,
			final VZyDownloadAnswerDialog dialog, final DownloadImageUtil dUtil, String baseProgress) {
		if(downloadCancelled) {
			return;
		}
		VZyUserAnswer answer = answers.get(answerIndex);
		// Progress is on the dialog's 0..10000 scale. curProgress is this answer's share divided
		// by its page count. For example, a base of 0.3333 over 4 pages gives 0.0833, so each
		// image adds 833 and totalProgress grows by 833 × 4 = 3332 once the answer is done. An
		// answer with no pages cannot be downloaded and ends the run.
		if (answer.getAnswerList().getCount() == 0) {
			onDownloadFailed(dialog);
			return;
		}
		String curProgress = new BigDecimal(baseProgress)
				.divide(new BigDecimal(String.valueOf(answer.getAnswerList().getCount())), 4,
						BigDecimal.ROUND_HALF_UP).toString();
		BigDecimal b1 = new BigDecimal(curProgress);
		b1 = b1.multiply(new BigDecimal(String.valueOf(10000)));
		// intValue drops any fraction. Example: a base of 0.3333 over 3 pages gives 0.1111, so
		// 1111 per image.
		int increPerImage = b1.intValue();
		downloadUserAnswerPaths(answers, dUtil, answer.getAnswerList(),
				increPerImage, dialog, baseProgress);
	}

	 // Unlike user answers, a standard answer's page paths must first be requested from the
	 // server.
	 private void downloadNextStandardAnswer(final VZyDownloadAnswerDialog dialog,
			final DownloadImageUtil dUtil, final String baseProgress) {
		if(downloadCancelled) {
			return;
		}
		final VZyStandardAnswer answer = standardAnswers.get(answerIndex);
		AppContext.getApiClient().getStandardAnswer("h", answer,
				new VZyCallback() {

			@Override
					public void done(Object o, VZyException e) {
				// The cast assumes a successful reply always carries a path list.
				if (e != null || ((VZyStandardAnswerPathList) o).getCount() == 0) {
					// A path request that fails, or an answer with no pages, ends the run.
					onDownloadFailed(dialog);
				} else {
						VZyStandardAnswerPathList pathList = (VZyStandardAnswerPathList) o;
						int count = pathList.getCount();
					String curProgress = new BigDecimal(
									baseProgress).divide(
										new BigDecimal(String.valueOf(count)), 4,
											BigDecimal.ROUND_HALF_UP).toString();
						BigDecimal b1 = new BigDecimal(curProgress);
						b1 = b1.multiply(new BigDecimal(String.valueOf(10000)));
					// Per-image step on the 10000 scale. For example, a base of 0.5 over 4 paths
					// gives 0.1250, which becomes 1250 per image.
					int increPerImage = b1.intValue() ;
						String[] paths = new String[count];
						for (int i = 0; i < count; i++) {
							paths[i] = pathList.get(i).getAnswer();
						}
						// The pages are cached as the viewer caches them, so it shows them offline.
						AppContext.getDbHelper().saveAnswer(answer.getId(), TextUtils.join("|", paths));
						downloadAnswerImages(dUtil, paths,
								increPerImage, dialog, baseProgress);
				}
			}
		});
	}

	 // Fetches the page at pageIndex; its completion moves to the next page, or to the next
	 // answer, after a 100 ms post.
	 final void downloadAnswerImages(final DownloadImageUtil dUtil,
			final String[] paths, final int increPerImage,
			final VZyDownloadAnswerDialog dialog, final String baseProgress) {
		if(downloadCancelled) {
			return;
		}
			// Pages are fetched from the standard answer base URL, one at a time, never in
			// parallel.
			dUtil.download(AppContext.standardAnswerUrl + paths[pageIndex],
					new DImageLoaderCallback() {
				@Override
						public void exceptionThrowed(VZyException e,
								int operation, String url) {
						// Only callbacks reporting operation 2 count. Every other operation value
						// is ignored.
						if (operation == 2) {
							onDownloadFailed(dialog);
						}
				}

				@Override
						public void done(Bitmap bitmap, int operation,
								VZyException e, String url) {
					if (operation == 2) {
						if (e != null) {
							// A failed page ends the run: the answer is not complete.
							onDownloadFailed(dialog);
							return;
						}
							onFinishedCurImage();
					}
				}

				private void onFinishedCurImage() {
					if(downloadCancelled) {
						return;
					}
					doneCount++;
					pageIndex++;
					// Example: 4 pages at 1250 each; after the second page the bar reads
					// totalProgress plus 2500.
					if (doneCount < paths.length) {
						dialog.progressBar.setProgress(totalProgress+ (increPerImage * doneCount));
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(downloadCancelled) {
									return;
								}
								downloadAnswerImages(dUtil,
										paths, increPerImage, dialog, baseProgress);
							}
						}, 100);
					} else {
						// This answer is finished: its share joins totalProgress, the counters
						// reset, and the next answer gets a fresh DownloadImageUtil that writes to
						// the same per-book folder.
						totalProgress += increPerImage * doneCount;
						dialog.progressBar.setProgress(totalProgress);
						doneCount = 0;
						pageIndex = 0;
						answerIndex++;
						// Compared with standardAnswers because that is the list
						// downloadNextStandardAnswer reads.
						if (answerIndex < standardAnswers.getCount()) {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(downloadCancelled) {
										return;
									}
									downloadNextStandardAnswer(dialog, new DownloadImageUtil(
											VZyPracticePageActivity.this, "standard_answer"
													+ "/" + book.getId()), baseProgress);
								}
							}, 100);
						} else {
							// The run is over: the dialog closes, the counters reset (pageIndex
							// already was) and the buttons switch to downloaded.
							dialog.dismissDialog();
							totalProgress = 0;
							answerIndex = 0;
							doneCount = 0;
							downloadCancelled = false;
							showToast("答案下载完成");
							downloadBt.setVisibility(View.GONE);
							downloadNoBt.setVisibility(View.VISIBLE);
						}
					}
				}
			});
	}

	 // Pages finished in the current answer; times increPerImage it gives that answer's progress
	 // so far.
	 int doneCount = 0;

	/** A picture could not be had: the run stops, and the answers are left to download again. */
	final void onDownloadFailed(VZyDownloadAnswerDialog dialog) {
		if (downloadCancelled) {
			return; // the run was already stopped (cancelled, failed or the page closed)
		}
		downloadCancelled = true;
		dialog.dismissDialog();
		showToast("答案下载失败");
	}

	// User answer pages already sit in the answer object, so no path request is needed; pages come
	// from the answer base URL.
	final void downloadUserAnswerPaths(final VZyUserAnswerList answers, 
			final DownloadImageUtil dUtil,
			final VZyUserAnswerPathList paths, final int increPerImage,
			final VZyDownloadAnswerDialog dialog, final String baseProgress) {
		if(downloadCancelled) {
			return;
		}
		dUtil.download(AppContext.answerUrl + paths.get(pageIndex).getAnswer(),
				new DImageLoaderCallback() {
			@Override
					public void exceptionThrowed(VZyException e,
							int operation, String url) {
					if (operation == 2) {
						onDownloadFailed(dialog);
					}
			}

			@Override
					public void done(Bitmap bitmap, int operation,
							VZyException e, String url) {
				if (operation == 2) {
					if (e != null) {
						// Same rule as the standard path: a failed page ends the run.
						onDownloadFailed(dialog);
						return;
					}
					onFinishedCurUserAnswerPath();
				}
			}

			private void onFinishedCurUserAnswerPath() {
				if(downloadCancelled) {
					return;
				}
				doneCount++;
				pageIndex++;
				// Same per-page step as the standard path, counting against this answer's own page
				// list.
				if (doneCount < paths.getCount()) {
					dialog.progressBar.setProgress(totalProgress+ (increPerImage * doneCount));
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(downloadCancelled) {
								return;
							}
							downloadUserAnswerPaths(answers, dUtil,
									paths, increPerImage, dialog, baseProgress);
						}
					}, 100);
				} else {
					totalProgress += increPerImage * doneCount;
					dialog.progressBar.setProgress(totalProgress);
					
					// The finished answer is recorded in selectedAnswers so the completion check
					// below and later dialogs count it as downloaded.
					VZyUserAnswer answer = answers.get(answerIndex);
					selectedAnswers.put(answer.getId(), answer);
					doneCount = 0;
					pageIndex = 0;
					answerIndex++;
					if (answerIndex < answers.getCount()) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(downloadCancelled) {
									return;
								}
								downloadNextUserAnswer(answers, dialog, new DownloadImageUtil(
									VZyPracticePageActivity.this, "user_answer"
											+ "/" + book.getId()), baseProgress);
							}
						}, 100);
					} else {
						dialog.dismissDialog();
						totalProgress = 0;
						answerIndex = 0;
						doneCount = 0;
						downloadCancelled = false;
						showToast("答案下载完成");
						
						// Example: 2 of 3 listed answers recorded keeps the download button; all 3
						// switches to the downloaded one.
						if (userAnswers != null && userAnswers.getCount() == selectedAnswers.size()) {
							downloadBt1.setVisibility(View.GONE);
							downloadNo1Bt.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

	// Sends a complaint of the given type by the current user for this book; success shows a
	// toast, a failure shows nothing.
	private void submitBookComplaint(int type) {
		AppContext
				.getApiClient().complainBook(
						"h",
						AppContext.getCurrentUser().getId(),
						book.getId(), book.getName(), type,
						new VZyCallback() {
							@Override
							public void done(Object o, VZyException e) {
								if (e == null) {
									showToast(
											"提交投诉成功");
								}
							}
						});
	}

	// 关注 取消关注
	private void toggleConcern() {
		// concerned is not flipped here. It is re-read from the concern map when notification 9021
		// or 9046 arrives in onNotification, and that is also where the button text
		// refreshes.
		VZyConcern c = new VZyConcern();
		c.setUid(AppContext
				.getCurrentUser().getId());
		c.setBookId(book.getId());
		// The current flag chooses between cancel and add; only a successful add shows the image
		// toast.
		if (concerned)
			AppContext
					.getApiClient().cancelConcern("h", c,
							new VZyCallback(this) {
								@Override
								public void done(Object o, VZyException e) {
								}
							});
		else
			AppContext
					.getApiClient().addConcern("h", c,
							new VZyCallback(this) {
								@Override
								public void done(Object o, VZyException e) {
									if (e == null)
										showConcernToast();
								}
							});
	}

	@Override
	public void onNotification(String type, Object data) {
		// Recomputes concern state from the followed books instead of trusting the local flag. While
		// doing so it re-saves the current chapter list, once loaded, under this book's id.
		if (type.equals("9021")||type.equals("9046")) {
			// An empty list is not saved, so a cached chapter list is never overwritten with
			// nothing.
			if (chapters.getCount() > 0)
			AppContext.getDbHelper().saveChapterList(
					chapters, book.getId());
			concerned = AppContext.isLoggedIn() ? AppContext.getConcernBookMap()
					.containsKey(book.getId()) : false;
			refreshConcernState();
		}
	}

	// False until an answer map exists; chapterIndex must be a valid position in chapters.
	private boolean isChapterAnswered(int chapterIndex) {
		return standardAnswerMap != null
				&& standardAnswerMap.containsKey(chapters
						.get(chapterIndex).getId());
	}

	@Override
	public VAdapterItem createViewHolder(View v, int position, int viewType) {
		if (v == chapterList) {
			if(book.getType() == 0)
			{
				// Type 0 books: chapter type 0 rows get the plain header holder, other rows the
				// holder with a solve count.
				return viewType == 0?new BigChapterViewHolder():new ChapterViewHolder();
			}else {
				return 
						new CheckChapterViewHolder();
			}
		} else {
			return new UserAnswerViewHolder();
		}
	}

	@Override
	public int getItemCount(View v) {
		if (v == chapterList) {
			// Chapter rows always come from chapters; user rows count 0 until answers arrive.
			return chapters.getCount();
		} else {
			return userAnswers != null ? userAnswers.getCount() : 0;
		}
	}

	@Override
	public int getItemViewType(View v, int pos) {
		if (v == chapterList) {
			if(book.getType() == 0)
			{
				// Chapter type 0 maps to view type 0 and every other chapter type to 1, matching
				// the two holders above.
				return chapters.get(pos).getType()==0?0:1;
			}else {
				return 1;
			}
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount(View v) {
		if (v == chapterList) {
			return book.getType() == 0?2:1;
		} else {
			return 1;
		}
	}

	// Opens the viewer with the whole chapter list, the answer map and the tapped index; a chapter
	// without an answer only gets a toast.
	private void openChapterAnswer(int position, int viewType) {
		if (isChapterAnswered(position)) {
			startActivity(createIntent(VZyShowStandardAnswerActivity.class, createParams(
					VZyShowStandardAnswerActivity.chapterListKey, chapters)
					.set(VZyShowStandardAnswerActivity.answerMapKey, standardAnswerMap)
					.set(VZyShowStandardAnswerActivity.chapterIndexKey, position)
					.set(VZyShowStandardAnswerActivity.titleKey, book.getName())
					.set(VZyShowStandardAnswerActivity.bookIdKey, book.getId())
					.set(VZyShowStandardAnswerActivity.positionKey, viewType)));
		} else {
			showToast("还没有人传答案");
		}
	}

	// Used by type 0 rows: each tap asks the server for the chapter's answers, sending a new
	// chapter that carries only the id.
	private void requestChapterAnswers(final int chapterIndex) {
		final VZyChapter chapter = chapters.get(chapterIndex);

		VZyChapter newChapter = new VZyChapter();
		newChapter.setId(chapter.getId());

		AppContext.getApiClient().requestChapterAnswers("h", newChapter,
				new VZyCallback(this) {
					@Override
					public void done(Object o, VZyException e) {
						if (e == null) {
							VZyStandardAnswerList answers = (VZyStandardAnswerList) o;
							if (answers == null || answers.getCount() == 0) {
								showToast("还没有人传答案");
							} else {
								// The map may not exist yet if refreshAnswerViews never ran. Only
								// the first answer of the reply is kept, and it is opened.
								if (standardAnswerMap == null) {
									standardAnswerMap = new HashMap();
								}
								standardAnswerMap.put(chapter.getId(),
										answers.get(0));
								// Opened with view type 1, the value used for non-header rows.
								openChapterAnswer(chapterIndex, 1);
							}
						}
					}
				});
	}

	private void openUserAnswer(int position, int viewType) {
		startActivity(createIntent(VZyShowUserAnswerActivity.class, createParams(
				VZyShowUserAnswerActivity.answerListKey, userAnswers)
				.set(VZyShowUserAnswerActivity.positionKey, position)
				.set(VZyShowUserAnswerActivity.titleKey, book.getName())
				.set(VZyShowUserAnswerActivity.bookIdKey, book.getId())));
	}

	@VLayoutTag(R.layout.big_chapter_list_item)
	public class BigChapterViewHolder extends VAdapterItem {
		@VViewTag(R.id.txt_chapter_name)
		private TextView chapterNameText;

		@Override
		public void bind(int position) {
			chapterNameText.setText(
					chapters.get(position).getName());
		}
	}
	
	
	@VLayoutTag(R.layout.big_chapter_list_item_check)
	public class CheckChapterViewHolder extends VAdapterItem implements VItemClickListener {
		@VViewTag(R.id.txt_chapter_name)
		private TextView chapterNameText;

		@VViewTag(R.id.btn_check)
		private ImageView checkImage;

		@Override
		public void bind(int position) {
			chapterNameText.setText(
					chapters.get(position).getName());
			if (isChapterAnswered(position)) {
				checkImage.setImageResource(R.drawable.icon_correct);
			} else {
				checkImage.setImageResource(R.drawable.icon_error_1);
			}
		}

		@Override
		public void onItemClick(int position, View view) {
			// The row's view type goes to the viewer as positionKey, a part of its page-record key.
			int viewType = getAdapter().getItemViewType(position)  ;
				openChapterAnswer(position, viewType);
		}

		
	}

	@VLayoutTag(R.layout.chapter_item)
	public class ChapterViewHolder extends VAdapterItem implements VItemClickListener {
		@VViewTag(R.id.txt_chapter_name)
		private TextView chapterNameText;

		@VViewTag(R.id.txt_solve_num)
		private TextView solveNumText;

		@Override
		public void bind(int position) {
			chapterNameText.setText(
					chapters.get(position).getName());
			solveNumText.setText(
					String.valueOf(chapters.get(
							position).getQuestionSolveCount()));
		}

		@Override
		public void onItemClick(int position, View view) {
			if (!AppContext.isLoggedIn()) {
				openActivity(VZyOtherLoginActivity.class);
				return;
			}
				requestChapterAnswers(position);
		}

	}

	@VLayoutTag(R.layout.user_answer_item)
	public class UserAnswerViewHolder extends VAdapterItem implements VItemClickListener {

		// 头像
		@VViewTag(R.id.img_head)
		private ImageView headImage;

		// 用户名称
		@VViewTag(R.id.txt_user_name)
		private TextView nameText;

		@VViewTag(R.id.time)
		private TextView timeText;

		@Override
		public void bind(int position) {
			timeText.setText(
					userAnswers
							.get(position).getUploadTime());
			nameText.setText(
					userAnswers
							.get(position).getUserNickname());

			// The head photo is loaded only when the answer carries one.
			if (userAnswers.get(position).hasUserHead()) {
				MyBitmapUtils.display(getContext(),
						headImage,
						AppContext.headPhotoUrl
								+ userAnswers
										.get(position).getUserHead(),
						R.drawable.img_loading,
						R.drawable.img_no_read);
			}
		}

		@Override
		public void onItemClick(int position, View view) {
			int viewType = getAdapter().getItemViewType(position);
				openUserAnswer(position, viewType);
		}
	}

	// which 0 and 1 share to Qzone and QQ, 2 and 3 to WeChat; each needs the matching API object
	// in ShareManager, otherwise the network toast shows.
	@Override
	public void onShareItemSelected(int which) {
		if (which == 0) {
			if (ShareManager.getInstance().qqApi != null) {
				MobclickAgent.onEvent(getContext(), "qzone_share_practice");
				AppContext.qqShareHelper.shareToQzone(this,
						ShareManager.getInstance().buildShareContent(true, book), this);
			} else {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}
		} else if (which == 1) {
			if (ShareManager.getInstance().qqApi != null) {
				MobclickAgent.onEvent(getContext(), "qq_share_practice");
				AppContext.qqShareHelper.shareToQQ(this,
						ShareManager.getInstance().buildShareContent(false, book), this);
			} else {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}
		} else if (which == 2) {
			if (ShareManager.getInstance().wxApi != null) {
				MobclickAgent.onEvent(getContext(), "moments_share_practice");
				// The WeChat branches set ShareManager's static type and scene before creating the
				// share object.
				ShareManager.shareType = 4;
				ShareManager.shareScene = 2;
				new WeChatShare(this, book, 0);
			} else {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}
		} else if (which == 3) {
			if (ShareManager.getInstance().wxApi != null) {
				MobclickAgent.onEvent(getContext(), "wechat_share_practice");
				ShareManager.shareType = 4;
				ShareManager.shareScene = 0;
				new WeChatShare(this, book, 1);
			} else {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}
		}
	}

	@Override
	public void onComplete(final int which, Object data) {
		// Only which values 4 and 3 report the share, with different first codes; anything else is
		// ignored.
		if (which == 4) {
			ShareManager.getInstance().reportShare(2,4);
		}else if (which ==3) {
			ShareManager.getInstance().reportShare(3,4);
		}
	}

	@Override
	public void onError(String error) {
		// An error containing the browser failure text is shown as QQ not being installed; others
		// are shown as given.
		showToast((error.contains("打开浏览器失败")) ? "你未安装QQ" : error);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onErrorCorrectionSubmit(String content) {
		// Needs a logged-in user, since the current user's id is read; onClick checks this before
		// opening the dialog.
		VZyErrorCorrection ec = new VZyErrorCorrection();
		ec.setBookId(AppContext.getCurrentBook()
				.getId());
		ec.setUserId(AppContext.getCurrentUser().getId());
		ec.setInfo(content);
		AppContext.getApiClient().addErrorCorrection("h",
				ec, new VZyCallback(this) {
					@Override
					public void done(Object o, VZyException e) {
						if (e == null)
							showToast("纠错提交成功");
					}
				});
	}
	
	
	// Time of the last accepted follow click, for the 3000 ms guard in onClick.
	private long lastClickTime = 0;
	@Override
	public void onDownloadCancel() {
		// Only downloadStep 0 stops the run, by setting the flag every pending step checks; each
		// download start sets the step to 0.
		if(downloadStep != 1) {
			if (downloadStep == 0) {
				downloadCancelled = true;
			}
			
		}
	}

	@Override
	public void onUserAnswersSelected(HashMap map) {
		if (map != null) {
			LogUtils.e(map.size() + "-------------------------");
			if (map.size() > 0) {
				// The selected map's values become a new list in the HashMap's iteration order, so
				// downloads follow that order, not the page list.
				VZyUserAnswerList adUserAnswers = new VZyUserAnswerList();
				Set<Map.Entry<Long, VZyUserAnswer>> set = map.entrySet();
				for (Map.Entry<Long, VZyUserAnswer> o : set) {
					adUserAnswers.add(o.getValue());
				}
				downloadUserAnswers(adUserAnswers);
			}
		}
	}
	

	// Makes a ListView inside the ScrollView show every row. Each row is measured unconstrained
	// and the heights are summed with the dividers: 3 rows of 100 px with 2 px dividers give 304.
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Rows are built fresh from the adapter only to measure them; they are not kept.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		((ViewGroup.MarginLayoutParams) params).setMargins(0,0,0,0);
		listView.setLayoutParams(params);
	}

}
