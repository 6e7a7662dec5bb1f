/*
 * AppContext holds the app's process-wide state in static fields, with no instances. init stores
 * the application, settings, fixed picker lists and the answer cache. The first getApiClient call
 * fills the server and image URL fields and picks the storage directory, so those URL fields stay
 * null until then. setCurrentUser swaps the per-user database, loads followed books from the
 * server and posts an event to the main activity when they arrive. The grade, subject, book type,
 * volume and version setters put an id -1 entry at the head of the list they receive. Location
 * requests and the waiting dialog each keep one current instance in static fields, replacing the
 * previous one.
 */
package com.v.zy.mobile;

import android.app.Activity;
import android.os.Environment;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.tauth.Tencent;
import com.v.zy.api.ApiClient;
import com.v.zy.api.ServerRequester;
import com.v.zy.mobile.activity.VZyMainActivity;
import com.v.zy.mobile.db.AnswerCache;
import com.v.zy.mobile.db.UserDb;
import com.v.zy.mobile.dialog.VZyWaitingDialog;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.util.UserData;
import com.v.zy.mobile.util.VZyGetLoginInfoUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyBookType;
import com.v.zy.model.VZyBookTypeList;
import com.v.zy.model.VZyBookVersion;
import com.v.zy.model.VZyBookVersionList;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZyShareWork;
import com.v.zy.model.VZyShareWorkList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZySubjectList;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVolumes;
import com.v.zy.model.VZyVolumesList;
import com.v.zy.model.VZyVote;
import com.v.zy.model.VZyVoteList;
import com.v.zy.other.AppSettings;
import com.v.zy.other.ShareManager;
import com.v.zy.other.UserLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.vwork.comm.request.VHttpPostRequester;
import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.utils.base.VParams;

public class AppContext {

	public static String serverHost;
	public static String imageHost;
	public static String appImageBase;
	public static String appImageFallback;
	public static String shareUrl;
	public static boolean useSecureHost;
	public static int pageSize = 1000;
	public static boolean offlineMode = false;
	public static boolean debugMode = false;
	public static org.vwork.a.c.a qqShareHelper;
	private static VZyApplication application;
	private static VZyUser currentUser;
	private static ApiClient apiClient;
	private static VZySubjectList subjectList;
	private static VZyGradeList gradeList = new VZyGradeList();
	private static VZyBookVersionList bookVersionList = new VZyBookVersionList();
	/**
	 * Maps version id to version. setBookVersionList rebuilds it after inserting the head entry,
	 * so it also holds key "-1".
	 */
	private static HashMap versionMap = new HashMap();

	private static VZyBookTypeList bookTypeList = new VZyBookTypeList();
	/**
	 * Maps book id to followed book. loadConcernBooks only puts entries in; replacing the whole
	 * map goes through setConcernBookMap.
	 */
	private static HashMap concernBookMap = new HashMap();

	private static VZyVolumesList volumesList = new VZyVolumesList();
	/**
	 * Maps volume id to volume. setVolumesList fills it before inserting the head entry, so unlike
	 * versionMap it has no -1 key.
	 */
	private static HashMap volumesMap = new HashMap();
	private static HashMap gradeMap = new HashMap();

	private static Tencent tencent;
	public static AppSettings appSettings;
	private static UserDb userDb;
	private static AnswerCache dbHelper;

	private static String sessionKey;
	private static VZyBook currentBook;
	private static VZyChapter currentChapter;

	public static boolean firstRun = false;

	private static SparseArray sparseCache;
	private static HashMap voteMap = new HashMap();
	private static HashMap shareMap = new HashMap();
	private static HashMap volumeMap = new HashMap();
	private static HashMap chapterMap = new HashMap();
	private static HashMap bookMap = new HashMap();
	private static HashMap questionMap = new HashMap();
	private static HashMap noteMap = new HashMap();
	private static HashMap commentMap = new HashMap();
	private static HashMap classMap = new HashMap();
	private static HashMap studentMap = new HashMap();
	private static HashMap catalogMap = new HashMap();
	private static HashMap answerMap = new HashMap();
	/**
	 * Read only by isRoleType0/1/2, which test for 0, 1 and 2; 0 is the starting value.
	 */
	private static int roleType = 0;
	private static VZyMainActivity mainActivity;

	public static ArrayList yearList;
	public static ArrayList photoSourceList;
	public static ArrayList monthList;
	public static ArrayList examTypeList;
	public static ArrayList schoolYearList;
	/**
	 * Book ids taken from a vote list. setVoteBookIds reuses and clears this list rather than
	 * replacing it.
	 */
	private static ArrayList voteBookIds;
	private static int selectedGrade;
	private static ArrayList writingTypes;

