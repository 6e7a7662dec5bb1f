/*
 * Pages through a list of questions, each paired with a chapter at the same index, which it
 * receives as screen parameters together with a start position. showPage builds the title,
 * question image URL and caption for the current position and hands them to showQuestion.
 * showQuestion switches layouts, enables the previous and next buttons, and starts BitmapLoadTask
 * downloads. The shared position field drives paging, the answer query, the upload screen, sharing
 * and re-rendering after notifications, so both lists must stay aligned and be at least as long as
 * the highest position.
 */
package com.v.zy.mobile.nouse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.listener.ErrorCorrectionListener;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionList;
import com.v.zy.other.ShareManager;
import com.v.zy.other.ShareTask;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.vwork.mobile.ui.listener.NotificationListener;
import org.vwork.mobile.ui.utils.VDensityUtil;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.common.callback.ActivityCallback;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value=R.layout.question,initParent=true)
@VNotificationTag({"9017","9018","9021"})
public class VZyQuestionNew2Activity extends VZyTitleBackOtherActivity implements ErrorCorrectionListener,ActivityCallback,NotificationListener{
	// Parameter keys the opener uses to pass the start index, the VZyQuestionList and the
	// VZyChapterList.
	public static final VParamKey PARAM_POSITION = new VParamKey(null);
	public static final VParamKey PARAM_QUESTIONS = new VParamKey(null);
	public static final VParamKey PARAM_CHAPTERS = new VParamKey(null);
	
