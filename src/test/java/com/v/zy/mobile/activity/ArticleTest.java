/*
 * Drives the article detail screen in Robolectric against the test server, checking the labels it
 * derives from the article's grade and type numbers and how the like and dislike counters move.
 * The current user is set before the screen is built, and each click is followed by
 * AppTestSupport.settle so that pending work has finished before the next assertion reads the
 * views.
 */
package com.v.zy.mobile.activity;

import static com.v.zy.mobile.activity.ComplaintsTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.model.VZyArticle;
import com.v.zy.model.VZyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** An article with its grade and genre names, liked and then disliked by the user. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	@Test
	public void showsTheArticleAndCountsTheUsersOneRating() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize("{\"id\":1}", new VZyUser()));
		// Grade 3 is expected to show as 三年级 and type 9 as 其他; the content is HTML, so the body
		// text is compared after trim.
		VZyArticle article = (VZyArticle) VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":1,\"title\":\"春天来了\",\"grade\":3,\"type\":9,\"wordNum\":24,\"content\":\"<p>春天来了。</p>\"}", new VZyArticle());
		Activity screen = Robolectric.buildActivity(VZyCompositionInfoActivity.class, VParamStore.intent(
				RuntimeEnvironment.getApplication(), VZyCompositionInfoActivity.class,
				new VParams().set(VZyCompositionInfoActivity.articleParamKey, article))).setup().get();
		AppTestSupport.settle();
		View root = screen.getWindow().getDecorView();
		assertEquals("三年级", text(root, R.id.grade));
		assertEquals("其他", text(root, R.id.type_name));
		assertEquals("春天来了。", text(root, R.id.text).trim());
		// Before any click the like count already reads 1, while the dislike side shows its prompt
		// text instead of a number.
		assertEquals("1", text(root, R.id.praise_ok_tv));
		assertEquals("踩一下", text(root, R.id.praise_no_tv));

		root.findViewById(R.id.praise_ll).performClick();
		AppTestSupport.settle();
		assertEquals("2", text(root, R.id.praise_ok_tv));
		// Disliking after liking moves the user's one rating rather than adding a second: likes
		// drop from 2 back to 1 and the dislike label turns into the count 1.
		root.findViewById(R.id.praise_no_ll).performClick();
		AppTestSupport.settle();
		assertEquals("1", text(root, R.id.praise_ok_tv));
		assertEquals("1", text(root, R.id.praise_no_tv));
	}
}
