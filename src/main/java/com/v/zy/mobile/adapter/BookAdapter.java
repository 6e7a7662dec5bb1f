/*
 * Draws each item as a VZyBook row and reuses the row view when one is given. On every bind, grade
 * and subject names are looked up by id in AppContext's lists, and VZySubjectColorUtil colours the
 * subject. setItems only stores the list, so the caller must call notifyDataSetChanged to redraw.
 */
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
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;

import java.util.List;

/** Rows of books (layout book_item_full): cover (thumbnail first), name, grade, subject and follower count. */
public class BookAdapter extends BaseAdapter {

	final Context context;
	/**
	 * The list may be null until setItems runs, and getCount treats null as empty. Subclasses read
	 * it directly with their own casts.
	 */
	List items;

	public BookAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is not copied and no redraw is triggered.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
			row = LayoutInflater.from(context).inflate(R.layout.book_item_full, parent, false);
		}
		VZyBook book = (VZyBook) items.get(position);
		ImageView cover = (ImageView) row.findViewById(R.id.img_head);
		// The thumbnail is preferred over the full cover. The placeholder shows while loading, on
		// error, and by itself when neither picture is set.
		if (book.hasCoverPhotoThumbnail()) {
			MyBitmapUtils.display(context, cover, AppContext.bookPhotoThumbUrl + book.getCoverPhotoThumbnail(),
					R.drawable.img_answer, R.drawable.img_answer);
		} else if (book.hasCoverPhoto()) {
			MyBitmapUtils.display(context, cover, AppContext.bookPhotoUrl + book.getCoverPhoto(), R.drawable.img_answer,
					R.drawable.img_answer);
		} else {
			cover.setImageResource(R.drawable.img_answer);
		}
		((TextView) row.findViewById(R.id.txt_book_name)).setText(book.getName());
		TextView grade = (TextView) row.findViewById(R.id.txt_grade);
		// Cleared first because the row may be reused from another book. It stays empty when no
		// grade matches, and because the loop doesn't stop early, the last match wins if ids
		// repeat.
		grade.setText("");
		for (VZyGrade g : AppContext.getGradeList()) {
			if (g.getId() == book.getGradeId()) {
				grade.setText(g.getName());
			}
		}
		TextView subject = (TextView) row.findViewById(R.id.txt_subject);
		// Cleared first for the same reasons as the grade: reused rows and no matching subject.
		subject.setText("");
		for (VZySubject s : AppContext.getSubjectList()) {
			if (s.getId() == book.getSubjectId()) {
				subject.setText(s.getName());
			}
		}
		VZySubjectColorUtil.setSubjectColor(book.getSubjectId(), subject);
		((TextView) row.findViewById(R.id.like_num_tv)).setText(String.valueOf(book.getConcernNum()));
		return row;
	}
}