	// Index into both questionList and chapterList, and changed only by the previous and next
	// buttons.
	int position;
	VZyQuestionList questionList;
	private VZyChapterList chapterList;
	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.img_question1)
	private ImageView questionImage;
	@VViewTag(R.id.img_answer1)
	private ImageView answerImage1;
	@VViewTag(R.id.img_answer2)
	private ImageView answerImage2;
	@VViewTag(R.id.image_no_answer)
	private ImageView noAnswerImage;
	@VViewTag(R.id.lay_share)
	private LinearLayout shareLayout;
	@VViewTag(R.id.btn_last)
	private Button lastButton;
	@VViewTag(R.id.btn_next)
	private Button nextButton;
	@VViewTag(R.id.txt_question)
	private TextView questionText;
	@VViewTag(R.id.txt_answer_time)
	private TextView answerTimeText;
	@VViewTag(R.id.txt_nickname)
	private TextView nicknameText;
	@VViewTag(R.id.txt_upload_txt)
	private TextView uploadTipText;
	@VViewTag(R.id.lay_no_question)
	private LinearLayout noQuestionLayout;
	@VViewTag(R.id.lay_question)
	private LinearLayout questionLayout;
	@VViewTag(R.id.lay_no_answer)
	private LinearLayout noAnswerLayout;
	@VViewTag(R.id.lay_answer)
	private LinearLayout answerLayout;
	@VViewTag(R.id.middle_line)
	private View middleLine;
	@VViewTag(R.id.btn_upload_answer)
	private LinearLayout uploadAnswerLayout;
	// Static, so they are decoded at most once and shared by every instance of this screen.
	private static Bitmap loadingBitmap;
	private static Bitmap noReadBitmap;
	// True while noAnswerImage carries the 15 dp top and bottom margins, false while it carries
	// the 30 dp top-only margin. Layout params are rewritten only when the state changes.
	private boolean marginReset = true;
	// Used by BitmapLoadTask to scale answer images to this width.
	private int screenWidth;
	
	@Override
	protected void initData(){
		super.initData();
		
		// The position parameter must be present, because unboxing a null Integer throws.
		position = (Integer) getParam(PARAM_POSITION);
		questionList = (VZyQuestionList) getParam(PARAM_QUESTIONS);
		chapterList = (VZyChapterList) getParam(PARAM_CHAPTERS);
	}
	
	@Override
	protected void initView(){
		super.initView();
		
		// 固定左右共有60的空隙(左右各30）
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth() - 60;
		showPage(position);
		setRightButton(true, "分享");
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		// No range check is needed here, because showQuestion disables the previous button at
		// index 0 and the next button at the last index. For example, with 5 questions the next
		// button is off at position 4.
		if(v==lastButton){
			position = position-1;
			showPage(position);
		}else if(v==nextButton){
			position = position+1;
			showPage(position);
		}else if(v==questionImage){
			requestAnswer();
		}else if(v==uploadAnswerLayout){
			// the upload screen answers the question of the current chapter
			AppContext.setCurrentChapter(chapterList.get(position));
			startActivity(
					createIntent(
							VZyUploadAnswerActivity.class,
							createParams(
									VZyUploadAnswerActivity.QUESTION_INDEX_KEY, position
							).
							set(
									VZyUploadAnswerActivity.QUESTION_LIST_KEY, questionList
							)
					)
			);
		}
	}
	
	private void requestAnswer() {
		VZyQuestion q;
		VZyChapter c;
		
		c = chapterList.get(position);
		// Sends a fresh question that carries only the id of the current question, along with the
		// current chapter.
		q = new VZyQuestion();
		q.setId(questionList.get(position).getId());
		AppContext.getApiClient().queryAnswer("h", q, new AnswerRequestCallback(this, VZyQuestionNew2Activity.this, c));
	}
	
	@Override
	protected void onRightButtonClick() {
		// The share dialog reports the chosen target back through onShareItemSelected.
		VZyShareDialog sd = new VZyShareDialog(null, this);		 
		this.openDialog(sd);
	}
	
	private void showPage(int p){
		VZyQuestion q;
		VZyChapter c;
		String url;
		
		c = chapterList.get(p);
		q = questionList.get(p);
		// A missing question is replaced by an empty one so that the title and caption can still
		// be built.
		if(q==null){
			q = new VZyQuestion();
		}
		// Only the first part of a "|"-separated question string is used. For "a.jpg|b.jpg" the
		// URL is AppContext.questionUrl + "a.jpg", and it is null when there is no question, which
		// shows the no-question layout.
		url = q.hasQuestion()?AppContext.questionUrl + questionList.get(p).getQuestion().split("\\|")[0]:null;
		// Both answer arguments are null here, so pages opened this way take the no-answer branch
		// of showQuestion.
		showQuestion(
				"第"+ q.getNumber()+"题",
				url, 
				null, 
				null, 
				c.getName()+" 第"+ q.getNumber()+"题",
				"上传答案可署名，造福学弟学妹们!"
			);
	}
	
	// answer1 selects one of three layouts: null shows the no-answer block, an empty string shows
	// the share and nickname rows, and any other value loads one or two answer images, with
	// answer2 null hiding the second image and the divider.
	public void showQuestion(String pageTitle,String questionImg, String answer1, String answer2, String questionText,String nickname){
		/* 设置上一题和后一题的按钮显示 */
		this.questionText.setText(questionText);
		answerTimeText.setText(nickname);
		// The two enable checks keep position inside 0 to count - 1 for onClick.
		if(position == 0){
			lastButton.setEnabled(false);
		}else{
			lastButton.setEnabled(true);
		}
		if(questionList.getCount() == position + 1){
			nextButton.setEnabled(false);
		}else{
			nextButton.setEnabled(true);
		}
		titleText.setText(pageTitle);
		
		if(loadingBitmap==null){
			loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(),  R.drawable.img_loading);
		}
		if(noReadBitmap==null){
			noReadBitmap = BitmapFactory.decodeResource(getContext().getResources(),  R.drawable.img_no_read);
		}
		
		if(questionImg!=null){
			noQuestionLayout.setVisibility(View.GONE);
			questionLayout.setVisibility(View.VISIBLE);
			// Mode "1" puts the downloaded bitmap into the view as is.
			new BitmapLoadTask(questionImage).execute(questionImg, "1");
		}else{
			noQuestionLayout.setVisibility(View.VISIBLE);
			questionLayout.setVisibility(View.GONE);
		}
		
		if(answer1 == null){
			// 没有答案
			noAnswerLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.GONE);
			
			shareLayout.setVisibility(View.GONE);
			nicknameText.setVisibility(View.INVISIBLE);
			uploadTipText.setVisibility(View.INVISIBLE);
			
			// Restores the 15 dp margins only when the previous state was the 30 dp top-only
			// margin.
			if(!marginReset){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) noAnswerImage.getLayoutParams();
				params.setMargins(0, VDensityUtil.dipToPx(this, 15.0F), 0, VDensityUtil.dipToPx(this, 15.0F));
				noAnswerImage.setLayoutParams(params);
				marginReset = true;
			}
		}else if(answer1.equals("")){
			noAnswerLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.GONE);
			
			shareLayout.setVisibility(View.VISIBLE);
			nicknameText.setVisibility(View.VISIBLE);
			uploadTipText.setVisibility(View.VISIBLE);
			
			// Switches to the 30 dp top-only margin once, and later calls with an empty answer
			// leave it alone.
			if(marginReset){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) noAnswerImage.getLayoutParams();
				params.setMargins(0, VDensityUtil.dipToPx(this, 30.0F), 0, 0);
				noAnswerImage.setLayoutParams(params);
				marginReset = false;
			}
		}else{
			noAnswerLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.VISIBLE);
			
			shareLayout.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			uploadTipText.setVisibility(View.VISIBLE);
			
			loadAnswerImage(answer1, answerImage1);
			if(answer2==null){
				answerImage2.setVisibility(View.GONE);
				middleLine.setVisibility(View.GONE);
			}else{
				answerImage2.setVisibility(View.VISIBLE);
				middleLine.setVisibility(View.VISIBLE);
				loadAnswerImage(answer2, answerImage2);
			}
		}
	}
	
	private void loadAnswerImage(String answer, ImageView answerImageView) {
		// Mode "2" resizes the view to the image's aspect ratio when the download finishes.
		new BitmapLoadTask(answerImageView).execute(answer, "2");
	}

	@Override
	public void onNotification(String kind, Object body) {
		// Every listed notification kind re-renders the current page.
		if(kind.equals("9017") || kind.equals("9018")){
			showPage(position);
		}else if(kind.equals("9021")){
			showPage(position);
		}
	}
	
	// Downloads an image over HTTP off the main thread and shows it in the target view; params[0]
	// is the URL and params[1] is the mode.
	public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap>{
		private ImageView target;
		private String mode;
		public BitmapLoadTask(ImageView target){
			this.target = target;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bm = null;
			URL url;
			try {
				// The mode is stored in a field so that showBitmap on the main thread can read it
				// after the download.
				mode = params[1];
				url = new URL(params[0]);
				HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
				httpUrlConnection.setDoInput(true);
				httpUrlConnection.connect();
				// 网络异常时，此处返回null
				InputStream input = httpUrlConnection.getInputStream();
    			bm = BitmapFactory.decodeStream(input);
    			input.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return bm;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}
		
		protected void showBitmap(Bitmap result){
			super.onPostExecute(result);
			// In mode "1" a null result also clears the view.
			if(mode.equals("1")){
				target.setImageBitmap(result);
			}else if(mode.equals("2") && result != null){
				// A 500x250 image with screenWidth 1020 gives y = 1020 * 250 / 500 = 510, so the
				// view becomes 1040 by 530 px. A null result skips this, avoiding the division.
				int y = screenWidth * result.getHeight() / result.getWidth();
				target.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth + 20, y + 20
					));
				target.setImageBitmap(result);
			}
		}
	}

	@Override
	public void onShareItemSelected(int arg0) {
		// The chapter is fetched but not used, and the shared question id is that of the current
		// page.
		VZyChapter c = chapterList.get(position);
		VZyQuestion q = questionList.get(position);
		
		if(arg0 == 0){
			/* QQ空间分享 */
			MobclickAgent.onEvent(getContext(), "qzone_share_question");
			
			AppContext.qqShareHelper.shareToQzone(this, ShareManager.getInstance().getShareParams(true, q.getId(), 0), this);
			
		}else if(arg0 == 1){
			/* QQ好友分享 */
			MobclickAgent.onEvent(getContext(), "qq_share_question");
			
			AppContext.qqShareHelper.shareToQQ(this, ShareManager.getInstance().getShareParams(false, q.getId(), 0), this);
			
		}else if(arg0 == 2){
			/* 朋友圈分享 */
			MobclickAgent.onEvent(getContext(), "moments_share_question");
			// These static fields are set before the ShareTask is created, so the task sees the
			// matching type and scene.
			ShareManager.shareType = 2;	// 2-分享题目
			ShareManager.shareScene = 2;	// 2-朋友圈分享
			new ShareTask(this, q.getId(), 0, 0);
			
		}else if(arg0 == 3){
			/* 微信好友分享 */
			MobclickAgent.onEvent(getContext(), "wechat_share_question");
			ShareManager.shareType = 2;	// 2-分享题目
			ShareManager.shareScene = 0;	// 0-微信好友分享
			new ShareTask(this, q.getId(), 0, 1);
		}
	}

	@Override
	public void onComplete(int arg0, Object arg1) {
		// The two completion codes report different share kinds, both with 2 as the second
		// argument.
		if(arg0 == 4){
			ShareManager.getInstance().reportShare(2,2);
		}else if(arg0 == 3){
			ShareManager.getInstance().reportShare(3,2);
		}
	}

	@Override
	public void onError(String arg0) {
		// Replaces a message containing that browser failure text with one saying QQ is not
		// installed, and shows any other error as is.
		if(arg0.contains("打开浏览器失败")){
			arg0 = "你未安装QQ";
		}
		showToast(arg0);
	}

	@Override
	public void onCancel() {
	}
}
