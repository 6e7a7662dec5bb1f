/*
 * Shows the downloaded answer books handed in as a VZyBookList parameter, newest application time
 * first, and lets the user select rows and delete them after a confirmation dialog. readParams
 * sorts the list and creates the image loader that finish releases; initView then refreshes the
 * adapter, syncs the delete controls and shows the book count. Delete mode lives in the
 * SwipeListView's touch listener. toggleDeleteMode flips it based on the delete button's label,
 * and refreshDeleteButton copies it into that label, the deleteMode flag and the confirm button.
 * Row checkboxes record positions in selectedPositions, which confirmDelete counts before asking
 * the user.
 */
package com.v.zy.mobile.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;
import com.v.zy.other.VZyTitle2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.uploading_book_task_list, initParent = true)
public class VZyDownloadAnswersActivity extends VZyTitle2Activity implements VAdapterListener{
	@VViewTag(R.id.list_book)
	SwipeListView bookListView;//已下载教材列表
	@VViewTag(R.id.book_size_tv)
	private TextView sizeText;//书本数量提示信息
	@VViewTag(R.id.book_size_ll)
	private LinearLayout sizeLayout;//书本数量提示区域
	@VViewTag(R.id.btn_delete)
	Button deleteButton;//编辑删除按钮
	@VViewTag(R.id.btn_confirm_delete)
	Button confirmDeleteButton;//确认删除
	
	private LoadImageUtil imageLoader;//图片加载工具
	private Handler handler = new Handler();
	
