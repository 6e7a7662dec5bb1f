/*
 * Lists schools handed in by the caller, each with its name and student count, and reports the
 * tapped school through a chooser listener. All data comes from params read in readParams; nothing
 * is fetched here. Tapping the error layout opens VZyAddSchoolActivity with the same user id,
 * grade and chooser, so that screen can use the same listener.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZySchoolList;
import com.v.zy.other.VZyTitle2Activity;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.VLoadListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.model.VObjectModel;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

@VLayoutTag(value = R.layout.select_school, initParent = true)
@VNotificationTag("9000")
public class VZySelectSchoolActivity extends VZyTitle2Activity implements VAdapterListener, VLoadListener	{

	public static final VParamKey schoolListKey = new VParamKey(null); //type = VZySchoolList
	public static final VParamKey chooserKey = new VParamKey(null); //type = VZyChooseUserSchoolActivity.OnItemSelectedListener
	public static final VParamKey regionKey = new VParamKey(null); //type = String
	
	public static final VParamKey userIdKey = new VParamKey(null); //type = long
	public static final VParamKey gradeKey = new VParamKey(null); //type = int
	
	@VViewTag(R.id.list)
	private ListView schoolListView;	//学校列表
	
	@VViewTag(R.id.lay_error)
	private LinearLayout errorLayout;	//出错况显示的底部显示
	
	private VZySchoolList schools;
	private VZyChooseUserSchoolActivity.OnItemSelectedListener chooser;
	private String region;
	
	private long userId;
	private int grade;

	@Override
	protected void readParams() {
		super.readParams();
		
		schools = (VZySchoolList)getParam(schoolListKey);

		chooser = (VZyChooseUserSchoolActivity.OnItemSelectedListener)getParam(chooserKey);
		
		region = (String)getParam(regionKey);
		
		// userId and grade are unboxed from Long and Integer, so both params must be present; a
		// missing one throws NullPointerException here.
		userId = (Long)(getParam(userIdKey));
		grade = (Integer)(getParam(gradeKey));
	}


	
	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new SchoolItemHolder();
	}

	@Override
	public int getItemCount(View parent) {
		// schools must have been supplied, since the row count is read straight from it.
		return schools.getCount();
	}
	
	@Override
	protected void initView() {
		super.initView();
		
		setTitleText(region);
	
		final BaseAdapter adapter = (BaseAdapter)schoolListView.getAdapter();
		// One data-changed call makes the list show the schools read in readParams.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onNotification(String key, Object data) {
		
		// A 9000 notification, matching the class tag, closes the screen.
		if (key.equals("9000")) {
			this.finish();
		}
		
	}
	
	@Override
	public void onClick(View sender) {
		super.onClick(sender);
		
		// Only the error layout opens the add-school screen, passing on the user id, grade and
		// chooser.
		if (sender == errorLayout) {
			VParams params = createParams(VZyAddSchoolActivity.USER_ID_PARAM, userId);
			params.set(VZyAddSchoolActivity.GRADE_PARAM, grade);
			params.set(VZyAddSchoolActivity.CHOOSER_PARAM, chooser);
			startActivity(createIntent(VZyAddSchoolActivity.class, params));
		}
		
		
	}
	
	
	@VLayoutTag(R.layout.list_item)
	private class SchoolItemHolder extends VAdapterItem implements VItemClickListener {
		
		@VViewTag(R.id.txt_item)
		private TextView nameText;
		
		@VViewTag(R.id.txt_sum)
		private TextView countText;
		
		@Override
		public void bind(int index) {
			nameText.setText(schools.get(index).getName());
			
			countText.setVisibility(View.VISIBLE);//设置子曾可见
			// Example: a school whose getNum() is 12 shows "12位同学" beside its name.
			countText.setText(schools.get(index).getNum() + "位同学");
			
			
		}

		@Override
		public void onItemClick(int index, View sender) {
			// The school is serialized to JSON and read back as a plain VObjectModel. The listener
			// thus gets a generic model with the same fields, along with the row index.
			chooser.onItemSelected(index, (VObjectModel)VJSONSerializeFactory.getInstance().deserialize(VJSONSerializeFactory.getInstance().serialize(schools.get(index)), new VObjectModel()));
		}
	}
	
	
	
	
}
