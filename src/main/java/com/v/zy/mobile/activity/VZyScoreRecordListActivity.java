/*
 * Shows the user's current score and a list of score-change records handed in by the launching
 * screen. readParams takes the record list from the params, initView writes the score total, and
 * the list callbacks (getItemCount, createViewHolder and each holder's bind) read records by
 * position from that same list. getItemCount dereferences recordList, which is only assigned in
 * readParams.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyScoreRecord;
import com.v.zy.model.VZyScoreRecordList;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * 我的积分明细页
 */
@VLayoutTag(R.layout.score_record_list)
public class VZyScoreRecordListActivity extends AVUMActivity implements VAdapterListener, ViewClickListener{
	/**
	 * Param key for the VZyScoreRecordList. readParams casts the value without checking it, so any
	 * other type stored here throws ClassCastException.
	 */
	public static final VParamKey recordListKey = new VParamKey(null);
	@VViewTag(value=R.id.btn_back,clickable=true)private ImageView backButton;
	@VViewTag(R.id.txt_score)private TextView scoreView;
	@VViewTag(R.id.list_score_record)private ListView recordListView;
	private VZyScoreRecordList recordList;
	
	@Override
	protected void readParams() {
		super.readParams();
		// The list shown below comes only from this param, and no request is made from this page.
		recordList = (VZyScoreRecordList)getParam(recordListKey);
	}
	@Override
	protected void initView() {
		super.initView();
		scoreView.setText(getScoreText());
	}
	private String getScoreText(){
		// When logged in, shows the score as a plain number string, for example 120 becomes "120".
		// Otherwise it shows a not-logged-in label.
		return AppContext.isLoggedIn()?AppContext.getCurrentUser().getScore()+"":"没有登录";
	}
	@Override
	public void onClick(View v) {
		if(v == backButton) finish();
	}
	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		// Every row uses the same holder, so position and viewType are ignored.
		return new RecordItemHolder();
	}
	@Override
	public int getItemCount(View list) {
		// One row per record, so an empty list shows no rows.
		return recordList.getCount();
	}
	@VLayoutTag(R.layout.record_item)
	public class RecordItemHolder extends VAdapterItem {

		@VViewTag(R.id.txt_time) private TextView timeView;// 交易时间
		@VViewTag(R.id.txt_intro) private TextView introView;// 交易说明
		@VViewTag(R.id.img_icon) private ImageView iconView;//收入（+）支出（-）

		@Override
		public void bind(int position) {
			// The icon follows the sign of the change. A change of exactly 0 fails the strict
			// greater-than test and gets the minus icon.
			if(isScoreGain(position)){
				iconView.setImageResource(R.drawable.icon_plus);
			}else{
				iconView.setImageResource(R.drawable.icon_minus);
			}
			timeView.setText(recordList.get(position).getTime());
			introView.setText(getChangeText(position));
		}

	}

	/**
	 * True only when the change is strictly positive.
	 */
	protected boolean isScoreGain(int position){
		return recordList.get(position).getScoreChange() > 0;
	}
	//获取积分变化说明
	private String getChangeText(int position) {
		VZyScoreRecord record = recordList.get(position);
		// A change of 5 gives reason + "+5分". A change of -3 uses Math.abs so the sign is not
		// doubled, giving reason + "-3分". A change of 0 gives reason + "-0分".
		if(record.getScoreChange() > 0){
			return record.getReason()+"+"+record.getScoreChange()+"分";
		}else{
			return record.getReason()+"-"+Math.abs(record.getScoreChange())+"分";
		}
	}
	
}
