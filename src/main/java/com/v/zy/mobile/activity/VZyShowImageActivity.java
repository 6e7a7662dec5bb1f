/*
 * Shows one or two downloaded images in two stacked scaling views, lets the user switch between
 * them and rotate the visible one, and offers sharing of the related question. initView reads the
 * launch parameters, picks the question or answer base URL, and starts one background download per
 * '|'-separated path. Each download comes back on the UI thread through onImageLoaded with tag "1"
 * or "2". The flags showSecondWhenReady and showingFirst decide which view is visible. Share
 * choices arrive in onShareItemSelected, which uses the question id and answer index captured in
 * initView.
 */
package com.v.zy.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.ErrorCorrectionListener;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.vwork.common.callback.ActivityCallback;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.mobile.ui.widget.VScaleImageView;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value=R.layout.img_detail,initParent=true)
public class VZyShowImageActivity extends VZyTitleBackOtherActivity implements ErrorCorrectionListener, ActivityCallback {
	/**
	 * Launch parameter keys: initView reads them as Strings, except questionId and answerIndex,
	 * which are cast to Long and Integer, with defaults -1l and -1.
	 */
	public static final VParamKey imageUrls = new VParamKey(null);
	public static final VParamKey imageTitle = new VParamKey(null);
	public static final VParamKey showShareFlag = new VParamKey(null);
	public static final VParamKey autoShowSecond = new VParamKey(null);
	public static final VParamKey hasShareParams = new VParamKey(null);
	public static final VParamKey questionId = new VParamKey(-1l);
	public static final VParamKey answerIndex = new VParamKey(-1);
	
	@VViewTag(value=R.id.image_view1)
	private VScaleImageView primaryView;
	@VViewTag(value=R.id.image_view2)
	private VScaleImageView secondaryView;

	@VViewTag(value=R.id.btn_image1)
	private Button btnOriginal; // 查看原图的按钮
	@VViewTag(value=R.id.btn_image2)
	private Button btnCompare; // 查看答案的按钮

	@VViewTag(value=R.id.btn_rotate, clickable=true)
	private ImageView btnRotate; // 图片旋转的按钮
	
	private Bitmap firstBitmap;
	private Bitmap secondBitmap;

	/**
	 * Set only when autoShowSecond is "yes", and cleared again in loadImages when there is only
	 * one path.
	 */
	private boolean showSecondWhenReady = false; // 加载完成是否直接显示第二张图
	/**
	 * onClick uses this to ignore a press on the button for the image already shown, and to choose
	 * which bitmap to rotate.
	 */
	private boolean showingFirst = true; // 是否显示第一张图片
	
	// 分享查看原题摸索答案分割线........................................................................
	private long shareQuestionId;
	private int shareAnswerIndex;
	
	@Override
	protected void initView() {
		super.initView();
		setRightButton(true, "分享");
		primaryView = (VScaleImageView) this
				.findViewById(R.id.image_view1);
		primaryView.setVisibility(View.VISIBLE);
		secondaryView = (VScaleImageView) this
				.findViewById(R.id.image_view2);
		secondaryView.setVisibility(View.GONE);

		// 一开始使第二囧图按钮不能用
		btnCompare.setEnabled(false);

		// The two flags are compared case-sensitively with different spellings: autoShowSecond
		// must be "yes" and showShareFlag must be "Yes". Null or any other value counts as off.
		String questionShow = (String)getParam(showShareFlag);
		String autoShow=(String)getParam(autoShowSecond);
		if (autoShow != null && autoShow.equals("yes")) {
			showSecondWhenReady = true;
		}
		// 加载图片
		if (questionShow != null && (questionShow.equals("Yes"))) {
			loadImages((String)getParam(imageUrls), AppContext.questionUrl);
		} else {
			loadImages((String)getParam(imageUrls), AppContext.answerUrl);
		}
		
		this.setTitleText((String)this.getParam(imageTitle));
		// This overrides the setRightButton call at the top, so the share button ends up visible
		// only when hasShareParams is non-null.
		if((String)getParam(hasShareParams)!=null){
			// 分享点击事件
			this.setRightButton(true, "分享");
			// The casts need the caller to have passed a Long and an Integer under these keys.
			shareQuestionId = (Long)getParam(questionId);
			shareAnswerIndex = (Integer)getParam(answerIndex);
		}else{
			this.setRightButton(false, "");
		}
	}

