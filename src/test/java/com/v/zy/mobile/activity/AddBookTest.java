/*
 * Drives the add-a-book flow under Robolectric against the server AppTestSupport starts. It covers
 * choosing series, year, publisher, grade and subject, then the cover, CIP and bar code screens,
 * answer picture uploads, the bar code scanner and the image viewers. Each test walks the screens
 * in the order the app opens them: AppTestSupport.startNext builds the activity the previous
 * screen started, and settle runs pending work before each check. Pictures are small PNG files
 * handed back as gallery or camera results, and the scanner gets a built NV21 frame. Results are
 * read back from AppContext's maps.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.v.zy.AppTestSupport;
import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.BarcodeUtils;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.scan.camera.CameraManager;
import com.v.zy.mobile.util.VZyBaseListsUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyUser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.vwork.mobile.ui.VParamStore;
import org.vwork.comm.request.VReqResultContext;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/** Adding a missing book (series, year and publisher, grade and subject, cover, CIP, bar code), the scanner, answer upload, viewers. */
@RunWith(RobolectricTestRunner.class)
public class AddBookTest {

	@Before
	public void setUp() throws Exception {
		// Every test depends on this state: a server to answer requests, the base lists, a
		// signed-in user and an empty volume map, with settle letting queued work finish first.
		AppTestSupport.startServer();
		VZyBaseListsUtil.load(null);
		// The signed-in user lets screens that check for login go ahead; the test that clears it
		// calls setUp again to restore it.
		AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize(
				"{\"id\":1,\"nickname\":\"小明\",\"grade\":{\"id\":3,\"name\":\"三年级\"}}", new VZyUser()));
		// Starting from an empty map lets answerPicturesAreUploadedAndHandedIn see key 3 appear
		// and disappear through its own actions alone.
		AppContext.setVolumeMap(new HashMap<Object, Object>());
		AppTestSupport.settle();
	}

	@Test
	public void seriesYearPublisherGradeAndSubject() throws Exception {
		// The series list comes from the server, so settle has to run before row 0 can be tapped.
		Activity series = Robolectric.buildActivity(VZyScanSeriesActivity.class).setup().get();
		AppTestSupport.settle();
		tapRow(series, R.id.list, 0);
		Activity screen = AppTestSupport.startNext(series);

		// Each early tap of btn_book toasts the first choice still missing, year before publisher,
		// and the screen stays open.
		click(screen, R.id.btn_book);
		assertEquals("请选择出版年份!", ShadowToast.getTextOfLatestToast());
		tapCell(screen, R.id.gv_version, 3);
		click(screen, R.id.btn_book);
		assertEquals("请选择出版社!", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.btn_version);
		// The publisher picker is the last fragment added, which is what dialog returns; the name
		// in its first row is what btn_version then shows.
		View dialog = dialog((FragmentActivity) screen).getView();
		assertEquals("人教版", text(rowOf(dialog, R.id.list_grade, 0), R.id.txt_grade_name));
		tapRow(dialog, R.id.list_grade, 0);
		assertEquals("人教版", text(screen, R.id.btn_version));
		click(screen, R.id.btn_book);
		Activity screen2 = AppTestSupport.startNext(screen);

		// The grade and subject screen checks in the same way: grade first, then subject.
		click(screen2, R.id.btn_book);
		assertEquals("请选择教材年级", ShadowToast.getTextOfLatestToast());
		tapCell(screen2, R.id.gv_grids, 2);
		// The series has grade 3 Chinese and maths of 2015 from this publisher: those subjects are greyed out.
		assertFalse(cell(screen2, R.id.gv_subjects, 0).isClickable());
		assertFalse(cell(screen2, R.id.gv_subjects, 1).isClickable());
		click(screen2, R.id.btn_book);
		assertEquals("请选择教材科目", ShadowToast.getTextOfLatestToast());
		tapCell(screen2, R.id.gv_subjects, 2);
		// With no current user, submitting opens the login screen instead of the cover screen.
		AppContext.setCurrentUser(null);
		click(screen2, R.id.btn_book);
		// getNextStartedActivity takes the login intent off the queue, so the peek after signing
		// in again sees only the cover screen's start.
		assertEquals(VZyOtherLoginActivity.class.getName(), shadowOf(screen2).getNextStartedActivity().getComponent().getClassName());
		// Calling setUp again restores the signed-in user and resets the volume map, and it leaves
		// the open screen as it is.
		setUp();
		click(screen2, R.id.btn_book);
		assertEquals(VZyAddBookCoverActivity.class.getName(), shadowOf(screen2).peekNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void coverCipAndBarcodeAreSent() throws Exception {
		// SORT 2 comes back later as the stored book's sortId.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("SORT", 2);
		map.put("STATUS", true);
		Activity cover = start(VZyAddBookCoverActivity.class, new VParams().set(VZyAddBookCoverActivity.MAP_PARAM, map));
		// Uploading before any picture is taken only toasts and opens no screen.
		click(cover, R.id.btn_upload_1);
		assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
		pickFromAlbum(cover, R.id.btn_cover_photo);
		// photoHelper holds the chosen picture, and it becomes null once the picture is deleted
		// from its preview.
		assertNotNull(((VZyAddBookCoverActivity) cover).photoHelper.getBitmap());
		// The preview's delete drops the picture.
		click(cover, R.id.btn_cover_photo);
		// Tapping the photo button when a picture exists opens its preview instead of the chooser.
		Activity preview = AppTestSupport.startNext(cover);
		click(preview, R.id.btn_delete);
		assertNull(((VZyAddBookCoverActivity) cover).photoHelper);
		pickFromAlbum(cover, R.id.btn_cover_photo);
		click(cover, R.id.btn_upload_1);
		Activity cip = AppTestSupport.startNext(cover);

		// The example image opens a full-screen viewer whose image_full already has a drawable.
		click(cip, R.id.image_example);
		Activity example = AppTestSupport.startNext(cip);
		assertNotNull(((ImageView) example.findViewById(R.id.image_full)).getDrawable());
		// Deleting the CIP preview leaves the cover's picture.
		pickFromAlbum(cip, R.id.btn_cover_photo);
		click(cip, R.id.btn_cover_photo);
		click(AppTestSupport.startNext(cip), R.id.btn_delete);
		assertNull(((VZyAddBookCIPActivity) cip).photoHelper);
		assertNotNull(((VZyAddBookCoverActivity) cover).photoHelper);
		// The camera writes the picture into the file it was given; the system's media scan keeps it a file.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		// Row 0 of list_function starts the camera (ACTION_IMAGE_CAPTURE), while row 1, used by
		// pickFromAlbum, starts ACTION_PICK.
		click(cip, R.id.btn_cover_photo);
		tapRow(dialog((FragmentActivity) cip).getView(), R.id.list_function, 0);
		Intent capture = shadowOf(cip).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The test plays the camera here: it writes a PNG to the path of the EXTRA_OUTPUT Uri and
		// then returns RESULT_OK with no data, so the screen has to read the file it named.
		writePng(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(cip).receiveResult(capture, Activity.RESULT_OK, null);
		click(cip, R.id.btn_upload_1);
		Activity barcode = AppTestSupport.startNext(cip);

		click(barcode, R.id.btn_upload_1);
		assertEquals("扫一扫条形码吧!", ShadowToast.getTextOfLatestToast());
		((EditText) barcode.findViewById(R.id.edit_QR_Code)).setText("9787111111112");
		// By the EAN-13 rule, digits 978711111111 weigh to 9+8+1+1+1+1 plus 3×(7+7+1+1+1+1) = 75,
		// giving check digit 5. The code ending in 2 is therefore refused.
		click(barcode, R.id.btn_upload_1);
		assertEquals("条形码出错，请重新扫描!", ShadowToast.getTextOfLatestToast());
		((EditText) barcode.findViewById(R.id.edit_QR_Code)).setText("9787111111115");
		// A valid code opens a confirm dialog; for a new book its btn_choice sends the book and
		// shows the success layout.
		click(barcode, R.id.btn_upload_1);
		click(dialog((FragmentActivity) barcode).getView(), R.id.btn_choice);
		assertEquals(View.VISIBLE, barcode.findViewById(R.id.success_rl).getVisibility());
		assertEquals("完成上传", text(barcode, R.id.txt_status));
		// stored finds the book in AppContext's book map by its bar code. The edited book in
		// anApplyBookIsEdited carries priceType 1 where this one carries 0.
		VZyApplyBook sent = stored("9787111111115");
		assertEquals("9787111111115", sent.getString("barCode"));
		assertEquals(0, sent.getInt("priceType"));
		assertEquals(2, sent.getInt("sortId"));
		// A 200 from the image host under apply_book shows that the CIP picture itself was
		// uploaded, not only named in the reply.
		HttpURLConnection picture = (HttpURLConnection) new URL(System.getProperty("vzy.imageHost") + "/apply_book/" + sent.getCip()).openConnection();
		assertEquals(200, picture.getResponseCode());
		picture.disconnect();

		// Closing the success screen also finishes the cover and CIP screens opened earlier in the
		// chain.
		click(barcode, R.id.btn_coles);
		assertTrue(cover.isFinishing());
		assertTrue(cip.isFinishing());
	}

	@Test
	public void anApplyBookIsEdited() throws Exception {
		final VZyApplyBook book = new VZyApplyBook();
		book.setBarCode("9787303123452");
		// The apply book is created on the server first, and the callback copies the server's id
		// into book so the edit screen opens with it.
		AppContext.getApiClient().addApplyBook("h", book, new RequestCallback(null) {
			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				book.setId(resultContext.getModelArg(0, new VZyApplyBook()).getId());
			}
		});
		AppTestSupport.settle();
		// KEY_IS_NEW false selects the edit path, where the confirm dialog's button is btn_commit,
		// not btn_choice.
		Activity barcode = start(VZyAddBookBarcodeActivity.class, new VParams().set(VZyAddBookBarcodeActivity.KEY_APPLY_BOOK, book)
				.set(VZyAddBookBarcodeActivity.KEY_IS_NEW, false));
		((EditText) barcode.findViewById(R.id.edit_QR_Code)).setText("9787107276392");
		click(barcode, R.id.btn_upload_1);
		click(dialog((FragmentActivity) barcode).getView(), R.id.btn_commit);
		assertEquals("完成上传", text(barcode, R.id.txt_status));
		VZyApplyBook stored = stored("9787107276392");
		// The same id shows the existing book was updated rather than added again.
		assertEquals(book.getId(), stored.getId());
		assertEquals(1, stored.getInt("priceType"));
	}

	@Test
	public void theScannerReadsAFrame() throws Exception {
		AppContext.setMainActivity(Robolectric.buildActivity(VZyMainActivity.class).setup().get());
		Activity barcode = start(VZyAddBookBarcodeActivity.class, new VParams().set(VZyAddBookBarcodeActivity.KEY_APPLY_BOOK,
				new VZyApplyBook()).set(VZyAddBookBarcodeActivity.KEY_IS_NEW, true));
		// btn_scan starts CaptureActivity for a result; its intent is reused to build the capture
		// screen twice.
		click(barcode, R.id.btn_scan);
		Intent intent = shadowOf(barcode).getNextStartedActivityForResult().intent;
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
		// No camera info is registered in ShadowCamera yet, and surfaceCreated answers with a
		// showing dialog, which is dismissed before the second try.
		capture.surfaceCreated(preview.getHolder());
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		// Registering camera 0 lets the second capture screen open a camera in surfaceCreated.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview)).getHolder());
		// CameraManager keeps the opened camera in a private field, read by reflection so the test
		// can set its preview size and feed it a frame.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.get(RuntimeEnvironment.getApplication()));
		Camera.Parameters parameters = camera.getParameters();
		// 320×120 matches the frame built below, so the fed bytes fill exactly one preview.
		parameters.setPreviewSize(320, 120);
		camera.setParameters(parameters);
		shadowOf(camera).invokePreviewCallback(frame("9787107276392", 320, 120));
		// Decoding finishes off the main thread, so this waits up to 300 rounds of 10 ms, idling
		// the main looper each round, for the capture screen to finish.
		for (int i = 0; i < 300 && !capture.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		AppTestSupport.settle();
		assertTrue(capture.isFinishing());
		assertEquals("9787107276392", text(barcode, R.id.edit_QR_Code));
		// The decoded code is written into edit_QR_Code, and the server's answer names an existing
		// book for it.
		assertTrue(ShadowToast.showedToast("已有此书：三年级语文同步练习"));
	}

	@Test
	public void answerPicturesAreUploadedAndHandedIn() throws Exception {
		VZyBook book = new VZyBook();
		book.setId(3);
		book.setName("七年级英语同步练习");
		// KEY_MODE 1 with book id 3 is the upload mode under test; the same id is the key later
		// checked in the volume map.
		Activity work = start(VZyAddBookAnswerWorkActivity.class, new VParams().set(VZyAddBookAnswerWorkActivity.KEY_BOOK, book)
				.set(VZyAddBookAnswerWorkActivity.KEY_MODE, 1));
		// Handing in with no pictures only toasts.
		click(work, R.id.right_tv);
		assertEquals("请先拍几张答案", ShadowToast.getTextOfLatestToast());
		tapCell(work, R.id.grid_upload, 0);
		Activity images = AppTestSupport.startNext(work);
		click(images, R.id.btn_upload);
		assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
		pickFromAlbum(images, R.id.btn_image);
		click(images, R.id.btn_upload);
		assertTrue(images.isFinishing());
		// The grid's adapter count runs one above the number of pictures: one picture gives 2, two
		// give 3, and after a delete 2 again.
		assertEquals(2, count(work, R.id.grid_upload));
		// The book's id stays in the volume map while its pictures are unsent; setUp left the map
		// empty, so this is its only entry.
		assertTrue(AppContext.getVolumeMap().containsKey(3L));

		// A row of the pending uploads leads back here.
		Activity pending = Robolectric.buildActivity(VZyUploadingTaskActivity.class).setup().get();
		// Row 0 of the pending list is that only entry, and tapping it reopens the upload screen.
		tapRow(pending, R.id.list_book_1, 0);
		assertEquals(VZyAddBookAnswerWorkActivity.class.getName(), shadowOf(pending).getNextStartedActivity().getComponent().getClassName());

		// Insert after the picture, then delete the first one.
		cell(work, R.id.grid_upload, 0).findViewById(R.id.btn_delete).performClick();
		click(dialog((FragmentActivity) work).getView(), R.id.bth_next_page);
		images = AppTestSupport.startNext(work);
		pickFromAlbum(images, R.id.btn_image);
		click(images, R.id.btn_upload);
		assertEquals(3, count(work, R.id.grid_upload));
		cell(work, R.id.grid_upload, 0).findViewById(R.id.btn_delete).performClick();
		click(dialog((FragmentActivity) work).getView(), R.id.btn_delete);
		assertEquals(2, count(work, R.id.grid_upload));
		// The catalog keeps one '|'-separated entry per remaining picture, and one remains here.
		assertEquals(1, ((VZyAddBookAnswerWorkActivity) work).catalog.getCatalog().split("\\|").length);

		// Handing in sets the catalog's status to 1 and drops book 3 from the volume map.
		click(work, R.id.right_tv);
		assertEquals(1, ((VZyAddBookAnswerWorkActivity) work).catalog.getStatus());
		assertFalse(AppContext.getVolumeMap().containsKey(3L));
	}

	@Test
	public void viewersShowTheirImages() throws Exception {
		Activity single = start(VZyShowSingleImageActivity.class,
				new VParams().set(VZyShowSingleImageActivity.imageUrl, System.getProperty("vzy.imageHost") + "/head_photo/1.png"));
		ImageView image = (ImageView) single.findViewById(R.id.image);
		// The picture loads from the image host off the main thread, so this polls up to 300
		// times, 10 ms apart.
		for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		// The single-image viewer hides its delete button.
		assertEquals(View.GONE, single.findViewById(R.id.btn_delete).getVisibility());

		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shown.png");
		writePng(file);
		// The camera viewer is given a local file path, not a URL, and it also loads the picture
		// asynchronously.
		Activity camera = start(VZyShowCameraActivity.class, new VParams().set(VZyShowCameraActivity.imagePathKey, file.getPath()));
		ImageView full = (ImageView) camera.findViewById(R.id.image_full);
		for (int i = 0; i < 300 && full.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(full.getDrawable());
		// button1 closes the camera viewer.
		camera.findViewById(R.id.button1).performClick();
		assertTrue(camera.isFinishing());
	}

	@Test
	public void barcodeCheckDigit() {
		// For 978710727639 the EAN-13 weights give 9+8+1+7+7+3 plus 3×(7+7+0+2+6+9) = 128, so the
		// check digit is 2. A last digit of 3 fails.
		assertTrue(BarcodeUtils.isValid("9787107276392"));
		assertFalse(BarcodeUtils.isValid("9787107276393"));
		// Twelve digits, a letter in the check place and null are each refused: false comes back
		// and nothing is thrown.
		assertFalse(BarcodeUtils.isValid("978710727639"));
		assertFalse(BarcodeUtils.isValid("978710727639X"));
		assertFalse(BarcodeUtils.isValid(null));
	}

	/** The apply book with the bar code as the server's reply holds it. */
	private static VZyApplyBook stored(String barCode) {
		// Every value in the book map is cast to VZyApplyBook, and the first one with a matching
		// barCode wins. null means no match.
		for (Object book : AppContext.getBookMap().values()) {
			if (barCode.equals(((VZyApplyBook) book).getString("barCode"))) {
				return (VZyApplyBook) book;
			}
		}
		return null;
	}

	private static Activity start(Class<? extends Activity> type, VParams params) throws Exception {
		// The intent carries the params through VParamStore; setup runs create, start and resume,
		// and settle then lets the screen's first requests finish.
		Activity activity = Robolectric.buildActivity(type, VParamStore.intent(RuntimeEnvironment.getApplication(), type, params))
				.setup().get();
		AppTestSupport.settle();
		return activity;
	}

	/** Opens the photo chooser with the view, picks the album and hands back a picture, as the gallery would. */
	private static void pickFromAlbum(Activity activity, int id) throws Exception {
		// Row 1 of the chooser dialog is the album, and the test checks that it started
		// ACTION_PICK before answering.
		click(activity, id);
		tapRow(dialog((FragmentActivity) activity).getView(), R.id.list_function, 1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = new File(activity.getCacheDir(), "picked.png");
		writePng(file);
		// The result's data Uri points at the written file, the way a gallery hands back a file it
		// picked.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		AppTestSupport.settle();
	}

	private static void writePng(File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// A blank 40×30 bitmap is enough wherever a test only needs some decodable picture; PNG is
		// lossless, so the 100 has no effect.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** An NV21 preview frame showing the EAN-13 bar code. */
	private static byte[] frame(String code, int width, int height) throws Exception {
		// EAN13Writer draws the bars across the full width and height, so every row of the frame
		// shows the whole code.
		BitMatrix matrix = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, width, height);
		// An NV21 frame is the luma plane (width×height bytes) followed by half as many
		// interleaved chroma bytes; 320×120 gives 38400 + 19200 = 57600.
		byte[] data = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// A set bit is a bar, drawn black (0), and gaps are white (255).
				data[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
			}
		}
		// 128 in every chroma byte makes the frame colourless, so only the luma carries the code.
		java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
		return data;
	}

	private static Fragment dialog(FragmentActivity activity) throws Exception {
		// settle first lets pending fragment transactions commit. The loop keeps the last fragment
		// listed, or null if there is none.
		AppTestSupport.settle();
		Fragment found = null;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			found = fragment;
		}
		return found;
	}

	private static void click(Activity activity, int id) throws Exception {
		// settle after the click lets any request or screen change it started finish before the
		// caller checks.
		activity.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	private static void click(View root, int id) throws Exception {
		root.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	private static View rowOf(View root, int listId, int position) {
		AbsListView list = (AbsListView) root.findViewById(listId);
		// Passing a null convertView makes the adapter build a fresh row, so rows not laid out on
		// screen can be read too.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tapRow(Activity activity, int listId, int position) throws Exception {
		tapRow(activity.getWindow().getDecorView(), listId, position);
	}

	private static void tapRow(View root, int listId, int position) throws Exception {
		AbsListView list = (AbsListView) root.findViewById(listId);
		// The row's position also serves as its id; settle then runs whatever the item click
		// started.
		list.performItemClick(rowOf(root, listId, position), position, position);
		AppTestSupport.settle();
	}

	/** The clickable view of a grid cell (its button, or the cell). */
	private static View cell(Activity activity, int gridId, int position) {
		// getChildAt counts only the grid's laid-out children, so position has to be among the
		// cells on screen.
		View cell = ((ViewGroup) activity.findViewById(gridId)).getChildAt(position);
		View button = cell.findViewById(R.id.txt_gv_item);
		return button != null ? button : cell;
	}

	private static void tapCell(Activity activity, int gridId, int position) throws Exception {
		View cell = cell(activity, gridId, position);
		// A cell without a txt_gv_item button is tapped as a grid item, while a cell with one has
		// its button clicked.
		if (cell.findViewById(R.id.txt_gv_item) == null) {
			tapRow(activity, gridId, position);
		} else {
			cell.performClick();
			AppTestSupport.settle();
		}
	}

	private static int count(Activity activity, int listId) {
		return ((AbsListView) activity.findViewById(listId)).getAdapter().getCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The media provider's scan of a file handed to the camera: it answers with the file itself. */
	public static class MediaScan extends ContentProvider {

		/**
		 * The media provider under MediaStore.AUTHORITY is replaced by this one; any call answers
		 * with a file Uri of the path argument in EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The other operations are never needed for the camera path, so they return null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