	/**
	 * Replaced in readParams by the list passed in.
	 */
	VZyBookList books = new VZyBookList();//书本列表
	/**
	 * Holds row positions as boxed Integers; refreshDeleteButton clears it.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();//选中删除的教材位置列表
	boolean deleteMode = true;//是否处于删除模式
	/**
	 * Must match the format of the books' applyTime strings, because ApplyTimeComparator parses
	 * them with it.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//申请时间格式

	
	
	public static final VParamKey bookListKey = new VParamKey(null);//书本列表

	@Override
	protected void readParams() {
		super.readParams();
		books = (VZyBookList) getParam(bookListKey);
		ApplyTimeComparator comparator = new ApplyTimeComparator();
		// The sort is done in place on getValues, so adapter positions follow the sorted order.
		Collections.sort(books.getValues(), comparator);
		
		imageLoader = new LoadImageUtil();
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("已下载答案");
		
		((BaseAdapter) bookListView.getAdapter())
				.notifyDataSetChanged();
		refreshDeleteButton();
		updateSizeText();
		
		deleteButton.setVisibility(View.VISIBLE);
		// post queues the runnable on the button's message queue, so it runs after initView
		// returns rather than during it.
		deleteButton.post(new ShowDeleteModeRunnable(this));

		bookListView.setSwipeListViewListener(new SwipeEventListener(
				this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == deleteButton) {//切换删除模式
			toggleDeleteMode();
		} else if (v == confirmDeleteButton) {//确认删除
			confirmDelete();
		}
	}
	
	// 切换删除模式
	final void toggleDeleteMode() {
		
		boolean isOpenMode = false;
		// The button label is the only state read here. A label of "删除" turns choice mode on and
		// becomes "取消"; any other label turns it off and becomes "删除". deleteMode and the confirm
		// button are not touched here.
		if(deleteButton.getText().equals("删除")){
			isOpenMode = true;
		}else{
			isOpenMode = false;
		}
		bookListView.getTouchListener().setChoiceMode(isOpenMode);
		deleteButton.setText(deleteButton.getText().equals("删除") ? "取消"
				: "删除");
	}
	
	// 确认删除
	private void confirmDelete() {
		int selectedCount = selectedPositions.size();
		
		// Both folders sit under the app's external pictures directory and are handed to
		// DeleteConfirmListener together with this activity.
		String standardAnswerPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
				+ "/standard_answer/";
		String userAnswerPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
				+ "/user_answer/";

		// With nothing selected, no dialog appears. With three selected rows, the message names
		// the count 3; "否" has no listener and only closes the dialog.
		if (selectedCount == 0) {
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle("确认")
				.setMessage(
						"你确定要删除这"
								+ selectedCount + "本已下载答案的书吗？")
				.setPositiveButton("是",
						new DeleteConfirmListener(this,
								standardAnswerPath,
								userAnswerPath)).setNegativeButton("否", null).show();
	}
	
	// 更新书本数量提示信息
	final void updateSizeText() {
		// With 4 books the text reads "共找到4本书"; an empty list hides the whole area.
		if (books.getCount() > 0) {
			sizeLayout.setVisibility(View.VISIBLE);
			sizeText.setText("共找到" + books.getCount() + "本书");
		} else {
			sizeLayout.setVisibility(View.GONE);

		}
	}
	
	// 刷新删除按钮
	void refreshDeleteButton() {
		// The touch listener's choice mode is the source of truth; the label, the deleteMode flag
		// and the confirm button follow it.
		boolean inDeleteMode = bookListView.getTouchListener().isChoiceMode();

		deleteButton.setText(inDeleteMode ? "取消" : "删除");
		if (inDeleteMode) {
			deleteMode = true;
			confirmDeleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteMode = false;
			confirmDeleteButton.setVisibility(View.GONE);
		}
		// Clearing on every sync keeps positions chosen in an earlier mode from carrying over.
		selectedPositions.clear();
	}

	@Override
	public VAdapterItem createViewHolder(View list, int position, int viewType) {
		return new DeleteItemHolder();
	}
	
	@VLayoutTag(R.layout.uploading_task_list_delete_item)
	public class DeleteItemHolder extends VAdapterItem implements VItemClickListener{
		@VViewTag(R.id.txt_book_name)
		private TextView bookNameText;// 教材名称
		@VViewTag(R.id.img_head)
		private ImageView coverImage;// 封面
		@VViewTag(R.id.txt_subject)
		private TextView subjectText; // 学科
		@VViewTag(R.id.txt_grade)
		private TextView gradeText; // 年级
		@VViewTag(R.id.txt_press)
		private TextView pressText; // 出版社
		@VViewTag(R.id.check_delete)
		private CheckBox deleteCheck; // 删除选项
		@VViewTag(R.id.bottom_ll)
		private LinearLayout bottomLayout;
		@VViewTag(R.id.two_ll)
		private LinearLayout twoLayout;
		@VViewTag(R.id.update_catalog_ll)
		private LinearLayout updateCatalogLayout;// 目录更新中
		@VViewTag(R.id.upload_ll)
		private LinearLayout uploadLayout;// 正在上传
		@VViewTag(R.id.no_ll)
		private LinearLayout noLayout;
		@VViewTag(R.id.book_itme_ll)
		private LinearLayout itemLayout;//条目布局
		@VViewTag(R.id.like_num_tv)
		private TextView likeNumText;//关注次数
		@Override
		@TargetApi(16)
		public void bind(int relatPosition) {
			VZyBook book = books.get(relatPosition);
			// Rows are recycled, so the background is cleared and the checkbox is re-applied from
			// selectedPositions on every bind.
			itemLayout.setBackgroundDrawable(null);
			bookNameText.setText(book.getName());
			// 封面
			String imgUrl = getCoverUrl(relatPosition);// 图片链接地址
			if (imgUrl != null) {
				MyBitmapUtils.display(getContext(),
						coverImage, imgUrl, R.drawable.img_answer, R.drawable.img_answer);
			} else {
				coverImage.setImageResource(R.drawable.img_answer);
			}
			// 学科
			for (VZySubject subject : AppContext.getSubjectList()) {
				if (subject.getId() == book.getSubjectId()) {
					subjectText.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.setSubjectColor(book.getSubjectId(),
					subjectText);
			
			// 年级
			gradeText.setText(getGradeName(relatPosition));
			// 出版社
			pressText.setText(((VZyVolumes) AppContext.getVolumesMap()
					.get(book.getVolumesId())).getName());
			

			// The five status areas are hidden for every downloaded book, so recycled rows never
			// show them.
			bottomLayout.setVisibility(View.GONE);
			twoLayout.setVisibility(View.GONE);
			uploadLayout.setVisibility(View.GONE);
			updateCatalogLayout.setVisibility(View.GONE);
			noLayout.setVisibility(View.GONE);

			if (selectedPositions.contains(relatPosition)) {
				deleteCheck.setChecked(true);
			} else {
				deleteCheck.setChecked(false);
			}
			
			// A book without a concern count shows 0.
			likeNumText.setText(book.hasConcernNum()?(book.getConcernNum()+""):(0+""));
		}
		
		@Override
		public void onItemClick(int relatPosition, View v) {
			if (v == deleteCheck) {// 多选
				if (deleteCheck.isChecked()) {
					// Adds the row's position when the box becomes checked.
					selectedPositions.add(relatPosition);
					deleteCheck.setChecked(true);
				} else {
					// The cast selects List.remove(Object), which removes the value. Without it,
					// remove(int) would delete by index, so position 5 in a 3-element list would
					// throw.
					selectedPositions.remove((Integer) relatPosition);
					deleteCheck.setChecked(false);
				}
			}
		}

	}

	public class ApplyTimeComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			try {
				VZyBook aBook = (VZyBook) lhs;
				VZyBook bBook = (VZyBook) rhs;

				// Later apply times sort first. Any failure, such as a null or malformed time
				// string, returns 0, so that pair is treated as equal.
				Date aTime = dateFormat.parse(aBook.getApplyTime());
				Date bTime = dateFormat.parse(bBook.getApplyTime());

				return bTime.compareTo(aTime);
			} catch (Exception e) {

				return 0;
			}

		}

	}
	@Override
	public int getItemCount(View list) {
		return books.getCount();
	}
	
	@Override
	public void finish() {
		// The loader is released before super.finish runs.
		imageLoader.release();
		super.finish();
	}
	
	/**
	 * 获取年级名称
	 */
	private String getGradeName(int position) {
		// The first grade with a matching id wins; an unmatched id falls back to the "全部年级" label.
		VZyGradeList grades = AppContext.getGradeList();
		long gradeId = books.get(position).getGradeId();
		for (VZyGrade grade : grades) {
			if (grade.getId() == gradeId) {
				return grade.getName();
			}
		}
		return "全部年级";
	}
	
	/**
	 * 获取教材的封面地址
	 */
	private String getCoverUrl(int position) {
		// Prefers the thumbnail, then the full cover. Null makes bind show the placeholder
		// drawable.
		VZyBook itemBook = books.get(position);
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

}