	private static UserLocation userLocation;

	public static String answerThumbUrl;
	public static String answerUrl;
	public static String questionThumbUrl;
	public static String questionUrl;
	public static String bookPhotoUrl;
	public static String bookPhotoThumbUrl;
	public static String bookPhotoHandlerUrl;
	public static String bookPhotoThumbHandlerUrl;
	public static String adUrl;
	
	public static String officialAnswerUrl;
	public static String officialAnswerThumbUrl;
	public static String officialAnswerThumbHandlerUrl;
	public static String catalogUrl;
	public static String standardAnswerUrl;
	public static String standardAnswerThumbUrl;
	public static String headPhotoUrl;
	public static String testPaperUrl;
	public static String testPaperThumbUrl;
	/**
	 * Set by initStorageDir on the first getApiClient call and null before that.
	 */
	public static File storageDir;
	public static boolean userChanged = false;
	
	public static boolean auxFlag = false;
	public static boolean spareFlag = false;
	public static boolean reserveFlag = false;
	
	/**
	 * Per-channel flags for channels 1 to 4, written by updateShareFlags and resetShareFlags.
	 */
	public static boolean sharedChannel1 = false;
	public static boolean sharedChannel2 = false;
	public static boolean sharedChannel3 = false;
	public static boolean sharedChannel4 = false;

	public static boolean useDefaultDialogStyle = false;
	public static boolean userStateFlag = false;
	public static boolean userCacheFlag = false;
	public static boolean versionChanged = false;
	public static boolean subjectChanged = false;
	public static boolean scanGuideEnabled = true;
	private static HashMap bookPageMap = new HashMap();
	private static HashMap teachingPlanMap = new HashMap();
	private static HashMap personalObjectiveMap = new HashMap();
	private static HashMap personalObjectiveQuestionMap = new HashMap();
	private static HashMap personalObjectiveAnswerMap = new HashMap();
	/**
	 * loadingDialog and loadingActivity are set together and cleared together, so the dialog is
	 * tied to the activity that opened it.
	 */
	private static VZyWaitingDialog loadingDialog;
	private static Activity loadingActivity;
	
	/**
	 * Holds only the most recent client; requestLocation stops the old one before replacing it.
	 */
	public static LocationClient locationClient = null;
	public static BDLocationListener locationListener;

	public static ArrayList getWritingTypes() {
		return writingTypes;
	}

	public static void resetShareFlags() {
		sharedChannel1 = false;
		sharedChannel2 = false;
		sharedChannel3 = false;
		sharedChannel4 = false;
	}

	/**
	 * Sets each of the four channel flags by whether the list contains a work equal to a probe
	 * carrying that channel; a null or empty list clears all four.
	 */
	public static void updateShareFlags(VZyShareWorkList shareWorkList) {
		if ((shareWorkList != null) && (shareWorkList.getCount() > 0)) {
			// One probe object serves all four checks, and each setChannel call overwrites the
			// previous channel. contains compares with equals, so a match depends on how
			// VZyShareWork defines equality.
			VZyShareWork shareWork = new VZyShareWork();
			shareWork.setChannel(1);
			if (shareWorkList.getValues().contains(shareWork)) {
				sharedChannel1 = true;
			} else {
				sharedChannel1 = false;
			}

			shareWork.setChannel(2);
			if (shareWorkList.getValues().contains(shareWork)) {
				sharedChannel2 = true;
			} else {
				sharedChannel2 = false;
			}

			shareWork.setChannel(3);
			if (shareWorkList.getValues().contains(shareWork)) {
				sharedChannel3 = true;
			} else {
				sharedChannel3 = false;
			}

			shareWork.setChannel(4);
			if (shareWorkList.getValues().contains(shareWork)) {
				sharedChannel4 = true;
			} else {
				sharedChannel4 = false;
			}
		} else {
			sharedChannel1 = false;
			sharedChannel2 = false;
			sharedChannel3 = false;
			sharedChannel4 = false;
		}
	}

