/*
 * Opens the picture viewer with its parameters passed through VParamStore and checks which picture
 * shows, how rotation changes a bitmap's width, and what a share tap does when the share target is
 * missing. Pictures load asynchronously, so waitFor polls until a toggle button is enabled or a
 * drawable is set before any size is read. shown() unwraps an ImageView's BitmapDrawable so widths
 * can be compared in pixels.
 */
package com.v.zy.mobile.activity;

import static com.v.zy.AppTestSupport.dialog;
import static com.v.zy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.model.VZyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** The image viewer: a question's two pictures, toggled, rotated and shared. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	/**
	 * Assumes the drawable is a BitmapDrawable; any other drawable type fails here with
	 * ClassCastException, and no drawable with NullPointerException.
	 */
	private static Bitmap shown(VZyShowImageActivity viewer, int id) {
		return ((BitmapDrawable) ((ImageView) viewer.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void twoPicturesToggleRotateAndShare() throws Exception {
		AppTestSupport.startServer();
		VZyUser user = new VZyUser();
		VJSONSerializeFactory.getInstance().deserialize("{\"id\":1,\"nickname\":\"小明\"}", user);
		AppContext.setCurrentUser(user);
		// imageUrls holds two names joined by |, which gives the viewer two pictures and the
		// image2 toggle; the question id and answer index travel with the share parameters.
		VParams params = new VParams().set(VZyShowImageActivity.imageUrls, "q1.png|q2.png")
				.set(VZyShowImageActivity.showShareFlag, "Yes").set(VZyShowImageActivity.imageTitle, "当前题目")
				.set(VZyShowImageActivity.hasShareParams, "yes").set(VZyShowImageActivity.questionId, 1L)
				.set(VZyShowImageActivity.answerIndex, 0);
		final VZyShowImageActivity viewer = Robolectric.buildActivity(VZyShowImageActivity.class,
				VParamStore.intent(RuntimeEnvironment.getApplication(), VZyShowImageActivity.class, params)).setup().get();
		waitFor(() -> viewer.findViewById(R.id.btn_image2).isEnabled());
		waitFor(() -> ((ImageView) viewer.findViewById(R.id.image_view1)).getDrawable() != null);
		// The first picture reads 300 pixels wide as loaded; later checks compare widths only, not
		// orientation.
		assertEquals(300, shown(viewer, R.id.image_view1).getWidth());

		viewer.findViewById(R.id.btn_image2).performClick();
		// Showing picture 2 hides picture 1, so the rotate tap that follows acts on the second
		// picture, which then reads 200 wide.
		assertFalse(viewer.findViewById(R.id.image_view1).isShown());
		viewer.findViewById(R.id.btn_rotate).performClick();
		assertEquals(200, shown(viewer, R.id.image_view2).getWidth());
		viewer.findViewById(R.id.btn_image1).performClick();
		assertTrue(viewer.findViewById(R.id.image_view1).isShown());

		// right_tv opens the share dialog; the chosen share option only raises a toast, since the
		// test environment lacks the app it needs.
		viewer.findViewById(R.id.right_tv).performClick();
		AppTestSupport.settle();
		dialog(viewer, VZyShareDialog.class).getView().findViewById(R.id.lay_wechat_friends).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSinglePictureIsShownWhenTheSecondWasToShowFirst() throws Exception {
		AppTestSupport.startServer();
		// One URL but autoShowSecond set: the viewer still shows the first picture at its
		// 300-pixel width instead of waiting on a second one.
		VParams params = new VParams().set(VZyShowImageActivity.imageUrls, "q1.png")
				.set(VZyShowImageActivity.showShareFlag, "Yes").set(VZyShowImageActivity.autoShowSecond, "yes");
		final VZyShowImageActivity viewer = Robolectric.buildActivity(VZyShowImageActivity.class,
				VParamStore.intent(RuntimeEnvironment.getApplication(), VZyShowImageActivity.class, params)).setup().get();
		waitFor(() -> ((ImageView) viewer.findViewById(R.id.image_view1)).getDrawable() != null);
		assertEquals(300, shown(viewer, R.id.image_view1).getWidth());
	}
}
