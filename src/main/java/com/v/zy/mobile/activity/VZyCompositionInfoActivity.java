/*
 * Shows one article passed in as a parameter, with its title, grade, genre, word count and HTML
 * body, and lets a logged-in user like or dislike it. readParams must run before initView, because
 * initView reads the article field. initView fills the text views and then asks the API client for
 * the current praise data, while onClick submits a new praise through sendPraise. Both requests
 * hand this activity to their callbacks. refreshPraiseState redraws both praise buttons from the
 * package-visible fields praiseState, praiseCount and praiseNoCount.
 */
package com.v.zy.mobile.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyArticle;
import com.v.zy.model.VZyArticleAction;
import com.v.zy.other.VZyTitle2Activity;

import java.util.Arrays;
import java.util.List;

import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

@VLayoutTag(value = R.layout.layout_keyword_composition_info, initParent = true)
public class VZyCompositionInfoActivity extends VZyTitle2Activity {

	@VViewTag(R.id.title_name)
	private TextView titleView;
	@VViewTag(R.id.grade)
	private TextView gradeView;
	@VViewTag(R.id.type_name)
	private TextView typeView;
	@VViewTag(R.id.number_word)
	private TextView wordNumView;
	@VViewTag(R.id.text)
	private TextView contentView;
	
	@VViewTag(R.id.praise_ll)
	private LinearLayout praiseOkLayout;
	@VViewTag(R.id.praise_no_ll)
	private LinearLayout praiseNoLayout; 
	
	
	@VViewTag(R.id.praise_ok_tv)
	private TextView  praiseOkView;
	@VViewTag(R.id.praise_no_tv)
	private TextView  praiseNoView;
	
	private VZyArticle article;
	
	/**
	 * Key under which callers hand in the VZyArticle; readParams casts whatever is stored there.
	 */
	public static final VParamKey articleParamKey =
			new VParamKey(null);
	
