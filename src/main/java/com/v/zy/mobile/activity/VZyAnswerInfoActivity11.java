/*
 * Test screen for a ZoomListView. It shows 20 rows of one fixed image layout and scrolls toward
 * row 5 at start. Its buttons force portrait or landscape orientation or reveal the operation
 * layer, and LogUtils logs creation and each row build.
 */
package com.v.zy.mobile.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.view.ZoomListView;

public class VZyAnswerInfoActivity11 extends Activity implements View.OnClickListener {
	
	/**
	 * 中间操作按钮层
	 */
	private LinearLayout operationLayer;

	private ZoomListView zoomListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_info);
		
		Button button = (Button) findViewById(R.id.btn_c_1);
		button.setOnClickListener(this);
		
		button = (Button) findViewById(R.id.btn_c_2);
		button.setOnClickListener(this);
		
		button = (Button) findViewById(R.id.error_bt);
		button.setOnClickListener(this);
		
		operationLayer = (LinearLayout) findViewById(R.id.layout_opration_layer_ll);
		
		LogUtils.e("onCreate-----------------------");
		
		zoomListView = (ZoomListView) findViewById(R.id.zoomListView);
		zoomListView.setAdapter(new ImageAdapter());
		
		// Scrolls smoothly toward row 5 of the 20 right after the adapter is set.
		zoomListView.smoothScrollToPosition(5);
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		
		// Returns only the base class value, so nothing of this screen's own is kept across the
		// change.
		return super.onRetainNonConfigurationInstance();
		
	}

	/**
	 * Fixed data: 20 rows, each item an empty string, and each id equal to its position.
	 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 20;
		}

		@Override
		public Object getItem(int position) {
			return "";
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView, so each position is logged
			// as it is built.
			View v = View.inflate(VZyAnswerInfoActivity11.this,
					R.layout.layout_image_1, null);
			
			LogUtils.e("getView----------------------------------------------------" + position);
			
			return v;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.error_bt:
			// The layer is made visible, and no branch here hides it again.
			operationLayer.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_c_1:
			// Locks portrait; btn_c_2 below locks landscape instead.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case R.id.btn_c_2:
			LogUtils.e("------------------------------------");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;

		default:
			break;
		}
	}

}
