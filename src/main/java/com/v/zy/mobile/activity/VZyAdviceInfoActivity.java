/*
 * Shows one advice entry in a list header above its paged replies, and lets a logged-in user
 * reply, like or dislike it, and collect or uncollect it. readParams takes the advice and its list
 * position. initView then sets up the adapter over replyItems, picks the user id, requests the
 * detail page and fills the inflated header through bindHeader and showAdvice. Each server call
 * hands this activity to a callback object. Package-visible fields such as page, loadingMore,
 * praiseState, praiseCount, collected and canSubmit are the state those callbacks and the redraw
 * methods share. A pull-down resets page to 0 and a pull-up advances it, and pull-down is
 * throttled through canRefresh.
 */
package com.v.zy.mobile.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.adapter.AdviceAdapter;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceCollection;
import com.v.zy.model.VZyAdviceList;
import com.v.zy.model.VZyAdvicePraise;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 意见反馈
 * 
 */
@VLayoutTag(value = R.layout.advice_info, initParent = true)
public class VZyAdviceInfoActivity extends VZyTitle2Activity implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Rows requested per page by both loadAdviceDetail and loadReplies.
	 */
	private int pageSize = 20;
	
	/**
	 * Key for the advice to show; readParams casts its value to VZyAdvice, so callers must pass
	 * one.
	 */
	public static final VParamKey ADVICE_PARAM = new VParamKey(null);
	/**
	 * The advice on screen. Its id goes with every load, reply, praise and collection request, and
	 * the object itself is the payload of the 9058 and 9059 events.
	 */
	VZyAdvice advice;
	
	/**
	 * Key for the row position of the advice. -1 turns off the notifications in notifyCollectionChanged
	 * and notifyAdviceUpdated.
	 */
	public static final VParamKey POSITION_PARAM = new VParamKey(null);
	/**
	 * Read in readParams through an Integer unboxing, so callers must always pass POSITION_PARAM.
	 */
	private int position;
	@VViewTag(R.id.list_advice)
	PullToRefreshListView refreshListView;

	/**
	 * Draws the rows below the header from replyItems' value list.
	 */
	AdviceAdapter adapter;

	/**
	 * Zero-based page index shared by loadAdviceDetail and loadReplies. Pull-down resets it to 0 and
	 * pull-up advances it.
	 */
	int page = 0;

	private boolean loading = false;

	/**
	 * Cleared as a reply is sent; while it is false, the commit button only shows a wait toast.
	 */
	boolean canSubmit = true;

	/**
	 * Cleared by a pull-down, which at the same time posts a RefreshDelayTask 30 seconds ahead;
	 * pulls in between are refused with a toast.
	 */
	boolean canRefresh = true;

	/**
	 * The adapter is given this object's value list at startup, so the rows come from here.
	 */
	VZyAdviceList replyItems = new VZyAdviceList();

	/**
	 * True after a pull-up and false after a pull-down, recording which kind of load was started
	 * last.
	 */
	boolean loadingMore = false;

	@VViewTag(R.id.edit_advice)
	EditText editAdvice;

	@VViewTag(R.id.btn_commit)
	private Button commitButton;

	private TextView userNameText;
	private TextView timeText;
	private TextView adviceText;
	private TextView replyText;
	private TextView replyTimeText;
	private ImageView headImage;
	TextView countText;
	
	/**
	 * Header click targets for like, dislike and collect; onClick compares the clicked view
	 * against these same fields.
	 */
	private LinearLayout praiseLayout;
	private LinearLayout praiseNoLayout;
	private LinearLayout collectionLayout;
	
	private TextView collectionText;
	private TextView praiseOkText;
	private TextView praiseNoText;
	

	/**
	 * 0：都没有，1：赞了，2：踩了
	 */
	int praiseState = 0;
	
	@Override
	protected void readParams() {
		super.readParams();
		advice = (VZyAdvice) getParam(ADVICE_PARAM);
		position = (Integer) getParam(POSITION_PARAM);
	}
	
	@Override
	protected void initView() {
		super.initView();
		// The adapter is set on the list before the header is added, and both end up in the same
		// list view.
		adapter = new AdviceAdapter(this);
		adapter.setItems(replyItems.getValues());
		refreshListView.setAdapter(adapter);
		
		// userId must be set before loadAdviceDetail runs, because that call sends it; a guest is
		// sent -1.
		if (AppContext.isLoggedIn()) {
			userId = AppContext.getCurrentUser().getId();
		} else {
			userId = -1;
		}
		
		loadAdviceDetail();
		setTitleText("意见反馈");

		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(this);

		View view = View.inflate(this,
				R.layout.advice_info_fragment_item, null);
		// bindHeader must come before showAdvice, which writes into the views it looks up;
		// reversing the two would use fields that are still null.
		bindHeader(view);
		
		showAdvice(advice);
		
		// The header is added after it is filled, so it shows the passed-in advice at once while
		// the detail request is pending.
		refreshListView.getRefreshableView().addHeaderView(view);
	}

	/**
	 * Looks up each header view once and keeps it in a field, so that showAdvice,
	 * refreshPraiseButtons and refreshCollectionButton can redraw later; it also attaches the
	 * three click listeners.
	 */
	private void bindHeader(View view) {
		userNameText = (TextView) view.findViewById(R.id.txt_user_name);
		timeText = (TextView) view.findViewById(R.id.txt_time);
		adviceText = (TextView) view.findViewById(R.id.txt_advice);
		replyText = (TextView) view.findViewById(R.id.txt_reply);
		replyTimeText = (TextView) view.findViewById(R.id.txt_reply_time);
		countText = (TextView) view.findViewById(R.id.count_tv);
		headImage = (ImageView) view.findViewById(R.id.img_head);
		
		collectionText = (TextView)view.findViewById(R.id.collection_tv);
		praiseOkText = (TextView)view.findViewById(R.id.praise_ok_tv);
		praiseNoText = (TextView)view.findViewById(R.id.praise_no_tv);
		
		praiseLayout = (LinearLayout)view.findViewById(R.id.praise_ll);
		praiseNoLayout = (LinearLayout)view.findViewById(R.id.praise_no_ll);
		collectionLayout = (LinearLayout) view.findViewById(R.id.collection_ll);
		
		praiseLayout.setOnClickListener(new PraiseClickListener(this));
		praiseNoLayout.setOnClickListener(new PraiseNoClickListener(this));

		collectionLayout.setOnClickListener(new CollectionClickListener(this));
	}
	
	/**
	 * -1 stands for "not logged in" in loadAdviceDetail.
	 */
	private long userId = -1;
	
	/**
	 * Sends pageSize, page, the advice id and userId, and passes the result to an
	 * AdviceLoadCallback built with this activity.
	 */
	private void loadAdviceDetail() {
		AppContext.getApiClient().loadAdviceDetail(pageSize, page, advice.getId(), userId, "h",
				new AdviceLoadCallback(this, this));
	}
	
	/**
	 * Like and dislike totals drawn by refreshPraiseButtons.
	 */
	long praiseCount = 0l;
	long noPraiseCount = 0l;
	
	@SuppressWarnings("deprecation")
	final void refreshPraiseButtons() {
		if (praiseCount <= 0) {
			praiseOkText.setText("赞一下");
		} else {
			praiseOkText.setText(praiseCount + "");
		}
		if (noPraiseCount <= 0) {
			praiseNoText.setText("踩一下");
		} else {
			praiseNoText.setText(noPraiseCount + "");
		}
		
		
		// State 1 highlights like and resets dislike, state 2 does the opposite, and state 0
		// resets both. Any other value changes only the texts set above.
		switch (praiseState) {
		case 0:
			Drawable noDrawable  = getResources()
					.getDrawable(R.drawable.praise_no_ic);
			praiseNoText.setCompoundDrawablesWithIntrinsicBounds(noDrawable, null, null, null);
			praiseNoLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			Drawable okDrawable  = getResources()
					.getDrawable(R.drawable.praise_ic);
			praiseOkText.setCompoundDrawablesWithIntrinsicBounds(okDrawable, null, null, null);
			praiseLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			praiseOkText.setTextColor(getResources().getColor(R.color.text_color_6));
			praiseNoText.setTextColor(getResources().getColor(R.color.text_color_6));
			
			break;
		case 1:
			Drawable okDrawable2  = getResources()
					.getDrawable(R.drawable.praise_clicked_ic);
			praiseOkText.setCompoundDrawablesWithIntrinsicBounds(okDrawable2, null, null, null);
			praiseLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
			
			praiseOkText.setTextColor(getResources().getColor(R.color.red_color));
			
			Drawable noDrawable2  = getResources()
					.getDrawable(R.drawable.praise_no_ic);
			praiseNoText.setCompoundDrawablesWithIntrinsicBounds(noDrawable2, null, null, null);
			praiseNoLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			praiseNoText.setTextColor(getResources().getColor(R.color.text_color_6));
			
			break;
		case 2:
			Drawable noDrawable3  = getResources()
					.getDrawable(R.drawable.praise_clicked_no_ic);
			praiseNoText.setCompoundDrawablesWithIntrinsicBounds(noDrawable3, null, null, null);
			praiseNoLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
			
			praiseNoText.setTextColor(getResources().getColor(R.color.red_color));
			
			Drawable okDrawable3  = getResources()
					.getDrawable(R.drawable.praise_ic);
			praiseOkText.setCompoundDrawablesWithIntrinsicBounds(okDrawable3, null, null, null);
			praiseLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);

			praiseOkText.setTextColor(getResources().getColor(R.color.text_color_6));
			break;

		default:
			break;
		}
		
		
	}
	
	@SuppressWarnings("deprecation")
	final void refreshCollectionButton() {
		if (collected) {
			collectionText.setText("已收藏");
			Drawable drawable = getResources()
					.getDrawable(R.drawable.collection_clicked_ic);
			collectionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			
			collectionLayout.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
			
			collectionText.setTextColor(getResources().getColor(R.color.red_color));
			
		} else {
			collectionText.setText("收藏");
			Drawable drawable = getResources()
					.getDrawable(R.drawable.collection_ic);
			collectionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			
			collectionLayout.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			collectionText.setTextColor(getResources().getColor(R.color.text_color_6));
		}
	}

	/**
	 * Used by both pull directions; the current page decides whether this fetches the first page
	 * or a later one.
	 */
	private void loadReplies() {
		// Shares page and pageSize with loadAdviceDetail but sends no user id.
		AppContext.getApiClient().loadAdviceReplies(pageSize, page, advice.getId(), "h", new ReplyLoadCallback(this, this));
	}

	/**
	 * Fills the header from one advice. initView calls it with the passed-in advice, and it is
	 * public so a caller holding a newer copy can redraw.
	 */
	public void showAdvice(VZyAdvice advice) {

		// A missing user name shows "未注册用户" instead.
		if (advice.hasUserName()) {
			userNameText.setText(advice.getUserName());
		} else {
			userNameText.setText("未注册用户");
		}

		timeText.setText(advice.getTime());
		adviceText.setText(advice.getAdvice());

		replyText.setText("作业小互回复：" + advice.getReply());
		replyTimeText.setText(advice.getReplyTime());

		// A missing count shows "0" instead of a blank.
		countText
				.setText(advice.hasCountNumber() ? advice.getCountNumber() + ""
						: 0 + "");

		// 设置用户头像
		if (advice.hasHeadPortrait()) {
			// The URL is headPhotoUrl followed by the portrait name. Without a portrait the image
			// view is not touched here.
			MyBitmapUtils.display(getContext(), headImage,
					AppContext.headPhotoUrl + advice.getHeadPortrait(),
					R.drawable.img_persion_info_head,
					R.drawable.img_persion_info_head);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == commitButton) {
			// Every action in this method needs a logged-in user. Otherwise the branch hands
			// VZyOtherLoginActivity to openActivity and sends nothing.
			if (AppContext.isLoggedIn()) {
				if (canSubmit) {
					String content = editAdvice.getText().toString().trim();
					// Checked on the trimmed text, so input of only spaces counts as empty.
					if (content.equals("")) {
						showToast("请先输入意见!");
						return;
					}
					// At least four characters after trimming are needed; "好的好" has 3 and is
					// refused.
					if (content.length() < 4) {
						showToast("多写几个字吧!");
						return;
					}

					// Text with a sensitive word is dropped without a toast, and canSubmit stays
					// true.
					if (!SensitivewordFilter.getInstance().containsSensitiveWord(content, 1)) {
						VZyAdvice adv = new VZyAdvice();
						adv.setAdvice(content);
						if (AppContext.isLoggedIn()) {
							adv.setUid(AppContext.getCurrentUser().getId());
						}
						// The reply object carries the id of the advice being shown.
						adv.setId(advice.getId());
						// Cleared before the request, so a quick second tap gets the wait toast
						// instead of sending the reply again.
						canSubmit = false;
						AppContext.getApiClient().submitAdviceReply("h",adv,
								new AdviceSubmitCallback(this, this));
					}
				} else {
					showToast("休息会吧，稍等一会再发");
				}
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == praiseLayout) {
			if (AppContext.isLoggedIn()) {
				// A tap on the vote already given sends nothing, while a switch from dislike to
				// like sends type 1.
				if (praiseState != 1) {
					sendPraise(1);
				}
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == praiseNoLayout) {
			if (AppContext.isLoggedIn()) {
				if (praiseState != 2) {
					sendPraise(2);
				}
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == collectionLayout) {
			if (AppContext.isLoggedIn()) {
				// Works as a toggle: the current collected value decides whether this tap removes
				// or adds.
				if (collected) {
					removeCollection();
				} else {
					addCollection();
				}
			} else {
				openActivity(VZyOtherLoginActivity.class);
			}
		}
	}
	
	/**
	 * type 1 is a like and 2 a dislike, matching praiseState. The type is also handed to
	 * PraiseCallback along with the request.
	 */
	private void sendPraise(int type) {
		VZyAdvicePraise praise = new VZyAdvicePraise();
		praise.setType(type);
		praise.setUserId(AppContext.getCurrentUser().getId());
		praise.setAdviceId(advice.getId());
		AppContext.getApiClient().praiseAdvice("h", praise, new PraiseCallback(this, this, type));
	}

	/**
	 * Created on the activity's thread, so tasks posted to it run on that thread.
	 */
	Handler handler = new Handler();

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (canRefresh) {
			canRefresh = false;

			// 30 * 1000 = 30000 ms before RefreshDelayTask runs.
			handler.postDelayed(new RefreshDelayTask(this), 30 * 1000);

			loadingMore = false;
			// A pull-down always restarts from the first page.
			page = 0;
			loadReplies();
		} else {
			// When throttled, EnableRefreshTask is posted with no delay and nothing is loaded.
			handler.postDelayed(new EnableRefreshTask(this), 0);
			showToast("休息会吧!!");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		loadingMore = true;
		// Pull-up has no throttle; from page 0, one pull asks for page 1, the second block of 20
		// rows.
		page++;
		loadReplies();
	}
	
	/**
	 * Whether the current user has collected this advice. It is read by onClick and
	 * refreshCollectionButton and sent in the 9058 event.
	 */
	boolean collected = false;
	
	/**
	 * Builds the record from the advice id and the current user id. A user must be logged in,
	 * since getCurrentUser is dereferenced.
	 */
	final void addCollection() {
		VZyAdviceCollection collection = new VZyAdviceCollection();
		collection.setAdviceId(advice.getId());
		collection.setUserId(AppContext.getCurrentUser().getId());
		AppContext.getApiClient().addAdviceCollection("h", collection, new CollectionCallback(this, this));
	}
	
	/**
	 * 发出通知，带上当前意见、收藏状态和位置
	 */
	final void notifyCollectionChanged() {
		// -1 means no row position was given, so no event is posted.
		if (position != -1) {
			Bundle data = new Bundle();
			data.putSerializable("advice", advice);
			data.putBoolean("isCollection", collected);
			data.putInt("position", position);
			// Event 9058 carries the keys advice, isCollection and position.
			postEvent("9058", data);
		}
	}

	final void notifyAdviceUpdated() {
		// Same -1 guard as notifyCollectionChanged. Here only the advice itself is sent, under "9059".
		if (position != -1) {
			postEvent("9059", advice);
		}
	}

	/**
	 * Builds the same record as addCollection but sends it to the remove call with a
	 * CancelCollectionCallback.
	 */
	final void removeCollection() {
		VZyAdviceCollection collection = new VZyAdviceCollection();
		collection.setAdviceId(advice.getId());
		collection.setUserId(AppContext.getCurrentUser().getId());
		AppContext.getApiClient().removeAdviceCollection("h",collection, new CancelCollectionCallback(this, this));
	}

}
