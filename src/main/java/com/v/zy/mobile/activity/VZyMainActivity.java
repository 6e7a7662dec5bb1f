/*
 * The main screen of the app: a three-page pager driven by a row of bottom buttons, plus a sliding
 * side menu that shows the current user's profile and links to scan, advice, update, about and
 * logout. initView loads login info and base lists, registers the WeChat app id, builds the menu
 * and binds its views. onResume then offers the unfinished-upload prompt and, for a logged-in
 * user, schedules one delayed timer task. Notifications and clicks move the pager or refresh menu
 * text, while onTaskStateAction acts on the confirmAction value set just before each confirm
 * dialog opens. Logout empties every per-user map in AppContext and resets the menu.
 */
package com.v.zy.mobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.RoundedImageView;
import com.v.zy.mobile.dialog.VZyConfirmDialog;
import com.v.zy.mobile.dialog.VZyDownloadTipsDialog;
import com.v.zy.mobile.dialog.VZyUpdateTipsDialog;
import com.v.zy.mobile.listener.ErrorCorrectionListener;
import com.v.zy.mobile.listener.ShareListener;
import com.v.zy.mobile.listener.TaskListener;
import com.v.zy.mobile.util.AppDownLoadUtil;
import com.v.zy.mobile.util.ClientInfo;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyBaseListsUtil;
import com.v.zy.mobile.util.VZyGetLoginInfoUtil;
import com.v.zy.mobile.util.VZyStatisticsUtil;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVoteList;
import com.v.zy.other.ShareLauncher;
import com.v.zy.other.ShareManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.vwork.common.callback.ActivityCallback;
import org.vwork.mobile.ui.listener.OnPageFragmentEventListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.VPageAdapter;
import org.vwork.mobile.ui.listener.VPageChangedListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.utils.VViewsTag;
import org.vwork.mobile.ui.widget.VPageView;
import org.vwork.utils.base.VParamKey;

/**
 * onNotification has a branch for each listed name except "9009", so that name has no effect
 * there.
 */
@VLayoutTag(R.layout.main)
@VNotificationTag({ "9009", "9024", "9069", "9033", "9049", "9005", "9006",
		"9057", "9001", "9064" })
