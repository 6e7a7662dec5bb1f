package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsPraise;

import org.vwork.model.VObjectModel;

/**
 * The complaints about a book: writer, text, time, who praised it, whether the user praised or reported it, and the
 * reply count. A row's comment button opens the complaint as a tap on the row does.
 */
public class ComplaintAdapter extends AdviceAdapter {

	private ListView listView;

	public ComplaintAdapter(Context context) {
		super(context, R.layout.complain_item, "message");
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void bind(final View row, final int position, VObjectModel item) {
		VZyBookComplaints complaint = (VZyBookComplaints) item;
		StringBuilder names = new StringBuilder();
		for (VZyBookComplaintsPraise praise : complaint.getPraiseList()) {
			names.append(names.length() > 0 ? "、" : "").append(praise.getUserName());
		}
		((TextView) row.findViewById(R.id.txt_praise)).setText(names.length() > 0 ? names + "觉得很赞" : "");
		((TextView) row.findViewById(R.id.praise_tv)).setText(complaint.getIsPraise() ? "已赞" : "赞一下");
		((TextView) row.findViewById(R.id.report_btn)).setText(complaint.getReport() ? "已举报" : "举报");
		((TextView) row.findViewById(R.id.comment_count)).setText(complaint.getReplyCount() > 0 ? "("
				+ complaint.getReplyCount() + ")" : "");
		row.findViewById(R.id.reply_tips).setVisibility(View.GONE);
		row.findViewById(R.id.comment_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listView.performItemClick(row, position + listView.getHeaderViewsCount(), position);
			}
		});
	}
}
