package com.v.zy.api;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.listener.VZyCallback;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceCollection;
import com.v.zy.model.VZyAdvicePraise;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyArticleAction;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsReply;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyConcern;
import com.v.zy.model.VZyErrorCorrection;
import com.v.zy.model.VZyPendingQuestion;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZySort;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyStandardAnswerPathList;
import com.v.zy.model.VZyUser;
import com.v.zy.upload.UploadListener;

import java.util.Arrays;
import java.util.HashMap;

import org.vwork.comm.request.VHttpPostRequester;
import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.AVActivity;
import org.vwork.model.VArrayModel;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/**
 * The server calls. Each sends its own name as method and its other arguments (not the requester name nor the
 * callback) as the JSON args array through the named requester; the reply goes to the callback.
 */
public class ApiClient {

	private final HashMap<String, VHttpPostRequester> requesters = new HashMap<String, VHttpPostRequester>();

	public ApiClient(VParams params) {
	}

	public void add(String name, VHttpPostRequester requester) {
		requesters.put(name, requester);
	}

	public void setUploadListener(UploadListener listener) {
		for (VHttpPostRequester requester : requesters.values()) {
			if (requester instanceof ServerRequester) {
				((ServerRequester) requester).setUploadListener(listener);
			}
		}
	}

	private void send(String requester, String method, String[] files, RequestCallback callback, Object... args) {
		VArrayModel<Object> list = new VArrayModel<Object>();
		for (Object arg : args) {
			list.add(arg instanceof String[] ? Arrays.asList((String[]) arg) : arg);
		}
		if (callback != null) {
			callback.requestSent();
		}
		requesters.get(requester).post(method, (String) VJSONSerializeFactory.getInstance().serialize(list), files,
				callback);
	}

	/** A VZyCallback gets reply arg 0 filled into this model, as its callers cast it. */
	private static RequestCallback expect(RequestCallback callback, Object model) {
		if (callback instanceof VZyCallback) {
			((VZyCallback) callback).setResultModel(model);
		}
		return callback;
	}

	/** Reply args: grades, subjects, book types, book versions, volumes. */
	public void getBaseLists(String requester, RequestCallback callback) {
		send(requester, "getBaseLists", null, callback);
	}

	public void searchBookByBarCode(VZyBook book, long userId, String requester, RequestCallback callback) {
		send(requester, "searchBookByBarCode", null, callback, book, userId);
	}

	public void searchBooks(String requester, VZyBook book, int lastIndex, long userId, RequestCallback callback) {
		send(requester, "searchBooks", null, callback, book, lastIndex, userId);
	}

	public void getBooks(String requester, long id, int pageSize, int page, RequestCallback callback) {
		send(requester, "getBooks", null, callback, id, pageSize, page);
	}

	public void searchSorts(String requester, VZySort sort, int page, int pageSize, long userId,
			RequestCallback callback) {
		send(requester, "searchSorts", null, callback, sort, page, pageSize, userId);
	}

	public void searchSortsByCondition(String requester, String condition, int page, int pageSize,
			RequestCallback callback) {
		send(requester, "searchSortsByCondition", null, callback, condition, page, pageSize);
	}

	public void getSortBooks(String requester, VZyBook book, int lastIndex, long userId, RequestCallback callback) {
		send(requester, "getSortBooks", null, callback, book, lastIndex, userId);
	}

	public void loadSuitBooks(String requester, VZyBook book, RequestCallback callback) {
		send(requester, "loadSuitBooks", null, callback, book);
	}

	/** files: local paths of pictures to send with the catalog, or null. */
	public void submitCatalog(String requester, int op, VZyCatalog catalog, String[] files, int index,
			RequestCallback callback) {
		send(requester, "submitCatalog", files, callback, op, catalog, files, index);
	}

	/** The cover and CIP pictures (local paths) go with the book as files. */
	public void addApplyBook(String requester, VZyApplyBook applyBook, RequestCallback callback) {
		send(requester, "addApplyBook", new String[] { applyBook.getCoverPhoto(), applyBook.getCip() }, callback, applyBook);
	}

	public void updateApplyBook(String requester, VZyApplyBook applyBook, RequestCallback callback) {
		send(requester, "updateApplyBook", new String[] { applyBook.getCoverPhoto(), applyBook.getCip() }, callback, applyBook);
	}

	public void getProvinceList(String requester, RequestCallback callback) {
		send(requester, "getProvinceList", null, callback);
	}

	public void getCityList(String requester, VZyProvince province, RequestCallback callback) {
		send(requester, "getCityList", null, callback, province);
	}

