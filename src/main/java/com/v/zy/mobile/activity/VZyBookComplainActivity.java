/*
 * Lists complaints about one book in a pull-to-refresh list and lets a logged-in user post a new
 * one. initView reads the book id, wires a ComplaintAdapter over complaints' value list and
 * requests the first page. A pull-down resets page to 0 and a pull-up advances it, and each load
 * sends the viewer's id, or 0 for a guest. Tapping a row opens VZyBookComplainDetailActivity with
 * that complaint. Events 9061, 9062 and 9063 raised elsewhere copy report, praise and reply-count
 * changes into the matching entry here.
 */
package com.v.zy.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.adapter.ComplaintAdapter;
import com.v.zy.mobile.util.SensitivewordFilter;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsList;
import com.v.zy.model.VZyBookComplaintsPraise;
import com.v.zy.model.VZyBookComplaintsPraiseList;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 书的吐槽界面
 * 
 */
@VLayoutTag(initParent = true, value = R.layout.activity_complain_layout)
@VNotificationTag({ "9061", "9062", "9063" })
public class VZyBookComplainActivity extends VZyTitle2Activity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		org.vwork.mobile.ui.listener.ViewClickListener, org.vwork.mobile.ui.listener.NotificationListener {

	/**
	 * 书ID
	 */
	public static final VParamKey BOOK_KEY = new VParamKey(null);

	/**
	 * 书的ID
	 */
	private long bookId;
	
	/**
	 * 吐槽
	 */
	@VViewTag(R.id.btn_commit)
	private Button commitButton;

	// Input box for a new complaint; its trimmed text must have at least 4 characters.
	@VViewTag(R.id.edit_advice)
	EditText complainEdit;

	/**
	 * 吐槽列表
	 */
	@VViewTag(R.id.pull_list)
	PullToRefreshListView complainList;

	// Draws complaints' value list and is also handed the inner list view.
	ComplaintAdapter complainAdapter;

	// Created in initView and shared with the adapter by its value list, so changing it and then
	// calling notifyDataSetChanged updates the rows.
	VZyBookComplaintsList complaints;

	/**
	 * 没有吐槽
	 */
	@VViewTag(R.id.uncomplain_bg)
	LinearLayout emptyLayout;

	/**
	 * 是否可以提交
	 */
	boolean canSubmit = true;
	Handler handler = new Handler();

	// Rows per page; page is zero-based, and loadingMore records whether the last pull was upward.
	private int pageSize = 20;
	int page = 0;
	boolean loadingMore = false;
	
	@Override
	protected void initView() {
		super.initView();
		setTitleText(getResources().getString(R.string.title_complain));
		// Both views start hidden before the first load.
		complainList.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		// Unboxed from BOOK_KEY, so callers must pass a Long.
		bookId = (Long) getParam(BOOK_KEY);
		complaints = new VZyBookComplaintsList();

		complainAdapter = new ComplaintAdapter(this);
		complainAdapter.setItems(complaints.getValues());
		complainAdapter.setListView(complainList.getRefreshableView());
		complainList.setMode(PullToRefreshBase.Mode.BOTH);
		complainList.setAdapter(complainAdapter);
		complainList.setOnRefreshListener(this);
		complainList.setOnItemClickListener(this);

		loadComplaints();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新
		loadingMore = false;
		page = 0;
		loadComplaints();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载更多
		loadingMore = true;
		page++;
		loadComplaints();
	}

	private void loadComplaints() {
		// A guest is sent user id 0.
		AppContext.getApiClient().loadBookComplaints("h", 
				bookId,
				pageSize, page, 
				AppContext.isLoggedIn() ? AppContext.getCurrentUser().getId() : 0L, 
				new ComplaintLoadCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == commitButton) {
			MobclickAgent.onEvent(getContext(), "submit_complain");

			// 提交吐槽
			submitComplaint();
		}
	}

	/**
	 * 提交吐槽
	 */
	private void submitComplaint() {
		if (AppContext.isLoggedIn()) {

			if (canSubmit) {

				// Trimmed first, so "  abc " becomes "abc", which has 3 characters and is refused
				// below.
				String content = complainEdit.getText().toString().trim();
				if (content.equals("")) {
					showToast("请先输入意见!");
					return;
				}
				if (content.length() < 4) {
					showToast("多写几个字吧!");
					return;
				}

				sendComplaint(content);
			} else {
				showToast("休息会吧，稍等一会再发");
			}
		} else {
			openActivity(VZyOtherLoginActivity.class);
		}

	}

	/**
	 * 发送吐槽
	 * 
	 * @param content 吐槽内容
	 */
	private void sendComplaint(String content) {
		// Text with a sensitive word is dropped without a toast, and canSubmit stays true.
		if (!SensitivewordFilter.getInstance().containsSensitiveWord(content, 1)) {
			VZyBookComplaints complaint = new VZyBookComplaints();
			complaint.setUserId(AppContext.getCurrentUser().getId());
			complaint.setMessage(content);
			complaint.setBookId(bookId);
			// A user without a portrait is sent an empty string.
			complaint.setHeadPortrait(AppContext.getCurrentUser().hasHeadPortrait() ? AppContext
					.getCurrentUser().getHeadPortrait() : "");
			complaint.setUserName(AppContext.getCurrentUser().getNickname());

			// Starts with an empty praise list rather than none.
			complaint.setPraiseList(new VZyBookComplaintsPraiseList());
			// Cleared before sending, so repeated taps get the wait toast.
			canSubmit = false;
			AppContext.getApiClient().submitBookComplaint("h", complaint, new ComplaintSubmitCallback(this, this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(getContext(), "enter_complain_detail");

		// The refreshable list counts one leading row before the data, so tap position 1 maps to
		// complaints index 0.
		startActivity(createIntent(VZyBookComplainDetailActivity.class,
				createParams(VZyBookComplainDetailActivity.COMPLAIN_PARAM,
						complaints.get(position - 1))));
	}
	
	@Override
	public void onNotification(String type,
			Object data) {
		// 吐槽在别处变化后，更新本列表中对应的吐槽
		VZyBookComplaints complain = (VZyBookComplaints)data;
		if (complain != null && complaints.getValues().contains(complain)) {
			if (type.equals("9062")) {
				// 点赞
				VZyBookComplaintsPraise praise = new VZyBookComplaintsPraise();
				praise.setUserName(AppContext.getCurrentUser().getNickname());
				complaints.get(complaints.getValues().indexOf(complain)).getPraiseList()
						.getValues().add(0, praise);
				
				complaints.get(complaints.getValues().indexOf(complain)).setIsPraise(complain.getIsPraise());
				
			} else if (type.equals("9061")) {
				// 举报
				complaints.get(complaints.getValues().indexOf(complain)).setReport(complain.getReport());
			} else if (type.equals("9063")) {
				// 更新回复数
				complaints.get(complaints.getValues().indexOf(complain)).setReplyCount(complain.hasReplyCount() ? complain.getReplyCount() : 0L);
			}
			
			// Runs after any of the three types, and also for an unknown type whose entry matched.
			complainAdapter.notifyDataSetChanged();

		}

	}
}