public class VZyMainActivity extends AVUMActivity implements TaskListener,
		ShareListener, ErrorCorrectionListener,
		ActivityCallback, VPageChangedListener, ViewClickListener,
		VPageAdapter, OnPageFragmentEventListener {

	public static final VParamKey paramKey = new VParamKey(null);
	@VViewTag(R.id.lay_main)
	private VPageView mainPager;
	@VViewTag(R.id.lay_bottom)
	private View bottomBar;
	// Buttons 0 to 2 match pager pages 0 to 2, which onPageChanged relies on when it indexes this
	// array by page; button 3 opens the advice screen instead of a page.
	@VViewsTag({ R.id.btn_bottom_1, R.id.btn_bottom_2, R.id.btn_bottom_3,
			R.id.btn_bottom_5 })
	private Button[] bottomButtons;
	private SlidingMenu slidingMenu;
	private RoundedImageView headImage;
	private TextView nicknameText;
	private TextView vigourText;
	private TextView versionText;
	private TextView gradeText;
	private LinearLayout scanLayout;
	private LinearLayout adviceLayout;
	private LinearLayout updateLayout;
	private LinearLayout aboutLayout;
	private LinearLayout tellFriendLayout;
	private Button logoutButton;
	private Boolean unfinishedShown;
	// Selects what the confirm dialog's positive action does
	int confirmAction = 1;
	// Created while the activity is constructed on the main thread, so notification handlers post
	// text updates through it to run on that thread.
	private Handler uiHandler = new Handler();
	// Lets the timer task, which runs on the Timer's own thread, hand work back to this handler's
	// thread.
	Handler handler = new Handler();
	private boolean firstResume = true;
	// 25 * 60 * 1000 = 1,500,000 ms, i.e. 25 minutes.
	private static int tipDelayMillis = 25 * 60 * 1000;
	// Set only on the first qualifying resume and cancelled in onDestroy; stays null otherwise.
	Timer timer;

	@Override
	public void postEvent(String name, Object object) {
		super.postEvent(name, object);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void initView() {
		super.initView();
		VZyGetLoginInfoUtil.getLoginInfo(this);
		VZyBaseListsUtil.load(this);
		unfinishedShown = false;

		// Registers this instance in AppContext as the main activity.
		AppContext.setMainActivity(this);

		WXAPIFactory.createWXAPI(this,
				AppContext.appSettings.getWeChatAppId(), true)
				.registerApp(AppContext.appSettings.getWeChatAppId());

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(0);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setTouchModeAbove(2);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.bg006);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// setMenu must run before initMenuViews, because that method finds every menu view through
		// slidingMenu and would get nothing before the layout is set.
		slidingMenu.setMenu(R.layout.more_operator);

		initMenuViews();

	}

	// Binds the menu views and their click actions, fills in the version text, and loads the
	// profile only when a user is logged in.
	private void initMenuViews() {
		headImage = (RoundedImageView) slidingMenu.findViewById(R.id.img_head);
		nicknameText = (TextView) slidingMenu.findViewById(R.id.txt_nickname);
		logoutButton = (Button) slidingMenu.findViewById(R.id.btn_logout);
		vigourText = (TextView) slidingMenu.findViewById(R.id.txt_vigour);
		versionText = (TextView) slidingMenu.findViewById(R.id.txt_version);
		gradeText = (TextView) slidingMenu.findViewById(R.id.txt_grade);
		scanLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_scan);
		adviceLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_advice);
		updateLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_update);
		aboutLayout = (LinearLayout) slidingMenu.findViewById(R.id.btn_about);

		tellFriendLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.lay_tell_friend);

		scanLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openActivity(VZySweepActivity.class);
			}
		});

		adviceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openActivity(VZyAdviceActivity.class);
			}
		});

		updateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openDialog(new VZyUpdateTipsDialog());
			}
		});

		aboutLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openActivity(VZyAboutActivity.class);
			}
		});

		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before the check so that, if the dialog appears, confirming it reaches the
				// logout branch of onTaskStateAction; with nothing pending, the else branch runs
				// the same four steps directly.
				confirmAction = 3;
				boolean isUnfinished = false;
				// A non-empty map in any of these ten counts as unfinished work; one is enough to
				// show the warning instead of logging out.
				if (AppContext.getConcernBookMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getVolumeMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getVoteMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getChapterMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getShareMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getNoteMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getBookMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getCommentMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getAnswerMap().size() != 0) {
					isUnfinished = true;
				}
				if (AppContext.getQuestionMap().size() != 0) {
					isUnfinished = true;
				}
				if (isUnfinished) {
					openDialog(new VZyConfirmDialog(VZyMainActivity.this, "提示",
							"你有未上传的作业，又退出账号"));
				} else {
					slidingMenu.showContent();
					mainPager.setCurrentItem(0);
					MobclickAgent.onEvent(getContext(), "zy_set");
					clearUserData();
				}
			}
		});

		headImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppContext.isLoggedIn())
					openActivity(VZyPersonalInfoActivity.class);
				else
					openActivity(VZyOtherLoginActivity.class);
			}
		});

		tellFriendLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});

		// Concatenating with "" turns the value into a String, so a null version shows as "null".
		versionText.setText(AppContext.appSettings.getVersionName() + "");

		// With no login, the menu keeps the defaults from its layout.
		if (AppContext.isLoggedIn())
			refreshUserInfo();
	}

	// Requires a current user, since a null user fails at the first getter. The head photo URL is
	// headPhotoUrl plus the user's portrait path, with the default head image used as both
	// placeholder and error image; without a portrait the image view is left unchanged.
	final void refreshUserInfo() {
		VZyUser user = AppContext.getCurrentUser();

		nicknameText.setText(user.getNickname());
		vigourText.setText(user.getScore() + "");
		gradeText.setText(AppContext.getCurrentUser().getGrade().getName());
		if (user.hasHeadPortrait()) {
			MyBitmapUtils.display(getContext(), headImage, AppContext.headPhotoUrl
					+ user.getHeadPortrait(),
					R.drawable.img_persion_info_head_bg,
					R.drawable.img_persion_info_head_bg);
		}
	}

	// Page order fixes the indices used throughout: 0, 1 and 2 here are the targets of every
	// setCurrentItem call and of bottomButtons 0 to 2.
	@Override
	public Fragment[] createPageFragments(VPageView view) {
		return new Fragment[] {
				createFragment(new VZySearchSummerHWActivity()),
				createFragment(new VZyConcernListActivity()), 
				createFragment(new VZyJobSetActivity()) };
	}

	@Override
	public void onResume() {
		super.onResume();
		// unfinishedShown is a Boolean that initView sets to false, so initView must run
		// before this unboxing. The upload prompt then appears at most once per initView.
		if (!unfinishedShown) {
			if (AppContext.getVolumeMap().size() != 0) {
				unfinishedShown = true;
				confirmAction = 1;
				openDialog(new VZyConfirmDialog(this, "你有未完成上传的书",
						"你有未完成上传的书，你要继续上传吗？"));
			}
		}
		// Runs only for a logged-in user whose timed tip is not yet recorded as shown. Clearing
		// firstResume stops later resumes from scheduling a second timer.
		if(AppContext.isLoggedIn() && firstResume && !ClientInfo.getInstance().isTimedTipShown()){
		firstResume = false;
			timer = new Timer();
			TimerTask tipTask = new TimerTask() {

				@Override
				public void run() {
					handler.post(new Runnable() {

						@Override
						public void run() {
						}
					});

				}
			};
			// Fires once, tipDelayMillis after this resume.
			timer.schedule(tipTask, tipDelayMillis);
		}
		VZyStatisticsUtil.reportResume();
	}

	// Keeps exactly the current page's button disabled. For example, going from 0 to 2 re-enables
	// button 0 and disables button 2; oldIndex -1 means there was no previous page, so nothing is
	// re-enabled.
	@Override
	public void onPageChanged(VPageView pageView, int oldIndex, int newIndex) {
		if (oldIndex != -1)
			bottomButtons[oldIndex].setEnabled(true);
		bottomButtons[newIndex].setEnabled(false);
	}

	// Branches for 9005, 9006 and 9001 read the current user and post their text updates through
	// uiHandler; the others switch pages or toggle views directly.
	@Override
	public void onNotification(String name, Object data) {
		if (name.equals("9024")) {
			mainPager.setCurrentItem(2);
		} else if (name.equals("9033")) {
			mainPager.setCurrentItem(2);
		} else if (name.equals("9049")) {
			refreshGradeText();
		} else if (name.equals("9005")) {
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					refreshUserInfo();
				}

			});
		} else if (name.equals("9006")) {
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					nicknameText.setText(AppContext.getCurrentUser()
							.getNickname());
				}
			});
		} else if (name.equals("9057")) {
			if (AppContext.isLoggedIn()) {
				mainPager.setCurrentItem(1);
				MobclickAgent.onEvent(getContext(), "new_book");
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (name.equals("9001")) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					vigourText.setText(AppContext.getCurrentUser().getScore()
							+ "");
				}
			});
		} else if (name.equals("9064")) {
			mainPager.setCurrentItem(1);
		} else if (name.equals("9069")) {
			// "1" hides the bottom bar, anything else shows it
			bottomBar.setVisibility(data.equals("1") ? View.GONE : View.VISIBLE);
		}

	}

	// Tabs 1 and 2 need a login; without one, the login screen opens and the pager stays where it
	// was.
	@Override
	public void onClick(View v) {
		if (v == bottomButtons[0]) {
			mainPager.setCurrentItem(0);
			MobclickAgent.onEvent(getContext(), "zy_set");
		} else if (v == bottomButtons[1]) {
			if (AppContext.isLoggedIn()) {
				mainPager.setCurrentItem(1);
				MobclickAgent.onEvent(getContext(), "new_book");
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == bottomButtons[2]) {
			if (AppContext.isLoggedIn()) {
				mainPager.setCurrentItem(2);
				MobclickAgent.onEvent(getContext(), "exchange_gift");
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == bottomButtons[3]) {
			openActivity(VZyAdviceActivity.class);
		}

	}

	// Always returns true, so back never finishes this activity, only moves the task to the back
	// or shows the tip. The download tip appears at most once: only when the app type is 2, the
	// tip flag is unset and the checked package is absent. Example: first back press then opens
	// the dialog and sets the flag; the next press moves the task to back.
	@Override
	protected boolean handleExit() {
		if (!ClientInfo.getInstance().isDownloadTipShown()
				&& AppContext.appSettings.getAppType() == 2) {

			if (AppDownLoadUtil.isAppInstalled(this, "com.v.study")) {
				this.moveTaskToBack(true);
			} else {
				openDialog(new VZyDownloadTipsDialog());
				ClientInfo.getInstance().setDownloadTipShown(true);
			}
		} else {
			this.moveTaskToBack(true);
		}
		return true;
	}	

	// Replaces each map with a new empty HashMap rather than clearing the old one, and resets
	// three more maps (class, student, catalog) than the logout check inspects. The "9026" event
	// is posted last, after the user, maps, flags and menu are already reset.
	private void clearUserData() {
		AppContext.getDbHelper().clear();
		AppContext.setCurrentUser(null);
		AppContext.setVoteBookIds(new VZyVoteList());
		AppContext.setConcernBookMap(new HashMap<String, Object>());
		AppContext.setChapterMap(new HashMap<String, Object>());
		AppContext.setVolumeMap(new HashMap<String, Object>());
		AppContext.setVoteMap(new HashMap<String, Object>());
		AppContext.setShareMap(new HashMap<String, Object>());
		AppContext.userChanged = false;
		AppContext.userStateFlag = false;
		AppContext.userCacheFlag = false;
		AppContext.resetShareFlags();
		AppContext.setNoteMap(new HashMap<String, Object>());
		AppContext.setBookMap(new HashMap<String, Object>());
		AppContext.setCommentMap(new HashMap<String, Object>());
		AppContext.setQuestionMap(new HashMap<String, Object>());
		AppContext.setClassMap(new HashMap<String, Object>());
		AppContext.setStudentMap(new HashMap<String, Object>());
		AppContext.setAnswerMap(new HashMap<String, Object>());
		AppContext.setCatalogMap(new HashMap<String, Object>());
		nicknameText.setText("点击头像登录");
		vigourText.setText("");
		gradeText.setText("");
		headImage.setImageResource(R.drawable.img_persion_info_head_bg);
		postEvent("9026", null);
	}

	// Result 2 sets confirmAction to 4, whose branch in onTaskStateAction is empty, so confirming
	// that dialog only closes it.
	@Override
	public void onAction(int result, Object data) {
		if (result == 2) {
			confirmAction = 4;
			openDialog(new VZyConfirmDialog(this, "提示", "恭喜你，你当前已是最新版本", true));
		} else if (result == 3) {
			showToast("联网失败，请点击页面重新连接");
		}
	}

	// Branches 1 and 2 open an upload screen and also switch the pager to page 2, so that page is
	// showing on return; 3 performs the logout.
	@Override
	public void onTaskStateAction() {
		if (confirmAction == 1) {
			openActivity(VZyUploadingTaskActivity.class);
			mainPager.setCurrentItem(2);
			MobclickAgent.onEvent(getContext(), "energy_work");
		} else if (confirmAction == 2) {
			openActivity(VZyUploadingTestPaperTaskActivity.class);
			mainPager.setCurrentItem(2);
			MobclickAgent.onEvent(getContext(), "energy_work");
		} else if (confirmAction == 3) {
			slidingMenu.showContent();
			mainPager.setCurrentItem(0);
			MobclickAgent.onEvent(getContext(), "zy_set");
			clearUserData();
		} else if (confirmAction == 4) {
		}
	}

	// Does nothing until initView has built the menu. Otherwise it opens the menu so the updated
	// grade is visible, and expects a current user.
	public void refreshGradeText() {
		// Does nothing until initView has built the menu.
		if (slidingMenu != null) {
			slidingMenu.showMenu();
			gradeText.setText(AppContext.getCurrentUser().getGrade().getName());
		}
	}

	// Ids 0 to 3 select Qzone, QQ, WeChat scene 2 and WeChat scene 0. When the needed API object
	// is null, only a toast is shown and nothing is shared.
	@Override
	public void onShareItemSelected(int id) {
		if (id == 0) {
			if (ShareManager.getInstance().qqApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "qzone_share_setting");
				AppContext.qqShareHelper.shareToQzone(
						this,
						ShareManager.getInstance().buildQqShareParams(true),
						this);
			}
		} else if (id == 1) {
			if (ShareManager.getInstance().qqApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "qq_share_setting");
				AppContext.qqShareHelper.shareToQQ(
						this,
						ShareManager.getInstance().buildQqShareParams(false),
						this);
			}
		} else if (id == 2) {
			if (ShareManager.getInstance().wxApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "moments_share_setting");
				// The static shareType and shareScene are set before the launcher is created.
				ShareManager.shareType = 1;
				ShareManager.shareScene = 2;
				new ShareLauncher(this, 0);
			}
		} else if (id == 3) {
			if (ShareManager.getInstance().wxApi == null) {
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			} else {
				MobclickAgent.onEvent(getContext(), "wechat_share_setting");
				ShareManager.shareType = 1;
				ShareManager.shareScene = 0;
				new ShareLauncher(this, 1);
			}
		}

	}

	// Target 4 is reported as reportShare(2, 1) and target 3 as reportShare(3, 1); other targets
	// report nothing.
	@Override
	public void onComplete(int target, Object data) {
		if (target == 4) {
			ShareManager.getInstance().reportShare(2, 1);
		} else if (target == 3) {
			ShareManager.getInstance().reportShare(3, 1);
		}
	}

	// A message containing the browser-open failure text is replaced with one saying QQ is not
	// installed; message must be non-null.
	@Override
	public void onError(String message) {
		if (message.contains("打开浏览器失败"))
			message = "你未安装QQ";
		showToast(message);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a still-pending tip task from firing after the activity is gone; timer
		// is null when none was scheduled.
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onCancel() {}
}
