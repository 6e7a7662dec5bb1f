/*
 * Shows a test paper's answer images in a swipeable pager. initData takes the paper from the
 * launch values and prepares a loading image and a downloader. initView starts a run loop, gets
 * the paper cache and calls loadAnswers, which inflates one page view per answer and resets the
 * page counter. onDestroy stops the run loop.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AVUMActivity;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.TestPaperCache;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyTestPaperAnswer;

import java.util.ArrayList;
import java.util.HashMap;

import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.VOnViewPagerChangeListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.mobile.ui.widget.VViewPager;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.threading.VRunLoop;

@VLayoutTag(R.layout.show_test_paper)
/**
 * 查看试卷
 */
public class VZyShowTestPaperActivity extends AVUMActivity implements ViewClickListener {

	/**
	 * The only launch value: initData casts it to VZyTestPaper and loadAnswers dereferences it, so
	 * it must be present.
	 */
	public final static VParamKey testPaperKey = new VParamKey(null);

	@VViewTag(R.id.btn_back)
	private ImageButton backButton;
	@VViewTag(R.id.pager)
	VViewPager pager;
	Bitmap loadingBitmap;
	Bitmap[] bitmaps;
	ArrayList answers;
	ArrayList pageViews;
	private PagerAdapter pagerAdapter;
	private int currentPage;
	int pageCount;
	@VViewTag(R.id.txt_num)
	TextView pageNumView;
	DownloadImageUtil downloader;
	/**
	 * Reset to -1 by each loadAnswers call.
	 */
	int selectedIndex = -1;
	TestPaperCache paperCache;
	private VRunLoop runLoop;
	private VZyTestPaper testPaper;
	private HashMap answerCacheMap;

	@Override
	protected void initData() {
		super.initData();
		testPaper = (VZyTestPaper) getParam(testPaperKey);
		if (loadingBitmap == null)
			loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_loading_type_1);
		downloader = new DownloadImageUtil(this, "test_paper");
	}

	@Override
	protected void initView() {
		super.initView();
		answerCacheMap = new HashMap();
		runLoop = new VRunLoop();
		runLoop.start();
		paperCache = TestPaperCache.getInstance(this);
		pageViews = new ArrayList();
		pagerAdapter = new TestPaperPagerAdapter(this);
		pager.setOnInterceptTouchListener(new TestPaperScrollChecker(this));
		loadAnswers();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Unlike the standard answer screen, a null image is passed straight through with no loading
	 * placeholder; a negative idx is ignored.
	 */
	void setPageImage(Bitmap image, int idx) {
		if (idx >= 0) {
			View page = (View) pageViews.get(idx);
			VScaleImageView imageView = (VScaleImageView) page.findViewById(R.id.image);
			if (imageView != null) {
				imageView.setImageBitmap(image);
				imageView.setBackgroundColor(getResources().getColor(R.color.black));
			}
		}
	}

	/**
	 * bitmaps, pageViews and answers are all built from the same answer list, so index i in each
	 * refers to the same answer. With an empty list the pager has no pages and the label reads
	 * "1/0".
	 */
	private void loadAnswers() {
		answers = new ArrayList();
		if (bitmaps != null) {
			for (Bitmap b : bitmaps) {
				if (b != null)
					b.recycle();
			}
		}

		selectedIndex = -1;
		bitmaps = new Bitmap[testPaper.getAnswerList().getCount()];

		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews.clear();
		for (final VZyTestPaperAnswer a : testPaper.getAnswerList()) {
			View page = inflater.inflate(R.layout.layout_image, null);
			pageViews.add(page);
			answers.add(a.getAnswer());
		}
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new VOnViewPagerChangeListener(new TestPaperPageChangeListener(this), this.pager));
		pageCount = answers.size();
		// currentPage is one-based for display: the first of 5 pages shows "1/5".
		currentPage = 1;
		pageNumView.setText(currentPage + "/" + pageCount);

	}

	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The run loop started in initView ends with the screen.
		runLoop.quit();
		super.onDestroy();
	}

}