	public void getLocalInfoList(String requester, VZyCity city, RequestCallback callback) {
		send(requester, "getLocalInfoList", null, callback, city);
	}

	public void register(String requester, VZyUser user, String inviteCode, RequestCallback callback) {
		send(requester, "register", null, callback, user, inviteCode);
	}

	public void refreshUserInfo(String requester, long userId, RequestCallback callback) {
		send(requester, "refreshUserInfo", null, callback, userId);
	}

	public void requestBookAnswers(String requester, long bookId, RequestCallback callback) {
		send(requester, "requestBookAnswers", null, callback, bookId);
	}

	public void requestChapterAnswers(String requester, VZyChapter chapter, RequestCallback callback) {
		send(requester, "requestChapterAnswers", null, expect(callback, new VZyStandardAnswerList()), chapter);
	}

	/** Reply arg 0: the image paths of the answer. */
	public void getStandardAnswer(String requester, VZyStandardAnswer answer, RequestCallback callback) {
		send(requester, "getStandardAnswer", null, expect(callback, new VZyStandardAnswerPathList()), answer);
	}

	public void addErrorCorrection(String requester, VZyErrorCorrection correction, RequestCallback callback) {
		send(requester, "addErrorCorrection", null, callback, correction);
	}

	public void complainBook(String requester, long userId, long bookId, String bookName, int type,
			RequestCallback callback) {
		send(requester, "complainBook", null, callback, userId, bookId, bookName, type);
	}

	public void addConcern(String requester, VZyConcern concern, RequestCallback callback) {
		send(requester, "addConcern", null, new ConcernSync(callback, "9021"), concern);
	}

	public void cancelConcern(String requester, VZyConcern concern, RequestCallback callback) {
		send(requester, "cancelConcern", null, new ConcernSync(callback, "9046"), concern);
	}

	public void loadAdviceDetail(int pageSize, int page, long adviceId, long userId, String requester,
			RequestCallback callback) {
		send(requester, "loadAdviceDetail", null, callback, pageSize, page, adviceId, userId);
	}

	public void loadAdviceReplies(int pageSize, int page, long adviceId, String requester, RequestCallback callback) {
		send(requester, "loadAdviceReplies", null, callback, pageSize, page, adviceId);
	}

	public void submitAdviceReply(String requester, VZyAdvice advice, RequestCallback callback) {
		send(requester, "submitAdviceReply", null, callback, advice);
	}

	public void praiseAdvice(String requester, VZyAdvicePraise praise, RequestCallback callback) {
		send(requester, "praiseAdvice", null, callback, praise);
	}

	public void addAdviceCollection(String requester, VZyAdviceCollection collection, RequestCallback callback) {
		send(requester, "addAdviceCollection", null, callback, collection);
	}

	public void removeAdviceCollection(String requester, VZyAdviceCollection collection, RequestCallback callback) {
		send(requester, "removeAdviceCollection", null, callback, collection);
	}

	public void loadBookComplaints(String requester, long bookId, int pageSize, int page, long userId,
			RequestCallback callback) {
		send(requester, "loadBookComplaints", null, callback, bookId, pageSize, page, userId);
	}

	public void submitBookComplaint(String requester, VZyBookComplaints complaint, RequestCallback callback) {
		send(requester, "submitBookComplaint", null, callback, complaint);
	}

	public void getComplaintReplies(String requester, long complaintId, int pageSize, int page,
			RequestCallback callback) {
		send(requester, "getComplaintReplies", null, callback, complaintId, pageSize, page);
	}

	public void addComplaintReply(String requester, VZyBookComplaintsReply reply, RequestCallback callback) {
		send(requester, "addComplaintReply", null, callback, reply);
	}

	public void query(String requester, VZyArticleAction action, RequestCallback callback) {
		send(requester, "query", null, callback, action);
	}

	public void submit(String requester, VZyArticleAction action, RequestCallback callback) {
		send(requester, "submit", null, callback, action);
	}

	public void queryAnswer(String requester, VZyQuestion question, RequestCallback callback) {
		send(requester, "queryAnswer", null, callback, question);
	}

	/** path1 and path2: local paths of the answer pictures (either may be null). */
	public void uploadAnswer(String requester, VZyPendingQuestion question, String path1, String path2,
			RequestCallback callback) {
		send(requester, "uploadAnswer", new String[] { path1, path2 }, callback, question, path1, path2);
	}

	/** paths: local paths of the catalog pictures. */
	public void uploadCatalog(String requester, VZyCatalog catalog, String[] paths, RequestCallback callback) {
		send(requester, "uploadCatalog", paths, callback, catalog, paths);
	}

