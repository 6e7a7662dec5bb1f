/*
 * Drives the question pages and the two upload screens under Robolectric, against the test server
 * started in setUp. setUp also puts a user, a chapter and a book into AppContext. start builds
 * each activity from VParams through VParamStore.intent. The model helper turns JSON into typed
 * models that are passed as those params. takePhoto imitates the photo source dialog and the
 * gallery's result, so each call adds one picture to an upload grid. The grid's tile count (photos
 * plus a trailing add tile) is how the tests check the photo limits.
 */
package com.v.zy.mobile.nouse;

import static com.v.zy.AppTestSupport.dialog;
import static com.v.zy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.api.ServerRequester;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.activity.VZyShowImageActivity;
import com.v.zy.mobile.activity.VZyShowNoUploadImageActivity;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.dialog.VZyShareDialog;
import com.v.zy.mobile.dialog.VZyUploadRemindDialog;
import com.v.zy.mobile.dialog.VZyWaitingUploadDialog;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyQuestionList;
import com.v.zy.model.VZyUser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.vwork.comm.request.VHttpPostRequester;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** Question pages, uploading an answer (at most two photos) and a table of contents (at most five). */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerUploadTest {

	/**
	 * Three questions at positions 0 to 2; the third has no question image, so its page shows the
	 * no-question layout.
	 */
	private static final String QUESTIONS = "[{\"id\":1,\"number\":1,\"question\":\"q1.png\"},"
			+ "{\"id\":2,\"number\":2,\"question\":\"q2.png\"},{\"id\":3,\"number\":3}]";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppContext.setCurrentUser(model("{\"id\":1,\"nickname\":\"小明\",\"grade\":{\"id\":3,\"name\":\"三年级\"}}",
				new VZyUser()));
		AppContext.setCurrentChapter(model("{\"id\":1,\"name\":\"第一章\"}", new VZyChapter()));
		AppContext.setCurrentBook(model("{\"id\":1,\"name\":\"数学\"}", new VZyBook()));
		AppTestSupport.settle();
	}

	/**
	 * Deserializes into the instance passed in and returns that same instance, so a typed model
	 * can be built inline as a param.
	 */
	private static <T> T model(String json, T model) {
		VJSONSerializeFactory.getInstance().deserialize(json, model);
		return model;
	}

	/**
	 * The params travel in the intent made by VParamStore.intent; setup() runs the activity up to
	 * resumed before settling.
	 */
	private static <T extends Activity> T start(Class<T> type, VParams params) throws Exception {
		T activity = Robolectric.buildActivity(type, VParamStore.intent(RuntimeEnvironment.getApplication(), type, params))
				.setup().get();
		AppTestSupport.settle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	/**
	 * Asks the adapter for a fresh view at the index (nothing to reuse), rather than looking for a
	 * child the grid has laid out.
	 */
	private static View tile(Activity activity, int index) {
		GridView grid = (GridView) activity.findViewById(R.id.list_item);
		return grid.getAdapter().getView(index, null, grid);
	}

	/**
	 * The count includes the add tile while there is room for another photo.
	 */
	private static int tiles(Activity activity) {
		return ((GridView) activity.findViewById(R.id.list_item)).getAdapter().getCount();
	}

	/** Taps the add tile (the last), picks the album and hands back a picture, as the gallery would. */
	private static void takePhoto(FragmentActivity activity) throws Exception {
		// The add tile is the last one, so index count − 1 is used.
		tile(activity, tiles(activity) - 1).findViewById(R.id.btn_image).performClick();
		AppTestSupport.settle();
		AdapterView<?> sources = (AdapterView<?>) dialog(activity, VZyFunctionPhotoChoiceDialog.class).getView()
				.findViewById(R.id.list_function);
		// Entry 1 of the source list is the album; position and id are both 1.
		sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
		// The pick is started for a result, and its intent is kept so the result below is matched
		// to that request.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A real 40×30 PNG is written to the cache directory so the returned Uri points to a
		// decodable file.
		File picture = new File(activity.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		AppTestSupport.settle();
	}

	@Test
	public void questionPagesShowTheAnswerOfTheTappedQuestionAndLeadToItsUpload() throws Exception {
		VZyQuestionNew2Activity page = start(VZyQuestionNew2Activity.class,
				new VParams().set(VZyQuestionNew2Activity.PARAM_POSITION, 0)
						.set(VZyQuestionNew2Activity.PARAM_QUESTIONS, model(QUESTIONS, new VZyQuestionList()))
						.set(VZyQuestionNew2Activity.PARAM_CHAPTERS, model(
								"[{\"id\":1,\"name\":\"第一章\"},{\"id\":1,\"name\":\"第一章\"},{\"id\":1,\"name\":\"第一章\"}]",
								new VZyChapterList())));
		// Position 0 is the first question, with number 1, and there is no earlier page, so the
		// back button is disabled.
		assertEquals("第1题", text(page, R.id.txt_title));
		assertFalse(page.findViewById(R.id.btn_last).isEnabled());
		// Two steps forward reach position 2, the last question, so the forward button is
		// disabled.
		click(page, R.id.btn_next);
		click(page, R.id.btn_next);
		assertEquals("第一章 第3题", text(page, R.id.txt_question));
		assertFalse(page.findViewById(R.id.btn_next).isEnabled());
		assertTrue(page.findViewById(R.id.lay_no_question).isShown());
		click(page, R.id.btn_last);
		click(page, R.id.btn_last);

		// Tapping the question image shows its answer panel; the answer image loads from the
		// server afterwards.
		click(page, R.id.img_question1);
		assertTrue(page.findViewById(R.id.lay_answer).isShown());
		assertEquals("小明", text(page, R.id.txt_answer_time));
		final ImageView answer = (ImageView) page.findViewById(R.id.img_answer2);
		waitFor(() -> answer.getDrawable() != null);

		click(page, R.id.right_tv);
		dialog(page, VZyShareDialog.class).getView().findViewById(R.id.lay_wechat_friend).performClick();
		// No WeChat is installed in the test environment, so sharing to a friend only gives this
		// toast.
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

		AppContext.setCurrentChapter(null);
		click(page, R.id.btn_upload_answer);
		assertEquals(VZyUploadAnswerActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals("第一章", AppContext.getCurrentChapter().getName());
	}

	@Test
	public void aQuestionMissingFromTheListShowsAnEmptyPage() throws Exception {
		// A list holding one null entry gives an empty page, not a failure.
		VZyQuestionNew2Activity page = start(VZyQuestionNew2Activity.class,
				new VParams().set(VZyQuestionNew2Activity.PARAM_POSITION, 0)
						.set(VZyQuestionNew2Activity.PARAM_QUESTIONS, model("[null]", new VZyQuestionList()))
						.set(VZyQuestionNew2Activity.PARAM_CHAPTERS, model("[{\"id\":1,\"name\":\"第一章\"}]",
								new VZyChapterList())));
		assertTrue(page.findViewById(R.id.lay_no_question).isShown());
	}

	private VZyUploadAnswerActivity startUpload() throws Exception {
		return start(VZyUploadAnswerActivity.class, new VParams().set(VZyUploadAnswerActivity.QUESTION_INDEX_KEY, 0)
				.set(VZyUploadAnswerActivity.QUESTION_LIST_KEY, model(QUESTIONS, new VZyQuestionList())));
	}

	@Test
	public void answerTakesTwoPhotosAtMostWhichPreviewDeleteAndUploadForReview() throws Exception {
		VZyUploadAnswerActivity upload = startUpload();
		// The text joins the chapter name set in setUp with the question number at index 0.
		assertEquals("当前题目：第一章/第1题", text(upload, R.id.txt_num));
		final ImageView existing = (ImageView) upload.findViewById(R.id.img_question_2);
		waitFor(() -> existing.getDrawable() != null);
		click(upload, R.id.img_question_1);
		Activity viewer = AppTestSupport.startNext(upload);
		assertTrue(viewer instanceof VZyShowImageActivity);
		assertEquals("当前题目", text(viewer, R.id.txt_title));

		// Submitting with no photos taken is refused with a toast.
		click(upload, R.id.right_tv);
		assertEquals("请先将答案照片拍完再提交！", ShadowToast.getTextOfLatestToast());
		// One photo gives 2 tiles (photo and add tile); a second photo also gives 2, because the
		// add tile goes once the limit of two is reached.
		takePhoto(upload);
		assertEquals(2, tiles(upload));
		takePhoto(upload);
		assertEquals("two photos, no add tile", 2, tiles(upload));

		tile(upload, 0).findViewById(R.id.btn_image).performClick();
		Activity preview = AppTestSupport.startNext(upload);
		assertTrue(preview instanceof VZyShowNoUploadImageActivity);
		// Deleting from the preview leaves one photo, and the add tile comes back.
		preview.findViewById(R.id.btn_delete).performClick();
		AppTestSupport.settle();
		assertEquals("one photo and the add tile", 2, tiles(upload));

		upload.findViewById(R.id.right_tv).performClick();
		// The waiting dialog is committed now, so its view can be taken before settling lets it
		// close itself.
		upload.getSupportFragmentManager().executePendingTransactions();
		View progress = dialog(upload, VZyWaitingUploadDialog.class).getView();
		AppTestSupport.settle();
		// one file of one sent: the dialog closed itself
		assertEquals("上传中：1/1", ((TextView) progress.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(1, ((ProgressBar) progress.findViewById(R.id.total_progress)).getProgress());
		assertNull(dialog(upload, VZyWaitingUploadDialog.class));
		// After a successful upload a review reminder follows, and its commit finishes the upload
		// screen.
		VZyUploadRemindDialog review = dialog(upload, VZyUploadRemindDialog.class);
		assertEquals("请稍等，小互会尽快完成审核",
				((TextView) review.getView().findViewById(R.id.txt_local)).getText().toString());
		review.getView().findViewById(R.id.btn_commit).performClick();
		assertTrue(upload.isFinishing());
	}

	@Test
	public void uploadThatFailsGivesTheAddTileBack() throws Exception {
		VZyUploadAnswerActivity upload = startUpload();
		takePhoto(upload);
		// The "waitRequester" entry is pointed at another address so the upload request fails, as
		// this test expects.
		AppContext.getApiClient().add("waitRequester", new VHttpPostRequester("http://127.0.0.1:9/VZy2014/vwork"));
		try {
			click(upload, R.id.right_tv);
		} finally {
			// The test server's requester is put back in finally, from serverHost and the
			// vzy.serverPort property, so later tests reach the server even if the click throws.
			AppContext.getApiClient().add("waitRequester",
					new ServerRequester(AppContext.serverHost + ":" + System.getProperty("vzy.serverPort") + "/VZy2014/vwork"));
		}
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertNull(dialog(upload, VZyWaitingUploadDialog.class));
		// The single photo stays and the add tile is back (2 tiles); the activity stays open for
		// another try.
		assertEquals(2, tiles(upload));
		assertFalse(upload.isFinishing());
	}

	@Test
	public void catalogTakesFivePhotosAtMostWithItsExampleAndUploads() throws Exception {
		VZyUploadCatalogActivity upload = start(VZyUploadCatalogActivity.class, new VParams());
		// The example image opens a local image viewer.
		click(upload, R.id.example_img);
		Intent example = shadowOf(upload).getNextStartedActivity();
		assertEquals(VZyShowImgLocalActivity.class.getName(), example.getComponent().getClassName());
		// Five photos fill the catalog; no add tile is left afterwards, so the limit is five.
		for (int i = 1; i <= 5; i++) {
			takePhoto(upload);
		}
		assertEquals("five photos, no add tile", 5, tiles(upload));
		click(upload, R.id.right_tv);
		assertNotNull(dialog(upload, VZyUploadRemindDialog.class));
	}
}