	/**
	 * Builds the client lazily on first use and returns the same instance afterwards.
	 */
	public static ApiClient getApiClient() {
		if (apiClient == null) {
			apiClient = new ApiClient(new VParams());
			// initUrls must run here, before the next line, because it sets serverHost. Built the
			// other way round, the requester URL would begin with "null".
			apiClient.add("h", initUrls());
			apiClient.add("waitRequester", new ServerRequester(
					serverHost + ":" + System.getProperty("vzy.serverPort", "8080") + "/VZy2014/vwork"));

			// The storage directory is chosen only when the client is first created and is not
			// checked again later.
			initStorageDir();
		}

		return apiClient;
	}

	/**
	 * Must run before setCurrentUser, which uses the stored application to open the user database
	 * and set the push alias. Each call rebuilds every list below.
	 */
	public static void init(VZyApplication application) {
		AppContext.application = application;
		
		appSettings = new AppSettings(application);

		writingTypes = new ArrayList();
		writingTypes.add("作文");
		writingTypes.add("日记/周记（春天）");
		writingTypes.add("日记/周记（夏天）");
		writingTypes.add("日记/周记（秋天）");
		writingTypes.add("日记/周记（冬天）");

		// Years run newest first, from 2015 down to 2005, eleven entries.
		yearList = new ArrayList();
		yearList.add("2015");
		yearList.add("2014");
		yearList.add("2013");
		yearList.add("2012");
		yearList.add("2011");
		yearList.add("2010");
		yearList.add("2009");
		yearList.add("2008");
		yearList.add("2007");
		yearList.add("2006");
		yearList.add("2005");

		photoSourceList = new ArrayList();
		photoSourceList.add("拍照");
		photoSourceList.add("从相册选取");

		schoolYearList = new ArrayList();
		schoolYearList.add("14-15");
		schoolYearList.add("15-16");

		// The catch-all entry sits at index 0, so each month's index equals its number: index 3 is
		// "3".
		monthList = new ArrayList();
		monthList.add("全部");
		monthList.add("1");
		monthList.add("2");
		monthList.add("3");
		monthList.add("4");
		monthList.add("5");
		monthList.add("6");
		monthList.add("7");
		monthList.add("8");
		monthList.add("9");
		monthList.add("10");
		monthList.add("11");
		monthList.add("12");

		// Index 0 is the catch-all category; the five exam types follow it.
		examTypeList = new ArrayList();
		examTypeList.add("全部类别");
		examTypeList.add("小测验");
		examTypeList.add("月考");
		examTypeList.add("期中考试");
		examTypeList.add("期末考试");
		examTypeList.add("课后作业");
		
		qqShareHelper = new org.vwork.a.c.a("YOUR_QQ_APP_ID",application);
		
		// Until this runs, hasDbHelper returns false and getDbHelper returns null.
		dbHelper = new AnswerCache(AppContext.application);
	}

	/**
	 * Uses the external storage root when media is mounted; otherwise it falls back to a fixed
	 * path.
	 */
	private static void initStorageDir() {
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {

			storageDir = Environment.getExternalStorageDirectory();
		} else {
			storageDir = new File("/mnt/sdcard2/ed09");
		}
	}

	private static VHttpPostRequester initUrls() {
		serverHost = System.getProperty("vzy.serverHost", "http://handler.app.example");
		useSecureHost = false;
		imageHost = System.getProperty("vzy.imageHost", "http://image.app.example");
		VHttpPostRequester postRequester = new VHttpPostRequester(
				serverHost + ":" + System.getProperty("vzy.serverPort", "8080") + "/VZy2014/vwork");
		
		shareUrl = "http://short.app.example/share";
		appImageBase = imageHost + "/app/";
		// This field and the handler URLs below are fixed literals, so overriding vzy.imageHost or
		// vzy.serverHost does not move them.
		appImageFallback = "http://image.app.example/app/";
		answerThumbUrl = imageHost + "/answer_thumbnail/";
		answerUrl = imageHost + "/answer/";
		bookPhotoUrl = imageHost + "/book_photo_path/";
		bookPhotoThumbUrl = imageHost + "/book_photo_path_thumbnail/";
		bookPhotoHandlerUrl = "http://handler.app.example/book_photo_path/";
		bookPhotoThumbHandlerUrl = "http://handler.app.example/book_photo_path_thumbnail/";
		questionThumbUrl = imageHost + "/question_thumbnail/";
		questionUrl = imageHost + "/question/";
		catalogUrl = imageHost + "/catalogs/";
		adUrl = imageHost + "/ad/";

		officialAnswerUrl = imageHost + "/official_answer/";
		officialAnswerThumbUrl = imageHost + "/official_answer_thumbnail/";
		officialAnswerThumbHandlerUrl = "http://handler.app.example/official_answer_thumbnail/";
		standardAnswerUrl = imageHost + "/standard_answer/";
		standardAnswerThumbUrl = imageHost + "/standard_answer_thumbnail/";
		headPhotoUrl = imageHost + "/head_photo/";
		testPaperUrl = imageHost + "/test_paper/";
		testPaperThumbUrl = imageHost + "/test_paper_thumbnail/";
		return postRequester;
	}