	/** Saves the user's changed fields (nickname, grade, region, school); the reply holds the whole user. */
	public void updateUser(String requester, VZyUser user, RequestCallback callback) {
		send(requester, "updateUser", null, callback, user);
	}

	/** Reply args: whether a newer version than versionName exists, and the newest version's name. */
	public void checkVersion(String requester, String versionName, RequestCallback callback) {
		send(requester, "checkVersion", null, callback, versionName);
	}

	/** Reply arg 0: the advices (feedback) of all users. */
	public void loadAdvices(String requester, RequestCallback callback) {
		send(requester, "loadAdvices", null, callback);
	}

	/** Reply arg 0: the schools of the city at the level (only those of the district when countyId is not 0). */
	public void getSchoolList(String requester, long cityId, long countyId, String level, RequestCallback callback) {
		send(requester, "getSchoolList", null, callback, cityId, countyId, level);
	}

	/** Adds a school of the region and level by its name; reply arg 0: the new school. */
	public void addSchool(String requester, String name, long provinceId, long cityId, long countyId, String level,
			RequestCallback callback) {
		send(requester, "addSchool", null, callback, name, provinceId, cityId, countyId, level);
	}

	/** Reply arg 0: the user signed in with this QQ openid; no arg when the openid has no user yet. */
	public void login(String requester, String openId, RequestCallback callback) {
		send(requester, "login", null, callback, openId);
	}

	/** Reply arg 0: whether the invite code exists. */
	public void checkInviteCode(String requester, String inviteCode, RequestCallback callback) {
		send(requester, "checkInviteCode", null, callback, inviteCode);
	}

	/** Reply arg 0: the user's score records. */
	public void getScoreRecords(String requester, long userId, RequestCallback callback) {
		send(requester, "getScoreRecords", null, callback, userId);
	}

	/** The content that the user shares to QQ and WeChat (title, summary, link). */
	public void getShareContent(String requester, long userId, RequestCallback callback) {
		send(requester, "getShareContent", null, callback, userId);
	}

	/** Reply arg 0: the chapters of the book. */
	public void getChapterList(String requester, VZyBook book, RequestCallback callback) {
		send(requester, "getChapterList", null, expect(callback, new VZyChapterList()), book);
	}

	/** Reply arg 0: the books the user follows. */
	public void getConcernBooks(String requester, long userId, RequestCallback callback) {
		send(requester, "getConcernBooks", null, callback, userId);
	}

	/**
	 * Keeps the followed books (AppContext.getConcernBookMap(), by book id) as the server answers a follow ("9021") or an
	 * unfollow ("9046"), posts the name and "9026" (the followed set changed) through the screen of the callback, then
	 * hands the reply on to it.
	 */
	private static class ConcernSync extends RequestCallback {

		private final RequestCallback callback;
		private final String name;

		ConcernSync(RequestCallback callback, String name) {
			super(null);
			this.callback = callback;
			this.name = name;
		}

		@Override
		public void requestSent() {
			super.requestSent();
			callback.requestSent();
		}

		@Override
		public void onReqResult(VReqResultContext resultContext) {
			super.onReqResult(resultContext);
			callback.onReqResult(resultContext);
		}

		@Override
		protected void taskSucceed(VReqResultContext resultContext) {
			VZyBook book = resultContext.getModelArg(0, new VZyBook());
			if (name.equals("9021")) {
				AppContext.getConcernBookMap().put(book.getId(), book);
			} else {
				AppContext.getConcernBookMap().remove(book.getId());
			}
			if (callback.getTask() instanceof AVActivity) {
				((AVActivity) callback.getTask()).postEvent(name, book);
				((AVActivity) callback.getTask()).postEvent("9026", null);// page 1 lists the followed books anew
			}
		}
	}

	/** A user praises a book complaint; reply arg 0: the complaint as the user now sees it. */
	public void praiseComplaint(String requester, long complaintId, long userId, RequestCallback callback) {
		send(requester, "praiseComplaint", null, callback, complaintId, userId);
	}

	/** A user reports a book complaint for a reason (0..3). */
	public void reportComplaint(String requester, long complaintId, long userId, int reason, RequestCallback callback) {
		send(requester, "reportComplaint", null, callback, complaintId, userId, reason);
	}

	/** Reply args: the path of the package of the version on the image host, and its size in bytes. */
	public void getUpdatePackage(String requester, String versionName, RequestCallback callback) {
		send(requester, "getUpdatePackage", null, callback, versionName);
	}
}
