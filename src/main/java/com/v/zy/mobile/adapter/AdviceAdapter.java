package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.util.MyBitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.vwork.model.VObjectModel;

/** The replies under an advice: the writer's head image and name, the text and the time. */
public class AdviceAdapter extends BaseAdapter {

	private final Context context;
	private final int layout;
	private final String textKey;
	private List<?> items = new ArrayList<Object>();

	public AdviceAdapter(Context context) {
		this(context, R.layout.advice_fragment_item, "advice");
	}

	/** Rows of the layout, with the item's value under textKey as the text. */
	protected AdviceAdapter(Context context, int layout, String textKey) {
		this.context = context;
		this.layout = layout;
		this.textKey = textKey;
	}

	/** The list is shown as it is, and as it changes when notifyDataSetChanged is called. */
	public void setItems(List<?> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		VObjectModel item = (VObjectModel) items.get(position);
		((TextView) row.findViewById(R.id.txt_name)).setText(item.getString("userName"));
		((TextView) row.findViewById(R.id.txt_time)).setText(item.getString("time"));
		((TextView) row.findViewById(R.id.txt_advice)).setText(item.getString(textKey));
		ImageView head = (ImageView) row.findViewById(R.id.img_head);
		if (item.has("headPortrait") && item.getString("headPortrait").length() > 0) {
			MyBitmapUtils.display(context, head, AppContext.headPhotoUrl + item.getString("headPortrait"),
					R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);
		} else {
			head.setTag(null);
			head.setImageResource(R.drawable.img_persion_info_head);
		}
		bind(row, position, item);
		return row;
	}

	/** Binds what a subclass's rows show beyond the writer, the text and the time. */
	protected void bind(View row, int position, VObjectModel item) {
	}
}