	@Override
	protected void onRightButtonClick() {
		VZyShareDialog d = new VZyShareDialog(null,this);
		this.openDialog(d);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btnOriginal) {
			if (!showingFirst)
				showFirstImage();
		} else if (v == btnCompare) {
			if (showingFirst)
				showSecondImage();
		} else if (v == btnRotate) {
			// Each press replaces the visible bitmap with a new copy turned 90 degrees, so width
			// and height swap: a 400x300 image becomes 300x400. Four presses restore the original
			// orientation.
			if (showingFirst) {
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				if(firstBitmap!=null) {
					int width = firstBitmap.getWidth();
					int height = firstBitmap.getHeight();
					// The true argument asks createBitmap to filter, which smooths the rotated
					// pixels.
					firstBitmap = Bitmap.createBitmap(firstBitmap, 0, 0, width, height, matrix, true);
					primaryView.setImageBitmap(firstBitmap);
				}
			} else {
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				if(secondBitmap!=null) {
					int width = secondBitmap.getWidth();
					int height =secondBitmap.getHeight();
					secondBitmap = Bitmap.createBitmap(secondBitmap, 0, 0, width, height, matrix, true);
					secondaryView.setImageBitmap(secondBitmap);
				}
			}
		}
	}
	
	/**
	 * 加载图片，首先拆分参数
	 * @param urls
	 * @param preUrl
	 */
	private void loadImages(String urls, String preUrl) {
		// split takes a regex, so the pipe is escaped. For "a.jpg|b.jpg" this starts two tasks,
		// with URL preUrl+"a.jpg" tagged "1" and preUrl+"b.jpg" tagged "2". Any paths after the
		// second are ignored.
		String[] paths = urls.split("\\|");
		// 该url对应First图
		new ImageLoadTask().execute(new String[]{preUrl + paths[0], "1"});
		 
		// 若有两张图，则加载第二张图
		if(paths.length > 1) {
			// Results are handled by their tag rather than by arrival order.
			new ImageLoadTask().execute(new String[]{preUrl + paths[1], "2"});
		} else {
			// With no second image there is nothing to switch to, so the first one is shown.
			showSecondWhenReady = false;
		}
	}
	
	/**
	 * 图片加载完毕后调用方法分别处理
	 * @param image
	 * @param tag
	 */
	private void onImageLoaded(Bitmap image, String tag) {
		// The first image is displayed at once unless the second should take over. The second only
		// enables the compare button, and is shown if showSecondWhenReady is set.
		if(tag.equals("1")) {			
			firstBitmap = image;
			if(!showSecondWhenReady) showFirstImage();
			
		} else if(tag.equals("2")) {
			secondBitmap = image;
			btnCompare.setEnabled(true);
			if(showSecondWhenReady) showSecondImage();
		}
	}
	
	/**
	 * 在页面中显示第一张图片
	 */
	public void showFirstImage() {
		// Only one of the two views is visible at a time, so switching is just a visibility swap.
		primaryView.setVisibility(View.VISIBLE);
		secondaryView.setVisibility(View.GONE);
		if(firstBitmap!=null) primaryView.setImageBitmap(firstBitmap);
		showingFirst = true;
	}

	/**
	 * 在页面中显示第二张图片
	 */
	public void showSecondImage() {
		primaryView.setVisibility(View.GONE);
		secondaryView.setVisibility(View.VISIBLE);
		secondaryView.setImageBitmap(secondBitmap);
		showingFirst = false;
	}

	/**
	 * 异步加载图片，此处的图片参数为URL指向的图片
	 */
	public class ImageLoadTask extends AsyncTask {
		/**
		 * Written in loadBitmap on the background thread and read in deliverBitmap after the task
		 * finishes, so each task instance serves exactly one image.
		 */
		String tag;
		
		@Override
		protected Object doInBackground(Object[] params) {
			return loadBitmap((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object b) {
			deliverBitmap((Bitmap) b);
		}

		/**
		 * strings[0] is the full URL and strings[1] is the tag. On a malformed URL or an I/O
		 * error, the stack trace is printed and null is returned, and that null still reaches
		 * onImageLoaded.
		 */
		protected Bitmap loadBitmap(String... strings) {
			Bitmap bitmap = null;
			try {
				tag = strings[1];				
				URL imgUrl = new URL(strings[0]);
				HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream inputStream = conn.getInputStream();
				// decodeStream returns null when the bytes are not a decodable image.
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		
	
		protected void deliverBitmap(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			onImageLoaded(bitmap, tag);
		}
	}
	
	
	
// 分享查看原题摸索答案分割线........................................................................
	@Override
	public void onShareItemSelected(int platform) {
		// The four branches work the same way. If the needed API handle is null, a toast is shown.
		// Otherwise an analytics event is logged and the share starts. Qzone passes true to
		// getShareParams and QQ passes false. Both WeChat branches set the static shareType and
		// shareScene before the ShareTask is built.
		if(platform==0) { // qq空间
			if(ShareManager.getInstance().qqApi == null){
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}else{	
				MobclickAgent.onEvent(getContext(), "qzone_share_question");
				AppContext.qqShareHelper.shareToQzone(this, ShareManager.getInstance().getShareParams(true,shareQuestionId,shareAnswerIndex), this);
			}
		} else if(platform==1) { //qq好友
			if(ShareManager.getInstance().qqApi == null){
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}else{	
				MobclickAgent.onEvent(getContext(), "qq_share_question");
				AppContext.qqShareHelper.shareToQQ(this, ShareManager.getInstance().getShareParams(false,shareQuestionId,shareAnswerIndex), this);
			}
		} else if(platform==2) { // 朋友圈
			if(ShareManager.getInstance().wxApi == null){
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}else{
				MobclickAgent.onEvent(getContext(), "moments_share_question");
				ShareManager.shareType = 2;
				ShareManager.shareScene = 2;
				new ShareTask(this, shareQuestionId, shareAnswerIndex, 0);
			}
		} else if(platform==3) { // 微信
			if(ShareManager.getInstance().wxApi == null){
				showToast("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			}else{
				MobclickAgent.onEvent(getContext(), "wechat_share_question");
				ShareManager.shareType = 2;
				ShareManager.shareScene = 0;
				new ShareTask(this, shareQuestionId, shareAnswerIndex, 1);
			}
		}
	}

	@Override
	public void onComplete(int hisPlat, Object resultParm) {
		// Only hisPlat 4 and 3 are reported; any other value is ignored.
		if(hisPlat == 4) {
			ShareManager.getInstance().reportShare(2, 2);
			
		} else if(hisPlat == 3) {
			ShareManager.getInstance().reportShare(3, 2);
		}
	}

	@Override
	public void onError(String t) {
		// An error containing the failed-to-open-browser text is shown as a message that QQ is not
		// installed. Other errors are shown as they are.
		if(t.contains("打开浏览器失败"))
			t="你未安装QQ";
		showToast(t);
	}

	/**
	 * Cancelling a share needs no action here.
	 */
	@Override
	public void onCancel() {
		
	}
}
