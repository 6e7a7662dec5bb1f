/*
 * Loads the advice list once in initView, keeps it in advices and draws each row through
 * AdviceItemHolder; createViewHolder and getItemCount serve the list's adapter. Notifications from
 * the detail screen replace entries in advices and then redraw the list.
 */
package com.v.zy.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceList;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * The users' advices (feedback) and the replies to them, from the server. A tap opens the advice's detail, whose
 * changes come back as "9058" (kept or not, at its row) and "9059" (the advice, by its id).
 */
@VLayoutTag(value = R.layout.advice, initParent = true)
@VNotificationTag({ "9058", "9059" })
public class VZyAdviceActivity extends VZyTitle2Activity implements VAdapterListener {
	@VViewTag(R.id.list_advice)
	private ListView adviceList;
	// Starts empty, so getItemCount returns 0 until the reply arrives. The success callback
	// replaces the whole object rather than its values.
	private VZyAdviceList advices = new VZyAdviceList();

	@Override
	protected void initView() {
		super.initView();
		setTitleText("意见反馈");
		AppContext.getApiClient().loadAdvices("h", new RequestCallback(this) {
			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				// Replacing the field and then notifying makes the adapter rebuild every row from
				// the new list.
				advices = resultContext.getModelArg(0, new VZyAdviceList());
				((BaseAdapter) adviceList.getAdapter()).notifyDataSetChanged();
			}
		});
	}

	@VLayoutTag(R.layout.advice_item)
	public class AdviceItemHolder extends VAdapterItem implements VItemClickListener {
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.txt_time)
		private TextView timeText;
		@VViewTag(R.id.txt_advice)
		private TextView adviceText;
		@VViewTag(R.id.txt_reply)
		private TextView replyText;
		@VViewTag(R.id.count_tv)
		private TextView countText;

		/**
		 * Fills the row from the advice at position; the reply count follows the fixed label 回复.
		 */
		@Override
		public void bind(int position) {
			VZyAdvice advice = advices.get(position);
			nameText.setText(advice.getUserName());
			timeText.setText(advice.getTime());
			adviceText.setText(advice.getAdvice());
			replyText.setText(advice.getReply());
			countText.setText("回复 " + advice.getCountNumber());
		}

		@Override
		public void onItemClick(int position, View view) {
			// Passes the advice together with its row position, so a 9058 notification can name
			// the row to replace.
			startActivity(createIntent(VZyAdviceInfoActivity.class, createParams(VZyAdviceInfoActivity.ADVICE_PARAM,
					advices.get(position)).set(VZyAdviceInfoActivity.POSITION_PARAM, position)));
		}
	}

	@Override
	public void onNotification(String name, Object data) {
		if (name.equals("9058")) {
			Bundle bundle = (Bundle) data;
			// For 9058 the bundle carries the row under "position" and the new advice under
			// "advice"; that row is overwritten in place.
			advices.getValues().set(bundle.getInt("position"), (VZyAdvice) bundle.getSerializable("advice"));
		} else {
			// For 9059 every advice with the same id is replaced, so duplicates of one id all
			// update.
			for (int i = 0; i < advices.getCount(); i++) {
				if (advices.get(i).getId() == ((VZyAdvice) data).getId()) {
					advices.getValues().set(i, (VZyAdvice) data);
				}
			}
		}
		((BaseAdapter) adviceList.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new AdviceItemHolder();
	}

	@Override
	public int getItemCount(View list) {
		return advices.getCount();
	}
}