	@Override
	protected void readParams() {
		super.readParams();
		// initView reads article without a null check, so callers must always supply this
		// param.
		article = (VZyArticle)getParam(articleParamKey);
	}
	 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each branch needs a logged-in user, because sendPraise reads the current user's id; a
		// guest is sent to the login screen instead. Tapping the button that already matches
		// praiseState sends nothing, so a repeated like or dislike is not resubmitted.
		if(v==praiseOkLayout){
			if (AppContext.isLoggedIn()) {
				if(praiseState != 1){
					sendPraise(1);
				}
			} else
				openActivity(VZyOtherLoginActivity.class);
		}else if(v==praiseNoLayout){
			if (AppContext.isLoggedIn()) {
				if(praiseState != 2){
					sendPraise(2);
				}
			} else
				openActivity(VZyOtherLoginActivity.class);
		}
	}
	
	
	@Override
	protected void initView() {
		super.initView();
		setTitleText("文章详情");
		
		// Both arrays are indexed by the article's 1-based grade and type codes below.
		List<String> gradeList = Arrays.asList(this.getResources()
				.getStringArray(R.array.grade));
		List<String> genreList = Arrays.asList(this.getResources()
				.getStringArray(R.array.genre));
		
		titleView.setText(article.getTitle());
		// Codes in 1..size map to index code-1, and anything else, including 0 or negatives, falls
		// back to the last entry. With six grades, grade 3 shows entry 2 and grade 9 shows entry
		// 5; the genre lookup below works the same way.
		gradeView.setText(gradeList.get((article.getGrade() > 0
				&& article.getGrade() <= gradeList.size() ? article
				.getGrade() - 1 : gradeList.size() - 1)));
		typeView.setText(genreList.get((article.getType() > 0
				&& article.getType() <= genreList.size() ? article.getType() - 1
				: genreList.size() - 1)));
		wordNumView.setText(article.getWordNum()+"");
		// Content is HTML, so it is rendered as styled text rather than shown with its tags.
		contentView.setText(Html.fromHtml(article.getContent()));
		//点赞
		loadPraiseCount();
		
	}
	
	// 加赞总数量
	private void loadPraiseCount() {
		// The user id is set only when logged in, so guests still query with just the article id.
		// The reply goes to PraiseInfoCallback.
		VZyArticleAction affair = new VZyArticleAction();
		affair.setArticleId(article.getId());
		if (AppContext.isLoggedIn())
			affair.setUserId(AppContext.getCurrentUser().getId());
		AppContext.getApiClient()
				.query("h", affair, new PraiseInfoCallback(this,this));

	}

	// 发送赞操作
	private void sendPraise(int type) {
		// type is 1 for like and 2 for dislike, the same codes praiseState uses. The only callers,
		// in onClick, check login first, so getCurrentUser is set here.
		VZyArticleAction affair = new VZyArticleAction();
		affair.setArticleId(article.getId());
		affair.setUserId(AppContext.getCurrentUser().getId());
		affair.setType(type);
		AppContext.getApiClient().submit("h",affair, new PraiseActionCallback(this,this,type));
	}
	
	int praiseState = 0;   //1 赞    ； 0  默认             2   踩
	/**
	 * Counts shown on the two buttons by refreshPraiseState.
	 */
	long praiseCount = 0;
	long praiseNoCount = 0;
	final void refreshPraiseState(){
		// A zero count shows a prompt text instead of the number.
		praiseOkView.setText(praiseCount>0?(praiseCount+""):"赞一下");
		praiseNoView.setText(praiseNoCount>0?(praiseNoCount+""):"踩一下");
		// Each case sets icon, background and text colour on both buttons, so moving from like to
		// dislike also clears the old highlight. A praiseState outside 0..2 leaves icons and
		// backgrounds unchanged and only updates the texts above.
		switch (praiseState) {
		case 0:
			Drawable pnIc = getResources()
					.getDrawable(R.drawable.praise_no_ic);
			praiseNoView.setCompoundDrawablesWithIntrinsicBounds(pnIc, null,
					null, null);
			praiseNoLayout
					.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			Drawable pIc = getResources()
					.getDrawable(R.drawable.praise_ic);
			praiseOkView.setCompoundDrawablesWithIntrinsicBounds(pIc, null,
					null, null);
			praiseOkLayout
					.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			praiseOkView.setTextColor(getResources().getColor(
					R.color.text_color_6));
			praiseNoView.setTextColor(getResources().getColor(
					R.color.text_color_6));
			break;
			
		case 1:
			Drawable posIc = getResources()
					.getDrawable(R.drawable.praise_clicked_ic);
			praiseOkView.setCompoundDrawablesWithIntrinsicBounds(posIc, null,
					null, null);
			praiseOkLayout
					.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
			
			praiseOkView.setTextColor(getResources().getColor(
					R.color.red_color));
			
			Drawable poIc = getResources()
					.getDrawable(R.drawable.praise_no_ic);
			praiseNoView.setCompoundDrawablesWithIntrinsicBounds(poIc, null,
					null, null);
			praiseNoLayout
					.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			praiseNoView.setTextColor(getResources().getColor(
					R.color.text_color_6));
			break;

		case 2:
			
			Drawable pinIc = getResources()
					.getDrawable(R.drawable.praise_clicked_no_ic);
			praiseNoView.setCompoundDrawablesWithIntrinsicBounds(pinIc, null,
					null, null);
			praiseNoLayout
					.setBackgroundResource(R.drawable.advice_info_clicked_bt_bg);
			
			praiseNoView.setTextColor(getResources().getColor(
					R.color.red_color));
			
			Drawable pinoIc = getResources()
					.getDrawable(R.drawable.praise_ic);
			praiseOkView.setCompoundDrawablesWithIntrinsicBounds(pinoIc, null,
					null, null);
			praiseOkLayout
					.setBackgroundResource(R.drawable.advice_info_bt_bg);
			
			praiseOkView.setTextColor(getResources().getColor(
					R.color.text_color_6));
			break;
		}

	}

}