	public static VZyApplication getApplication() {
		return application;
	}

	/**
	 * A non-null user keeps the open UserDb when the id is unchanged and otherwise closes it and
	 * opens one for the new id. A null user closes and drops the database.
	 */
	public static void setCurrentUser(VZyUser _currentUser) {
		VZyUser previousUser = currentUser;
		currentUser = _currentUser;
		if (currentUser != null) {
			// previousUser is read only when a database is already open.
			if (userDb != null && previousUser.getId() != currentUser.getId()) {
				userDb.close();
				userDb = null;
			}
			if (userDb == null) {
				userDb = new UserDb(application, currentUser.getId());
			}
			// loadConcernBooks returns before the server replies; the followed books arrive later
			// through its callback.
			ShareManager.init();
			loadConcernBooks();
			// The push alias is the user id as a decimal string, for example user 42 gets alias
			// "42".
			JPushInterface.setAlias(application.getApplicationContext(), String.valueOf(_currentUser.getId()), new AliasCallback());
			
		} else {
			if (userDb != null) {
				userDb.close();
			}
			userDb = null;
		}
		
		// Both paths set userChanged and save the login info, including a null user on sign-out.
		userChanged = true;
		VZyGetLoginInfoUtil.saveLoginInfo(application, _currentUser);
	}

