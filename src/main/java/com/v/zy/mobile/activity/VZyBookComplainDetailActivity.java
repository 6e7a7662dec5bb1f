/*
 * Shows one book complaint as a header above a paged list of its replies, and lets a logged-in
 * user post a reply. readParams takes the complaint, and initView inflates and fills the header,
 * then asks the API client for page 0. Pull-down goes back to page 0 and pull-up asks for the next
 * page; both set loadingMore and pageIndex before calling loadReplies. A reply goes through
 * onClick, submitReply and sendReply, and sendReply blocks further replies through canReply before
 * the request goes out. Helper listener and runnable classes, each given this activity, handle
 * taps on the praise text, report, praise and comment views.
 */
package com.v.zy.mobile.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.adapter.ComplainReplyAdapter;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsReply;
import com.v.zy.model.VZyBookComplaintsReplyList;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.activity_complain_detail_layout, initParent = true)
public class VZyBookComplainDetailActivity extends VZyTitle2Activity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Key under which the caller passes the VZyBookComplaints shown here; readParams casts it, so
	 * any other type stored there throws ClassCastException.
	 */
	public static final VParamKey COMPLAIN_PARAM = new VParamKey(null);

	@VViewTag(R.id.pull_list)
	PullToRefreshListView refreshListView;

	/**
	 * Built in initView and bound to replyList's values, so it shows whatever that list holds.
	 */
	ComplainReplyAdapter adapter;

	private View headerView;
	private TextView nameText;
	private TextView timeText;
	private TextView adviceText;
	private ImageView headImage;
	TextView reportButton;
	private RelativeLayout tipsLayout;
	TextView praiseText;

	private LinearLayout commentLayout;
	TextView commentCountText;
	RelativeLayout praiseLayout;

	TextView praiseLabel;

	VZyBookComplaints complaint;

	/**
	 * Created up front so the adapter in initView can bind to its values before any page has arrived.
	 */
	VZyBookComplaintsReplyList replyList = new VZyBookComplaintsReplyList();
	RelativeLayout replyTipsLayout;
	boolean canReply = true;

	@VViewTag(R.id.edit_advice)
	EditText replyEdit;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;

	/**
	 * Sent as the page size with every reply request.
	 */
	private int pageSize = 20;
	/**
	 * Zero-based page to request: initView and pull-down reset it to 0, and each pull-up adds one,
	 * so two pull-ups ask for page 2.
	 */
	int pageIndex = 0;
	boolean loadingMore = false;
	/**
	 * Cleared by a pull-down refresh, which throttles further refreshes until something sets it
	 * back.
	 */
	boolean canRefresh = true;
	int lastLoadedCount;

	Handler handler = new Handler();
	private boolean pendingFlag = false;

	String expandedPraiseSuffix = "\u7b49\u89c9\u5f97\u5f88\u8d5e\u3010\u6536\u8d77\u3011";

	Object lock = new Object();
	long lastSubmitTime = 0L;

	@Override
	protected void readParams() {
		super.readParams();
		// May be null when no complaint was passed; bindHeaderViews and loadReplies both check for
		// that.
		complaint = (VZyBookComplaints) getParam(COMPLAIN_PARAM);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == commitButton) {
			MobclickAgent.onEvent(this, "submit_complain_advice");
			submitReply();
		}
	}

	boolean praiseExpanded = false;

	/**
	 * Posts the work to praiseText instead of setting text now, so it runs later on the UI thread;
	 * praiseExpanded picks the expanded or the collapsed runnable.
	 */
	final void updatePraiseText() {
		String likeString = complaint.getPraiseString();
		if (praiseExpanded) {
			praiseText.post(new ExpandedPraiseRunnable(this, likeString));
		} else {
			praiseText.post(new CollapsedPraiseRunnable(this, likeString));
		}
	}

	/**
	 * Checks run in order: not logged in opens the login screen, then canReply, then empty text,
	 * then text shorter than 4 characters. For example "  ab  " trims to "ab", length 2, and gets
	 * the short-text toast.
	 */
	private void submitReply() {
		if (com.v.zy.mobile.AppContext.isLoggedIn()) {
			if (canReply) {
				String txt = replyEdit.getText().toString().trim();
				if (TextUtils.isEmpty(txt)) {
					showToast("\u8bf7\u5148\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9!");
				} else if (txt.length() < 4) {
					showToast("\u591a\u5199\u51e0\u4e2a\u5b57\u5427!");
				} else {
					sendReply(txt);
				}
			} else {
				showToast("\u4f11\u606f\u4f1a\u5427\uff0c\u7a0d\u7b49\u4e00\u4f1a\u518d\u53d1");
			}
		} else {
			openActivity(VZyOtherLoginActivity.class);
		}
	}

	/**
	 * Sends only when the sensitive-word filter, with match type 1, finds nothing; otherwise it
	 * returns with no request and no toast.
	 */
	private void sendReply(final String msg) {
		if (!SensitivewordFilter.getInstance().containsSensitiveWord(msg, 1)) {
			// Cleared before the request so submitReply refuses a second send while this one is
			// outstanding.
			canReply = false;
			VZyBookComplaintsReply complaintReply = new VZyBookComplaintsReply();
			complaintReply.setUserId(com.v.zy.mobile.AppContext
					.getCurrentUser().getId());
			complaintReply.setMessage(msg);
			complaintReply.setBookComplaintsId(complaint.getId());
			complaintReply.setUserName(com.v.zy.mobile.AppContext
					.getCurrentUser().getNickname());
			// The reply carries an empty head portrait when the current user has none.
			complaintReply.setHeadPortrait(com.v.zy.mobile.AppContext
					.getCurrentUser().hasHeadPortrait() ? com.v.zy.mobile.AppContext
					.getCurrentUser().getHeadPortrait() : "");

			com.v.zy.mobile.AppContext.getApiClient().addComplaintReply("h",
					complaintReply,
					new AddReplyCallback(this, this));
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("\u70b9\u8bc4");
		headerView = LayoutInflater.from(this).inflate(
				R.layout.complain_item, null);
		adapter = new ComplainReplyAdapter(this);
		adapter.setList(replyList.getValues());
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setAdapter(adapter);
		refreshListView.getRefreshableView()
				.addHeaderView(headerView);
		refreshListView.setOnRefreshListener(this);

		// Must run after headerView is inflated, since every header view is found inside it.
		bindHeaderViews();

		// Starts on page 0 as a fresh load, not an appended one.
		loadingMore = false;
		pageIndex = 0;
		loadReplies();
	}

	private void bindHeaderViews() {
		nameText = (TextView) headerView.findViewById(R.id.txt_name);
		timeText = (TextView) headerView.findViewById(R.id.txt_time);
		adviceText = (TextView) headerView.findViewById(R.id.txt_advice);
		headImage = (ImageView) headerView.findViewById(R.id.img_head);
		reportButton = (TextView) headerView
				.findViewById(R.id.report_btn);
		tipsLayout = (RelativeLayout) headerView.findViewById(R.id.tips);
		praiseText = (TextView) headerView.findViewById(R.id.txt_praise);
		commentLayout = (LinearLayout) headerView
				.findViewById(R.id.comment_btn);
		praiseLayout = (RelativeLayout) headerView
				.findViewById(R.id.praise_btn);
		commentCountText = (TextView) headerView
				.findViewById(R.id.comment_count);
		replyTipsLayout = (RelativeLayout) headerView
				.findViewById(R.id.reply_tips);
		praiseLabel = (TextView) headerView
				.findViewById(R.id.praise_tv);

		replyTipsLayout.setVisibility(View.GONE);

		adviceText.setSingleLine(false);
		// Without a complaint the header stays blank and none of its click listeners are attached.
		if (complaint != null) {
			praiseText.setOnClickListener(new PraiseTextClickListener(this));
			nameText.setText(complaint.hasUserName() ? complaint.getUserName()
					: "");
			timeText.setText(complaint.hasTime() ? complaint.getTime() : "");
			adviceText.setText(complaint.hasMessage() ? complaint.getMessage()
					: "");
			praiseText.getViewTreeObserver().addOnPreDrawListener(
					new PraiseTextPreDrawListener(this));

			if (complaint.hasHeadPortrait()) {
				MyBitmapUtils
						.display(getContext(),
								headImage,
								com.v.zy.mobile.AppContext.headPhotoUrl
										+ complaint.getHeadPortrait(),
								R.drawable.img_persion_info_head,
								R.drawable.img_persion_info_head);
			}
			// An already reported complaint gets a different label and no click listener, so it
			// cannot be reported again from here.
			if (complaint.hasReport() && complaint.getReport()) {
				reportButton.setText("\u5df2\u4e3e\u62a5");
				reportButton.setOnClickListener(null);
			} else {
				reportButton.setText("\u4e3e\u62a5");
				reportButton.setOnClickListener(new ReportClickListener(this));
			}

			// Same pattern for praise: once praised, the label turns red and the praise tap is
			// removed.
			if (complaint.hasIsPraise() && complaint.getIsPraise()) {
				praiseLabel.setText("\u5df2\u8d5e");
				praiseLabel.setTextColor(getResources().getColor(
						R.color.red_color));
				praiseLayout.setOnClickListener(null);
			} else {
				praiseLabel.setText("\u8d5e\u4e00\u4e0b");
				praiseLabel.setTextColor(getResources().getColor(
						R.color.text_color_main));
				praiseLayout.setOnClickListener(new ComplaintPraiseClickListener(this));
			}

			// The count is shown in parentheses only when it is above zero; for example 5 shows
			// "(5)", while 0 or a missing count shows nothing.
			if (complaint.hasReplyCount() && complaint.getReplyCount() > 0L) {
				commentCountText.setText("("
						+ complaint.getReplyCount() + ")");
			} else {
				commentCountText.setText("");
			}
			commentLayout.setOnClickListener(new CommentClickListener(this));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (canRefresh) {
			canRefresh = false;
			handler.postDelayed(new RefreshCooldownRunnable(this), 30000L);
			loadingMore = false;
			pageIndex = 0;
			loadReplies();
		} else {
			handler.postDelayed(new RefreshCompleteRunnable(this), 0L);
			showToast("\u4f11\u606f\u4f1a\u5427!!");
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMore = true;
		pageIndex++;
		loadReplies();
	}

	/**
	 * Sends whatever pageSize and pageIndex hold right now, so callers set them first. Without a
	 * complaint there are no replies to load, and a pull just ends.
	 */
	private void loadReplies() {
		if (complaint == null) {
			handler.post(new RefreshCompleteRunnable(this));
			return;
		}
		com.v.zy.mobile.AppContext.getApiClient().getComplaintReplies("h",
						complaint.getId(),
						pageSize,
						pageIndex,
						new LoadRepliesCallback(this, this));
	}
}
