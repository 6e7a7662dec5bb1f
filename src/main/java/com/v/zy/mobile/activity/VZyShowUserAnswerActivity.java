/*
 * Shows one user's answer as a pager of pictures. initView picks the answer at the position
 * parameter from the list parameter. For each picture path it makes one page view and one full
 * URL, then sizes a bitmap cache to match. Pages load only when the pager selects them: showPage
 * updates the counter and page strip, then downloads that page's picture unless it is already
 * cached. finish cancels the downloader.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.VZyException;
import com.v.zy.mobile.util.DImageLoaderCallback;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.mobile.view.HorizontalListView;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPath;

import java.util.ArrayList;

import org.vwork.mobile.ui.listener.VOnViewPagerChangeListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.mobile.ui.widget.VViewPager;
import org.vwork.utils.base.VParamKey;

/**
 * Shows the answer one user uploaded (answerListKey's answer at positionKey) as a pager of its pictures, with a page
 * strip and counter. Pictures come from the book's downloads (user_answer/<book id>) or the server.
 */
@VLayoutTag(R.layout.show_user_answer)
public class VZyShowUserAnswerActivity extends AVUMActivity {

	/**
	 * Defaults apply when the caller omits a key: position 0 and book id 0L.
	 */
	public final static VParamKey answerListKey = new VParamKey(null);
	public final static VParamKey positionKey = new VParamKey(0);
	public final static VParamKey titleKey = new VParamKey(null);
	public final static VParamKey bookIdKey = new VParamKey(0L);

	@VViewTag(R.id.btn_back)
	private View backButton;
	@VViewTag(R.id.title_name)
	private TextView titleView;
	@VViewTag(R.id.pager)
	VViewPager pager;
	@VViewTag(R.id.list_page)
	private HorizontalListView pageList;
	@VViewTag(R.id.answer_select_number_tv)
	private TextView selectNumberView;
	@VViewTag(R.id.answer_number_tv)
	private TextView numberView;
	@VViewTag(R.id.lay_no_answer)
	private View noPagesLayout;

	/**
	 * pageViews, imageUrls and bitmaps are parallel, so index i in each refers to the same
	 * picture.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();
	private final ArrayList<String> imageUrls = new ArrayList<String>();
	private Bitmap[] bitmaps;
	int totalCount = 0;
	int selectedCount = 0;
	private DownloadImageUtil downloader;

	@Override
	protected void initView() {
		super.initView();
		// Nothing is checked here, so a missing list or an out-of-range position throws.
		VZyUserAnswer answer = ((VZyUserAnswerList) getParam(answerListKey)).get((Integer) getParam(positionKey));
		titleView.setText((String) getParam(titleKey));
		// The download folder is "user_answer/" plus the book id, for example "user_answer/42" for
		// book 42.
		downloader = new DownloadImageUtil(this, "user_answer/" + getParam(bookIdKey));
		for (VZyUserAnswerPath path : answer.getAnswerList()) {
			pageViews.add(getLayoutInflater().inflate(R.layout.layout_image, null));
			imageUrls.add(AppContext.answerUrl + path.getAnswer());
		}
		totalCount = pageViews.size();
		bitmaps = new Bitmap[totalCount];
		pageList.setAdapter(new UserAnswerPageAdapter(this));
		// With no pictures the empty layout shows and the pager gets no adapter or listener, so
		// showPage never runs and the empty bitmap array is never indexed.
		if (totalCount == 0) {
			noPagesLayout.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
			return;
		}
		pager.setOnInterceptTouchListener(new UserAnswerScrollChecker(this));
		pager.setAdapter(new AnswerPagerAdapter(pageViews));
		// Each page change goes through showPage, which fills that page's counter and picture.
		pager.setOnPageChangeListener(new VOnViewPagerChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				showPage(page);
			}
		}, pager));
	}

	private void showPage(final int page) {
		// The counter is one-based: page index 2 of five pictures shows "3" and " /5".
		selectedCount = page + 1;
		numberView.setText(" /" + totalCount);
		selectNumberView.setText(String.valueOf(selectedCount));
		((BaseAdapter) pageList.getAdapter()).notifyDataSetChanged();
		// A cached bitmap is already on its view, so no new download is started.
		if (bitmaps[page] != null) {
			return;
		}
		downloader.download(imageUrls.get(page), new DImageLoaderCallback() {
			@Override
			public void exceptionThrowed(VZyException e, int operation, String url) {
			}

			@Override
			public void done(Bitmap bitmap, int operation, VZyException e, String url) {
				// Only operation 2 is handled. A null bitmap shows the advice text and leaves the
				// cache entry null, so selecting the page again retries the download.
				if (operation == 2) {
					bitmaps[page] = bitmap;
					View view = pageViews.get(page);
					((VScaleImageView) view.findViewById(R.id.image)).setImageBitmap(bitmap);
					view.findViewById(R.id.txt_advice).setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		}
	}

	@Override
	public void finish() {
		// The downloader is null if finish runs before initView has created it.
		if (downloader != null) {
			downloader.cancel();
		}
		super.finish();
	}
}