	/** The books the user follows, from the server, join the followed set that page 1 lists (sign-out empties it). */
	private static void loadConcernBooks() {
		// Goes through getApiClient so the "h" requester is registered before use. The user id is
		// read when the request is made, not when the reply arrives.
		getApiClient().getConcernBooks("h", currentUser.getId(), new RequestCallback(null) {
			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				for (VZyBook book : resultContext.getModelArg(0, new VZyBookList())) {
					// Keyed by book id, so a book listed twice ends up as a single entry.
					concernBookMap.put(book.getId(), book);
				}
				if (mainActivity != null) {
					mainActivity.postEvent("9026", null);// page 1, built before they came, lists them
				}
			}
		});
	}

	public static VZyUser getCurrentUser() {
		return currentUser;
	}

	public static boolean isLoggedIn() {
		return (currentUser != null);
	}

	public static void setSessionKey(String _sessionKey) {
		sessionKey = _sessionKey;
	}

	public static UserDb getUserDb() {
		return userDb;
	}

	public static boolean hasUserDb() {
		if (userDb != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public static AnswerCache getDbHelper() {
		return dbHelper;
	}
	
	public static boolean hasDbHelper() {
		if (dbHelper != null) {
			return true;
		} else {
			return false;
		}
	}

	public static void setCurrentBook(VZyBook book) {
		currentBook = book;
	}

	public static VZyBook getCurrentBook() {
		return currentBook;
	}

	public static void setCurrentChapter(VZyChapter chapter) {
		currentChapter = chapter;
	}

	public static VZyChapter getCurrentChapter() {
		return currentChapter;
	}

	/**
	 * Keeps the caller's list object and inserts the catch-all grade at index 0. A server list
	 * [G1, G2] becomes [all (-1), G1, G2], so server grades shift one position down; passing the
	 * same list twice adds two head entries.
	 */
	public static void setGradeList(VZyGradeList list) {
		gradeList = list;

		VZyGrade grade = new VZyGrade();
		grade.setId(-1L);
		grade.setName("全部年级");
		gradeList.insert(0, grade);
	}

	public static VZyGradeList getGradeList() {
		return gradeList;
	}

	public static void setSelectedGrade(int grade) {
		selectedGrade = grade;
	}

	public static void setRoleType(int _roleType) {
		roleType = _roleType;
	}

	public static boolean isRoleType1() {
		return roleType == 1;
	}

	public static boolean isRoleType0() {
		return roleType == 0;
	}

	public static boolean isRoleType2() {
		return roleType == 2;
	}

	public static void setSparseCache(SparseArray array) {
		sparseCache = array;
	}

	public static SparseArray getSparseCache() {
		return sparseCache;
	}

	public static void setMainActivity(VZyMainActivity activity) {
		mainActivity = activity;
	}

	public static VZyMainActivity getMainActivity() {
		return mainActivity;
	}

	public static boolean hasMainActivity() {
		if (mainActivity != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Recreates an empty map if setVolumeMap stored null. This is a separate map from volumesMap.
	 */
	public static HashMap getVolumeMap() {
		if (volumeMap == null) {
			volumeMap = new HashMap();
		}

		return volumeMap;
	}

	public static void setVolumeMap(HashMap _volumeMap) {
		volumeMap = _volumeMap;
	}

	/**
	 * The list must be non-null. Duplicate book ids are kept in vote order.
	 */
	public static void setVoteBookIds(VZyVoteList list) {
		if (voteBookIds == null) {
			voteBookIds = new ArrayList();
		} else {
			voteBookIds.clear();
		}
		for (VZyVote v : list) {
			voteBookIds.add(Long.valueOf(v.getBookId()));
		}
	}

	/**
	 * The lazily created list is empty and has no catch-all head; only setSubjectList adds one.
	 */
	public static VZySubjectList getSubjectList() {
		if (subjectList == null) {
			subjectList = new VZySubjectList();
		}

		return subjectList;
	}

	/**
	 * As with grades, this stores the caller's list and inserts the id -1 catch-all subject at
	 * index 0.
	 */
	public static void setSubjectList(VZySubjectList list) {
		subjectList = list;

		VZySubject subject = new VZySubject();
		subject.setId(-1L);
		subject.setName("全部学科");
		subjectList.insert(0, subject);
	}

	public static VZyBookTypeList getBookTypeList() {
		return bookTypeList;
	}

	/**
	 * This inserts the id -1 catch-all book type at index 0 of the caller's list.
	 */
	public static void setBookTypeList(VZyBookTypeList list) {
		bookTypeList = list;

		VZyBookType type = new VZyBookType();
		type.setId(-1L);
		type.setName("全部类别");
		bookTypeList.insert(0, type);
	}

	public static HashMap getConcernBookMap() {
		return concernBookMap;
	}

	public static void setConcernBookMap(HashMap _concernBookMap) {
		concernBookMap = _concernBookMap;
	}

	public static void setTencent(Tencent _tencent) {
		tencent = _tencent;
	}

	public static Tencent getTencent() {
		return tencent;
	}

	public static HashMap getChapterMap() {
		return chapterMap;
	}

	public static void setChapterMap(HashMap _chapterMap) {
		chapterMap = _chapterMap;
	}

	public static HashMap getBookMap() {
		return bookMap;
	}

	public static void setBookMap(HashMap _bookMap) {
		bookMap = _bookMap;
	}

	public static HashMap getQuestionMap() {
		return questionMap;
	}

	public static void setQuestionMap(HashMap _questionMap) {
		questionMap = _questionMap;
	}

	public static HashMap getAnswerMap() {
		return answerMap;
	}

	public static void setAnswerMap(HashMap _answerMap) {
		answerMap = _answerMap;
	}

	public static HashMap getCatalogMap() {
		return catalogMap;
	}

	public static void setCatalogMap(HashMap _catalogMap) {
		catalogMap = _catalogMap;
	}

	public static HashMap getStudentMap() {
		return studentMap;
	}

	public static void setStudentMap(HashMap _studentMap) {
		studentMap = _studentMap;
	}

	public static HashMap getClassMap() {
		return classMap;
	}

	public static void setClassMap(HashMap _classMap) {
		classMap = _classMap;
	}

	public static HashMap getNoteMap() {
		return noteMap;
	}

	public static void setNoteMap(HashMap _noteMap) {
		noteMap = _noteMap;
	}

	public static HashMap getCommentMap() {
		return commentMap;
	}

	public static void setCommentMap(HashMap _commentMap) {
		commentMap = _commentMap;
	}
	
	/**
	 * Handles one location callback. It stops the client after the first callback, so the 5000 ms
	 * scan span in requestLocation yields a single fix. The callback runs once either way.
	 */
	public static class LocationReceiver implements BDLocationListener {
		
		public LocationCallback callback;
		
		public LocationReceiver(LocationCallback cb) {
			callback = cb;
		}
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix leaves any earlier userLocation in place and still calls the callback, so
			// callers must check hasUserLocation.
			if (location == null) {
				locationClient.stop();
				
				callback.onLocationDone();
				
				return;
			}
			
			UserLocation loc = new UserLocation();
			loc.setProvince(location.getProvince());
			loc.setCity(location.getCity());
			loc.setDistrict(location.getDistrict());
			System.out.println("local province:" + loc.getProvince() + " city:" + loc.getCity() + " district:" + loc.getDistrict());
			setUserLocation(loc);
			
			// This stops whichever client is in the static field at that moment, and that is the
			// newest one if requestLocation ran again.
			locationClient.stop();
			
			callback.onLocationDone();
		}
	}

	public interface LocationCallback {
		public void onLocationDone();
	}
	public static void setUserLocation(UserLocation userLocation) {
		AppContext.userLocation = userLocation;
	}
	
	public static boolean hasUserLocation() {
		return (userLocation != null);
	}
	
	public static UserLocation getUserLocation() {
		return AppContext.userLocation;
	}
	
	/**
	 * Replaces any running client with a new one, using high accuracy, bd09ll coordinates and
	 * address lookup. Address lookup is what fills province, city and district in
	 * LocationReceiver.
	 */
	public static void requestLocation(LocationCallback cb) {
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(VZyApplication.getInstance());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		
		locationListener = new LocationReceiver(cb);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	public static HashMap getVoteMap() {
		return voteMap;
	}

	public static void setVoteMap(HashMap _voteMap) {
		voteMap = _voteMap;
	}

	public static HashMap getShareMap() {
		return shareMap;
	}

	public static void setShareMap(HashMap _shareMap) {
		shareMap = _shareMap;
	}

	/**
	 * The map is cleared and filled from the server entries before the head is inserted. Ids [3,
	 * 5] give map keys {3, 5} and list [-1, 3, 5].
	 */
	public static void setVolumesList(VZyVolumesList list) {
		volumesList = list;
		volumesMap.clear();

		for (VZyVolumes vol : list) {
			volumesMap.put(vol.getId(), vol);
		}

		VZyVolumes all = new VZyVolumes();
		all.setId(-1L);
		all.setName("全部册别");
		volumesList.insert(0, all);
	}

	public static VZyVolumesList getVolumesList() {
		return volumesList;
	}

	/**
	 * The head uses the string id "-1" and is inserted before the loop, so versionMap gets keys
	 * {"-1", each server version id}.
	 */
	public static void setBookVersionList(VZyBookVersionList list) {
		bookVersionList = list;
		versionMap.clear();

		VZyBookVersion all = new VZyBookVersion();
		all.setId("-1");
		all.setName("全部版本");
		bookVersionList.insert(0, all);

		for (VZyBookVersion ver : list) {
			versionMap.put(ver.getId(), ver);
		}
	}

	public static VZyBookVersionList getBookVersionList() {
		return bookVersionList;
	}

	public static HashMap getVolumesMap() {
		return volumesMap;
	}

	public static void setBookPageMap(HashMap _bookPageMap) {
		bookPageMap = _bookPageMap;
	}

	public static void setTeachingPlanMap(HashMap _teachingPlanMap) {
		teachingPlanMap = _teachingPlanMap;
	}

	public static void setPersonalObjectiveMap(HashMap _personalObjectiveMap) {
		personalObjectiveMap = _personalObjectiveMap;
	}

	public static void setPersonalObjectiveQuestionMap(HashMap _personalObjectiveQuestionMap) {
		personalObjectiveQuestionMap = _personalObjectiveQuestionMap;
	}

	public static void setPersonalObjectiveAnswerMap(HashMap _personalObjectiveAnswerMap) {
		personalObjectiveAnswerMap = _personalObjectiveAnswerMap;
	}

	/** Shows the waiting overlay over the activity while its request runs. */
	public static void showLoadingDialog(AVActivity activity) {
		// Closes any dialog still open from an earlier request first. Passing loadingActivity
		// makes the identity check in dismissLoadingDialog match, so only one dialog is tracked.
		dismissLoadingDialog(loadingActivity);
		loadingDialog = new VZyWaitingDialog();
		loadingActivity = activity;
		activity.openDialog(loadingDialog);
	}

	/** Closes the waiting overlay shown over the activity, if there is one. */
	public static void dismissLoadingDialog(Activity activity) {
		// Only the activity that opened the dialog can close it, so a late call from another
		// screen leaves the current dialog open.
		if (loadingDialog != null && loadingActivity == activity) {
			loadingDialog.dismissDialog();
			loadingDialog = null;
			loadingActivity = null;
		}
	}

	/**
	 * One instance, created when the class loads and shared by every caller.
	 */
	private static final UserData userData = new UserData();

	/** The recent books kept on the device. */
	public static UserData getUserData() {
		return userData;
	}
}
