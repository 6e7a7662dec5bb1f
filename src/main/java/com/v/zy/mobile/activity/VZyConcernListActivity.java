/*
 * Lists the textbooks the user follows, newest follow first, and opens the practice page for a
 * tapped book. initData copies the books out of AppContext's concern map and sorts them with
 * ConcernTimeComparator. That same list backs getItemCount, ConcernItemHolder.bind and
 * getCoverUrl. When notification 9026 arrives, the list is rebuilt and resorted in place, and a
 * NotifyRefreshThread is started with this activity. initViews sets the empty-state texts and
 * hides the list if there are no books.
 */
package com.v.zy.mobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.vwork.mobile.ui.AVVirtualActivity;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.VListListener;
import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParams;

/**
 * Subscribes this screen to notification 9026, which onNotification handles.
 */
@VNotificationTag("9026")
@VLayoutTag(R.layout.list_job_set)
public class VZyConcernListActivity extends AVVirtualActivity implements
		VAdapterListener, VListListener, NotificationListener {
	
	@VViewTag(R.id.list)
	ListView concernList;// 关注列表
	@VViewTag(R.id.btn_search)
	private LinearLayout searchButton;// 搜索教材答案
	@VViewTag(R.id.txt_first)
	private TextView emptyText;//无关注记录时提示
	@VViewTag(R.id.txt_second)
	private TextView hintText;//无关注记录时提示
	
	private ArrayList<VZyBook> books;
	/**
	 * Kept in a field so onNotification resorts in the same order initData used.
	 */
	private Comparator comparator;
	Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppContext.useDefaultDialogStyle)
			handleInvalidState();
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData() {
		super.initData();
		
		books = new ArrayList<VZyBook>();
		// Map values come in no particular order, so the sort that follows fixes the display
		// order.
		books.addAll(AppContext.getConcernBookMap().values());
		
		comparator = new ConcernTimeComparator();
		Collections.sort(books, comparator);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		emptyText.setText("目前没有关注教材");
		
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
				"你可以通过上方的“搜索教材答案”");
		// Characters 9 to 14 (end index 15 is exclusive) are the six characters inside the quotes,
		// so only the button name is coloured and the quote marks are not.
		stringBuilder.setSpan(new ForegroundColorSpan(
				Color.parseColor("#0576F6")), 9, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintText.setText(stringBuilder);
		
		concernList.setOnScrollListener(new ConcernScrollListener(
				this));
		
		updateListVisibility();
	}
	
	// 判断是否有关注的教材记录来切换视图
	final void updateListVisibility() {
		// Only called from initViews here, so the visibility reflects the book count at setup.
		if(books.size()==0){
			concernList.setVisibility(View.GONE);
		}else{
			concernList.setVisibility(View.VISIBLE);
		}
	}
	
	@VLayoutTag(R.layout.concern_item)
	public class ConcernItemHolder extends VAdapterItem implements
			VItemClickListener {
		@VViewTag(R.id.txt_name)
		private TextView nameText;// 教材名称
		@VViewTag(R.id.img_head)
		private ImageView coverImage;// 封面
		@VViewTag(R.id.txt_grade)
		private TextView gradeText; // 年级
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;//学科
		@VViewTag(R.id.txt_press)
		private TextView pressText;//出版社
		
		@Override
		public void bind(int relatPosition) {
			// Grade and subject names come from linear scans of the AppContext lists. When several
			// ids match, the last match wins; with no match, the text is left as it was.
			nameText.setText(books.get(relatPosition).getName());
			//年级
			for(VZyGrade grade:AppContext.getGradeList()){
				if(grade.getId()==books.get(relatPosition).getGradeId()){
					gradeText.setText(grade.getName());
				}
			}
			//学科
			for(VZySubject subject:AppContext.getSubjectList()){
				if(subject.getId()==books.get(relatPosition).getSubjectId()){
					subjectText.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.setSubjectColor(books.get(relatPosition)
					.getSubjectId(), subjectText);
			//出版社
			pressText.setText(((VZyVolumes) AppContext.getVolumesMap()
					.get(books.get(relatPosition).getVolumesId())).getName());
			//封面
			String imgUrl = getCoverUrl(relatPosition);// 图片链接地址
			if (imgUrl != null) {
				MyBitmapUtils.display(getContext(),
						coverImage, imgUrl, R.drawable.img_answer, R.drawable.img_answer);
			} else {
				coverImage.setImageResource(R.drawable.img_answer);
			}
		}
		@Override
		public void onItemClick(int relatPosition, View v) {
			VZyBook book = books.get(relatPosition);
			
			// The tapped book itself is passed to the practice page under BOOK_PARAM.
			VParams params = VZyConcernListActivity.this.createParams(
					VZyPracticePageActivity.BOOK_PARAM,book);
			VZyConcernListActivity.this.startActivity(VZyConcernListActivity.this.createIntent(VZyPracticePageActivity.class,
					params));
		}
		
	}

	public class ConcernTimeComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			VZyBook lBook = (VZyBook) lhs;
			VZyBook rBook = (VZyBook) rhs;

			// Comparing right against left reverses the natural order, so later concern times sort
			// first.
			return rBook.getConcernTime().compareTo(lBook.getConcernTime());
		}

	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		// Each row gets a fresh holder; the list later calls bind with the row's position.
		return new ConcernItemHolder();
	}
	
	@Override
	public int getItemCount(View parentPage) {
		return books.size();
	}
	@Override
	public void onNotification(String param, Object data) {
		// Clearing before addAll makes the list mirror the map again without duplicates.
		if(param.equals("9026")){
			books.clear();
			books.addAll(AppContext.getConcernBookMap().values());
			Collections.sort(books, comparator);

			// 刷新数据
			new NotifyRefreshThread(this).start();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == searchButton){
			startActivity(new Intent(getActivity(), VZySearchKeywordActivity.class));
		}
	}
	
	private String getCoverUrl(int position) {
		VZyBook itemBook = books.get(position);
		// The URL is the base address plus the stored photo name. The thumbnail is preferred over
		// the full cover.
		if (itemBook.hasCoverPhotoThumbnail()) {
			return AppContext.bookPhotoThumbUrl
					+ itemBook.getCoverPhotoThumbnail();
		} else if (itemBook.hasCoverPhoto()) {
			return AppContext.bookPhotoUrl
					+ itemBook.getCoverPhoto();
		} else {
			return null;
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Uses reflection to null the support Fragment's private child-manager field after
			// detaching, so the manager tied to the old host is no longer held. If the field is
			// absent or cannot be accessed, control goes to handleInvalidState instead.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			handleInvalidState();
		} catch (IllegalAccessException e) {
			handleInvalidState();
		}

	}
}
