// Replaces the app's server (not served anywhere): one handler per ApiClient call, named as the call.
package server;

import org.vwork.model.VObjectModel;

/**
 * A handler takes the call's args (those of the ApiClient method between the requester name and the callback) and
 * returns the reply args; throwing Server.Fail answers code 1 with its message.
 */
class Handlers {

	static Object[] getBaseLists(Server.Call call) {
		return new Object[] { Server.table("grades"), Server.table("subjects"), Server.table("bookTypes"),
				Server.table("bookVersions"), Server.table("volumes") };
	}

	/**
	 * args: user, invite code ("" for none; any other must exist). A new user with the next id, its grade filled from
	 * its gradeId; its QQ openid signs it in from then on.
	 */
	static Object[] register(Server.Call call) {
		VObjectModel user = call.model(0);
		String inviteCode = call.getString(1);
		if (inviteCode != null && inviteCode.length() > 0 && !inviteCodeExists(inviteCode)) {
			throw new Server.Fail("邀请码不存在");
		}
		if (!user.has("score")) {
			user.put("score", 0);
		}
		Server.insert("users", user);
		if (user.has("openId")) {
			VObjectModel account = new VObjectModel();
			account.put("openId", user.getString("openId"));
			account.put("userId", user.getLong("id"));
			Server.table("qqAccounts").add(account);
		}
		return new Object[] { withGrade(user) };
	}

	/** args: user id. */
	static Object[] refreshUserInfo(Server.Call call) {
		VObjectModel user = Server.find("users", "id", call.getLong(0));
		if (user == null) {
			throw new Server.Fail("用户不存在");
		}
		return new Object[] { withGrade(user) };
	}

	/** The user with its grade and the names of its province and city filled in from the tables. */
	private static VObjectModel withGrade(VObjectModel user) {
		user.put("grade", Server.find("grades", "id", user.getLong("gradeId")));
		VObjectModel province = Server.find("provinces", "id", user.getLong("provinceId"));
		VObjectModel city = Server.find("cities", "id", user.getLong("cityId"));
		user.put("provinceName", province == null ? null : province.getString("name"));
		user.put("cityName", city == null ? null : city.getString("name"));
		return user;
	}

	/** args: user (its id and the fields to change). */
	static Object[] updateUser(Server.Call call) {
		VObjectModel changes = call.model(0);
		VObjectModel user = Server.find("users", "id", changes.getLong("id"));
		if (user == null) {
			throw new Server.Fail("用户不存在");
		}
		for (String key : new String[] { "nickname", "sex", "gradeId", "provinceId", "cityId", "countyId", "schoolId",
				"schoolName", "headPortrait" }) {
			if (changes.has(key)) {
				user.put(key, changes.get(key));
			}
		}
		return new Object[] { withGrade(user) };
	}

	/** args: the app's version name. Reply: whether the newest row of appVersions is newer, and its name. */
	static Object[] checkVersion(Server.Call call) {
		String newest = call.getString(0);
		for (VObjectModel version : Server.table("appVersions")) {
			if (compareVersions(version.getString("versionName"), newest) > 0) {
				newest = version.getString("versionName");
			}
		}
		return new Object[] { compareVersions(newest, call.getString(0)) > 0, newest };
	}

	/** Compares dotted version names part by part as numbers ("1.10" > "1.9"). */
	private static int compareVersions(String a, String b) {
		String[] left = a.split("\\.");
		String[] right = b.split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int l = i < left.length ? Integer.parseInt(left[i]) : 0;
			int r = i < right.length ? Integer.parseInt(right[i]) : 0;
			if (l != r) {
				return l < r ? -1 : 1;
			}
		}
		return 0;
	}

	/** No args. The advices (the seed keeps them newest first). */
	static Object[] loadAdvices(Server.Call call) {
		return new Object[] { Server.table("advices") };
	}

	static Object[] getProvinceList(Server.Call call) {
		return new Object[] { Server.table("provinces") };
	}

	/** args: province. Its cities (type 0: a city whose schools are listed by district). */
	static Object[] getCityList(Server.Call call) {
		return new Object[] { rowsWhere("cities", "provinceId", call.model(0).getLong("id")) };
	}

	/** args: city. Its districts. */
	static Object[] getLocalInfoList(Server.Call call) {
		return new Object[] { rowsWhere("counties", "cityId", call.model(0).getLong("id")) };
	}

	/** args: city id, district id (0: the whole city), level. */
	static Object[] getSchoolList(Server.Call call) {
		org.vwork.model.VArrayModel<VObjectModel> schools = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel school : rowsWhere("schools", "cityId", call.getLong(0))) {
			if ((call.getLong(1) == 0 || school.getLong("countyId") == call.getLong(1))
					&& school.getString("level").equals(call.getString(2))) {
				schools.add(school);
			}
		}
		return new Object[] { schools };
	}

	/** args: name, province id, city id, district id, level. The new school, with no users yet. */
	static Object[] addSchool(Server.Call call) {
		String name = call.getString(0) == null ? "" : call.getString(0).trim();
		if (name.isEmpty()) {
			throw new Server.Fail("请输入学校名称");
		}
		VObjectModel school = new VObjectModel();
		school.put("name", name);
		school.put("provinceId", call.getLong(1));
		school.put("cityId", call.getLong(2));
		school.put("countyId", call.getLong(3));
		school.put("level", call.getString(4));
		school.put("num", 0);
		return new Object[] { Server.insert("schools", school) };
	}

	/** The rows of a table whose key holds the value. */
	private static org.vwork.model.VArrayModel<VObjectModel> rowsWhere(String table, String key, long value) {
		org.vwork.model.VArrayModel<VObjectModel> rows = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel row : Server.table(table)) {
			if (row.getLong(key) == value) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** args: QQ openid. Reply: the user it signs in, or nothing when no user has registered with it. */
	static Object[] login(Server.Call call) {
		for (VObjectModel account : Server.table("qqAccounts")) {
			if (account.getString("openId").equals(call.getString(0))) {
				return new Object[] { withGrade(Server.find("users", "id", account.getLong("userId"))) };
			}
		}
		return new Object[0];
	}

	/** args: invite code. */
	static Object[] checkInviteCode(Server.Call call) {
		return new Object[] { inviteCodeExists(call.getString(0)) };
	}

	private static boolean inviteCodeExists(String code) {
		for (VObjectModel row : Server.table("inviteCodes")) {
			if (row.getString("code").equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** args: user id. */
	static Object[] getScoreRecords(Server.Call call) {
		org.vwork.model.VArrayModel<VObjectModel> records = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel row : Server.table("scoreRecords")) {
			if (row.getLong("userId") == call.getLong(0)) {
				records.add(row);
			}
		}
		return new Object[] { records };
	}

	/** args: user id. The share content, its link naming the user who shares. */
	static Object[] getShareContent(Server.Call call) {
		VObjectModel content = new VObjectModel();
		VObjectModel seed = Server.table("shareContents").get(0);
		content.put("title", seed.getString("title"));
		content.put("summary", seed.getString("summary"));
		content.put("url", seed.getString("url") + "?uid=" + call.getLong(0));
		return new Object[] { content };
	}

	/** args: book. Its chapters in order (type 0: a heading). */
	static Object[] getChapterList(Server.Call call) {
		return new Object[] { rowsWhere("chapters", "bookId", call.model(0).getLong("id")) };
	}

	/** args: book id. Its chapters, its standard answers and the answers users uploaded. */
	static Object[] requestBookAnswers(Server.Call call) {
		VObjectModel answers = new VObjectModel();
		answers.put("bookId", call.getLong(0));
		answers.put("chapters", rowsWhere("chapters", "bookId", call.getLong(0)));
		answers.put("standardAnswers", rowsWhere("standardAnswers", "bookId", call.getLong(0)));
		answers.put("userAnswers", rowsWhere("userAnswers", "bookId", call.getLong(0)));
		return new Object[] { answers };
	}

	/** args: chapter. Its standard answers. */
	static Object[] requestChapterAnswers(Server.Call call) {
		return new Object[] { rowsWhere("standardAnswers", "chapterId", call.model(0).getLong("id")) };
	}

	/** args: standard answer. The paths of its pictures. */
	static Object[] getStandardAnswer(Server.Call call) {
		VObjectModel answer = Server.find("standardAnswers", "id", call.model(0).getLong("id"));
		if (answer == null) {
			throw new Server.Fail("答案不存在");
		}
		org.vwork.model.VArrayModel<VObjectModel> paths = new org.vwork.model.VArrayModel<VObjectModel>();
		for (Object path : answer.getList("pages", new org.vwork.model.VArrayModel<Object>())) {
			VObjectModel row = new VObjectModel();
			row.put("answer", path);
			paths.add(row);
		}
		return new Object[] { paths };
	}

	/** args: concern (uid, bookId). The book, now followed by one more user, with the time of following. */
	static Object[] addConcern(Server.Call call) {
		VObjectModel concern = call.model(0);
		VObjectModel book = concernedBook(concern);
		if (findConcern(concern) == null) {
			concern.put("concernTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
			Server.table("concerns").add(concern);
			book.put("concernNum", book.getInt("concernNum") + 1);
		}
		return new Object[] { withConcernTime(book, findConcern(concern)) };
	}

	/** args: concern (uid, bookId). The book, followed by one user less. */
	static Object[] cancelConcern(Server.Call call) {
		VObjectModel book = concernedBook(call.model(0));
		VObjectModel concern = findConcern(call.model(0));
		if (concern != null) {
			Server.table("concerns").getValues().remove(concern);
			book.put("concernNum", book.getInt("concernNum") - 1);
		}
		return new Object[] { book };
	}

	/** args: user id. The books the user follows, each with its time of following. */
	static Object[] getConcernBooks(Server.Call call) {
		org.vwork.model.VArrayModel<VObjectModel> books = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel concern : rowsWhere("concerns", "uid", call.getLong(0))) {
			books.add(withConcernTime(concernedBook(concern), concern));
		}
		return new Object[] { books };
	}

	private static VObjectModel concernedBook(VObjectModel concern) {
		VObjectModel book = Server.find("books", "id", concern.getLong("bookId"));
		if (book == null) {
			throw new Server.Fail("教材不存在");
		}
		return book;
	}

	private static VObjectModel findConcern(VObjectModel concern) {
		for (VObjectModel row : rowsWhere("concerns", "uid", concern.getLong("uid"))) {
			if (row.getLong("bookId") == concern.getLong("bookId")) {
				return row;
			}
		}
		return null;
	}

	private static VObjectModel withConcernTime(VObjectModel book, VObjectModel concern) {
		VObjectModel copy = (VObjectModel) org.vwork.model.VJSON.read(org.vwork.model.VJSON.write(book));
		copy.put("concernTime", concern.getString("concernTime"));
		return copy;
	}

	/** args: error correction (book, user, text). Stored for the editors. */
	static Object[] addErrorCorrection(Server.Call call) {
		VObjectModel correction = call.model(0);
		if (correction.getString("info") == null || correction.getString("info").trim().isEmpty()) {
			throw new Server.Fail("请输入纠错内容");
		}
		Server.insert("errorCorrections", correction);
		return new Object[0];
	}

	/** args: series (its name: part of the names to find; none: all), page (from 1), page size, user id. */
	static Object[] searchSorts(Server.Call call) {
		String name = call.model(0).getString("name");
		org.vwork.model.VArrayModel<VObjectModel> found = new org.vwork.model.VArrayModel<VObjectModel>();
		int skip = (call.getInt(1) - 1) * call.getInt(2);
		for (VObjectModel sort : Server.table("sorts")) {
			if ((name == null || sort.getString("name").contains(name)) && skip-- <= 0
					&& found.getCount() < call.getInt(2)) {
				found.add(sort);
			}
		}
		return new Object[] { found };
	}

	/** args: book (its sortId). The books the series already has. */
	static Object[] loadSuitBooks(Server.Call call) {
		return new Object[] { rowsWhere("books", "sortId", call.model(0).getLong("sortId")) };
	}

	/** args: book (its barCode), user id. The books with that bar code. */
	static Object[] searchBookByBarCode(Server.Call call) {
		org.vwork.model.VArrayModel<VObjectModel> books = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel book : Server.table("books")) {
			if (book.has("barCode") && book.getString("barCode").equals(call.model(0).getString("barCode"))) {
				books.add(book);
			}
		}
		return new Object[] { books };
	}

	/** args: apply book; files: file0 its cover, file1 its CIP page. The book as stored, the pictures by name. */
	static Object[] addApplyBook(Server.Call call) {
		VObjectModel book = call.model(0);
		storePictures(call, book);
		book.put("status", 0);
		return new Object[] { Server.insert("applyBooks", book) };
	}

	/** args: apply book (its id and the fields to change); files as for addApplyBook. */
	static Object[] updateApplyBook(Server.Call call) {
		VObjectModel changes = call.model(0);
		VObjectModel book = Server.find("applyBooks", "id", changes.getLong("id"));
		if (book == null) {
			throw new Server.Fail("教材不存在");
		}
		storePictures(call, changes);
		for (String key : new String[] { "sortId", "version", "coverPhoto", "cip", "barCode", "priceType",
				"applyUserId" }) {
			if (changes.has(key)) {
				book.put(key, changes.get(key));
			}
		}
		return new Object[] { book };
	}

	private static void storePictures(Server.Call call, VObjectModel book) {
		String[] keys = { "coverPhoto", "cip" };
		for (int i = 0; i < keys.length; i++) {
			if (call.files.containsKey("file" + i)) {
				book.put(keys[i], store("apply_book", call.files.get("file" + i)));
			}
		}
	}

	/** Keeps an uploaded picture under a new name in the folder; returns the name. */
	private static String store(String folder, Server.Upload upload) {
		String name = (Server.uploads.size() + 1) + "_" + upload.fileName;
		Server.uploads.put(folder + "/" + name, upload.data);
		return name;
	}

	/**
	 * args: op, catalog (its bookId), files (sent as file0, file1, ...), index. op 1 inserts the pictures at index, 3
	 * puts them in place of the picture at index, 2 deletes the picture at index, 4 hands the pictures in for review
	 * (status 1). The catalog as stored, which the book carries too.
	 */
	static Object[] submitCatalog(Server.Call call) {
		int op = call.getInt(0);
		VObjectModel sent = call.model(1);
		VObjectModel catalog = Server.find("catalogs", "bookId", sent.getLong("bookId"));
		if (catalog == null) {
			catalog = new VObjectModel();
			catalog.put("bookId", sent.getLong("bookId"));
			catalog.put("uploader", sent.getLong("uploader"));
			catalog.put("catalog", "");
			catalog.put("status", 0);
			Server.insert("catalogs", catalog);
		}
		java.util.List<String> pictures = new java.util.ArrayList<String>();
		for (String name : catalog.getString("catalog").split("\\|")) {
			if (!name.isEmpty()) {
				pictures.add(name);
			}
		}
		int index = Math.max(0, Math.min(call.getInt(3), pictures.size()));
		if (op == 2 || op == 3) {
			if (index >= pictures.size()) {
				throw new Server.Fail("没有这张图片");
			}
			pictures.remove(index);
		}
		for (int i = 0; call.files.containsKey("file" + i); i++) {
			pictures.add(index + i, store("official_answer", call.files.get("file" + i)));
		}
		if (op == 4) {
			if (pictures.isEmpty()) {
				throw new Server.Fail("请先拍几张答案");
			}
			catalog.put("status", 1);
		}
		catalog.put("catalog", String.join("|", pictures));
		VObjectModel book = Server.find("books", "id", sent.getLong("bookId"));
		if (book != null) {
			book.put("catalogInfo", catalog);
		}
		return new Object[] { catalog };
	}

	/**
	 * args: question (its id, or its chapter id and number). The question, with its reviewed answer's pictures
	 * ("answer", "|"-separated, none while nobody's answer has passed review) and the answerer's nickname.
	 */
	static Object[] queryAnswer(Server.Call call) {
		VObjectModel asked = call.model(0);
		for (VObjectModel question : Server.table("questions")) {
			if (asked.getLong("id") != 0 ? question.getLong("id") == asked.getLong("id")
					: question.getLong("chapterId") == asked.getLong("chapterId")
							&& question.getLong("number") == asked.getLong("number")) {
				VObjectModel answerer = Server.find("users", "id", question.getLong("answererId"));
				question.put("nickname", answerer == null ? null : answerer.getString("nickname"));
				return new Object[] { question };
			}
		}
		throw new Server.Fail("题目不存在");
	}

	/** args: the question answered (answerer, chapter, number), the local paths of its one or two pictures. */
	static Object[] uploadAnswer(Server.Call call) {
		VObjectModel answer = call.model(0);
		answer.put("answer", storeFiles(call, "answer"));
		answer.put("status", 0);
		return new Object[] { Server.insert("pendingQuestions", answer) };
	}

	/** args: catalog (book, uploader), the local paths of its pictures. The pictures wait for review. */
	static Object[] uploadCatalog(Server.Call call) {
		VObjectModel catalog = call.model(0);
		catalog.put("catalog", storeFiles(call, "catalogs"));
		catalog.put("status", 0);
		return new Object[] { Server.insert("bookContents", catalog) };
	}

	/** Keeps the call's files under the folder (served as /folder/name); their names "|"-separated. */
	private static String storeFiles(Server.Call call, String folder) {
		StringBuilder names = new StringBuilder();
		for (int i = 0, found = 0; found < call.files.size(); i++) {
			Server.Upload file = call.files.get("file" + i);
			if (file != null) {
				found++;
				names.append(names.length() == 0 ? "" : "|").append(store(folder, file));
			}
		}
		if (names.length() == 0) {
			throw new Server.Fail("请先拍照再上传");
		}
		return names.toString();
	}

	/** args: version name. The path of its package (under images/) and the package's size in bytes. */
	static Object[] getUpdatePackage(Server.Call call) {
		for (VObjectModel version : Server.table("appVersions")) {
			if (version.getString("versionName").equals(call.getString(0)) && version.has("package")) {
				return new Object[] { version.getString("package"),
						new java.io.File(new java.io.File(Server.DIR, "images"), version.getString("package")).length() };
			}
		}
		throw new Server.Fail("没有这个版本的安装包");
	}

	/**
	 * args: page size, page, advice id, user id (-1: nobody signed in). The advice, the user's rating (0 none, 1 like,
	 * 2 dislike), the like and dislike counts, whether the user keeps it, and the first page of its replies.
	 */
	static Object[] loadAdviceDetail(Server.Call call) {
		long id = call.getLong(2);
		Object[] rating = rating("advicePraises", "adviceId", id, call.getLong(3));
		return new Object[] { existing("advices", id), rating[0], rating[1], rating[2],
				userRow("adviceCollections", "adviceId", id, call.getLong(3)) != null,
				page("adviceReplies", "adviceId", id, call.getInt(0), call.getInt(1)) };
	}

	/** args: page size, page, advice id. Its replies, newest first. */
	static Object[] loadAdviceReplies(Server.Call call) {
		return new Object[] { page("adviceReplies", "adviceId", call.getLong(2), call.getInt(0), call.getInt(1)) };
	}

	/** args: the reply (id: the advice's, uid, advice: the text). The stored reply and the advice with its new count. */
	static Object[] submitAdviceReply(Server.Call call) {
		VObjectModel reply = call.model(0);
		VObjectModel advice = existing("advices", reply.getLong("id"));
		reply.put("adviceId", advice.getLong("id"));
		Server.insert("adviceReplies", byUser(reply, reply.getLong("uid")));
		advice.put("countNumber", advice.getLong("countNumber") + 1);
		return new Object[] { reply, advice };
	}

	/** args: praise (type 1 like or 2 dislike, userId, adviceId). Reply: the like and dislike counts. */
	static Object[] praiseAdvice(Server.Call call) {
		VObjectModel praise = call.model(0);
		return rate("advicePraises", "adviceId", existing("advices", praise.getLong("adviceId")).getLong("id"),
				praise.getLong("userId"), praise.getInt("type"));
	}

	/** args: collection (adviceId, userId): the user keeps the advice. */
	static Object[] addAdviceCollection(Server.Call call) {
		VObjectModel collection = call.model(0);
		if (userRow("adviceCollections", "adviceId", collection.getLong("adviceId"), collection.getLong("userId")) == null) {
			Server.table("adviceCollections").add(collection);
		}
		return new Object[0];
	}

	/** args: collection (adviceId, userId): the user no longer keeps the advice. */
	static Object[] removeAdviceCollection(Server.Call call) {
		VObjectModel collection = call.model(0);
		Server.table("adviceCollections").getValues().remove(
				userRow("adviceCollections", "adviceId", collection.getLong("adviceId"), collection.getLong("userId")));
		return new Object[0];
	}

	/** args: book id, page size, page, user id (0: nobody signed in). The book's complaints, newest first. */
	static Object[] loadBookComplaints(Server.Call call) {
		org.vwork.model.VArrayModel<VObjectModel> complaints = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel complaint : page("complaints", "bookId", call.getLong(0), call.getInt(1), call.getInt(2))) {
			complaints.add(forUser(complaint, call.getLong(3)));
		}
		return new Object[] { complaints };
	}

	/** args: complaint (userId, bookId, message). The stored complaint. */
	static Object[] submitBookComplaint(Server.Call call) {
		VObjectModel complaint = byUser(call.model(0), call.model(0).getLong("userId"));
		Server.insert("complaints", complaint);
		return new Object[] { forUser(complaint, complaint.getLong("userId")) };
	}

	/** args: complaint id, page size, page. Its replies, newest first. */
	static Object[] getComplaintReplies(Server.Call call) {
		return new Object[] { page("complaintReplies", "bookComplaintsId", call.getLong(0), call.getInt(1), call.getInt(2)) };
	}

	/** args: reply (userId, bookComplaintsId, message). The stored reply and the complaint's reply count. */
	static Object[] addComplaintReply(Server.Call call) {
		VObjectModel reply = byUser(call.model(0), call.model(0).getLong("userId"));
		long id = existing("complaints", reply.getLong("bookComplaintsId")).getLong("id");
		Server.insert("complaintReplies", reply);
		return new Object[] { reply, rowsWhere("complaintReplies", "bookComplaintsId", id).getCount() };
	}

	/** args: complaint id, user id. A user praises a complaint once; the complaint as the user now sees it. */
	static Object[] praiseComplaint(Server.Call call) {
		VObjectModel complaint = existing("complaints", call.getLong(0));
		if (userRow("complaintPraises", "complaintId", call.getLong(0), call.getLong(1)) == null) {
			VObjectModel praise = byUser(new VObjectModel(), call.getLong(1));
			praise.put("complaintId", call.getLong(0));
			praise.put("userId", call.getLong(1));
			Server.table("complaintPraises").add(praise);
		}
		return new Object[] { forUser(complaint, call.getLong(1)) };
	}

	/** args: complaint id, user id, reason (0..3). A user reports a complaint once. */
	static Object[] reportComplaint(Server.Call call) {
		existing("complaints", call.getLong(0));
		if (userRow("complaintReports", "complaintId", call.getLong(0), call.getLong(1)) == null) {
			VObjectModel report = new VObjectModel();
			report.put("complaintId", call.getLong(0));
			report.put("userId", call.getLong(1));
			report.put("reason", call.getInt(2));
			Server.table("complaintReports").add(report);
		}
		return new Object[0];
	}

	/** args: action (articleId, userId when signed in). The user's rating (0 none) and the like and dislike counts. */
	static Object[] query(Server.Call call) {
		VObjectModel action = call.model(0);
		return rating("articlePraises", "articleId", existing("articles", action.getLong("articleId")).getLong("id"),
				action.getLong("userId"));
	}

	/** args: action (articleId, userId, type 1 like or 2 dislike). Reply: the like and dislike counts. */
	static Object[] submit(Server.Call call) {
		VObjectModel action = call.model(0);
		return rate("articlePraises", "articleId", existing("articles", action.getLong("articleId")).getLong("id"),
				action.getLong("userId"), action.getInt("type"));
	}

	/** The row of the table with the id; a missing one ends the call. */
	private static VObjectModel existing(String table, long id) {
		VObjectModel row = Server.find(table, "id", id);
		if (row == null) {
			throw new Server.Fail("内容不存在");
		}
		return row;
	}

	/** The user's row of a table for the item (key = id), or null. */
	private static VObjectModel userRow(String table, String key, long id, long userId) {
		for (VObjectModel row : rowsWhere(table, key, id)) {
			if (row.getLong("userId") == userId) {
				return row;
			}
		}
		return null;
	}

	/** The rows of the item (key = id), newest (last added) first: page page of pageSize rows. */
	private static org.vwork.model.VArrayModel<VObjectModel> page(String table, String key, long id, int pageSize, int page) {
		org.vwork.model.VArrayModel<VObjectModel> rows = rowsWhere(table, key, id);
		org.vwork.model.VArrayModel<VObjectModel> result = new org.vwork.model.VArrayModel<VObjectModel>();
		for (int i = rows.getCount() - 1 - page * pageSize; i >= 0 && result.getCount() < pageSize; i--) {
			result.add(rows.get(i));
		}
		return result;
	}

	/** The row with the writer's name and head image and the time now. */
	private static VObjectModel byUser(VObjectModel row, long userId) {
		VObjectModel user = Server.find("users", "id", userId);
		if (user == null) {
			throw new Server.Fail("用户不存在");
		}
		row.put("userName", user.getString("nickname"));
		row.put("headPortrait", user.getString("headPortrait"));
		row.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		return row;
	}

	/** The user's one rating of the item (1 like, 2 dislike) replaces an earlier one; the like and dislike counts. */
	private static Object[] rate(String table, String key, long id, long userId, int type) {
		VObjectModel row = userRow(table, key, id, userId);
		if (row == null) {
			row = new VObjectModel();
			row.put(key, id);
			row.put("userId", userId);
			Server.table(table).add(row);
		}
		row.put("type", type);
		Object[] rating = rating(table, key, id, userId);
		return new Object[] { rating[1], rating[2] };
	}

	/** The user's rating of the item (0: none) and the counts of likes and dislikes. */
	private static Object[] rating(String table, String key, long id, long userId) {
		VObjectModel own = userRow(table, key, id, userId);
		int likes = 0;
		for (VObjectModel row : rowsWhere(table, key, id)) {
			likes += row.getInt("type") == 1 ? 1 : 0;
		}
		return new Object[] { own == null ? 0 : own.getInt("type"), likes, rowsWhere(table, key, id).getCount() - likes };
	}

	/** A copy of the complaint with who praised it (newest first), whether the user praised or reported it, its reply count. */
	private static VObjectModel forUser(VObjectModel complaint, long userId) {
		VObjectModel copy = (VObjectModel) org.vwork.model.VJSON.fill(complaint, new VObjectModel());
		long id = complaint.getLong("id");
		org.vwork.model.VArrayModel<VObjectModel> praises = page("complaintPraises", "complaintId", id, Integer.MAX_VALUE, 0);
		StringBuilder names = new StringBuilder();
		for (VObjectModel praise : praises) {
			names.append(names.length() > 0 ? "、" : "").append(praise.getString("userName"));
		}
		copy.put("praiseList", praises);
		copy.put("praiseString", names.toString());
		copy.put("isPraise", userRow("complaintPraises", "complaintId", id, userId) != null);
		copy.put("report", userRow("complaintReports", "complaintId", id, userId) != null);
		copy.put("replyCount", rowsWhere("complaintReplies", "bookComplaintsId", id).getCount());
		return copy;
	}

	/**
	 * args: query book, last index, user id. The books whose name holds the query's name or whose bar code is that
	 * name, of the query's grade, subject and series where it names them (-1: any); numPerPage of them from the last
	 * index, or from its page when that is 0. Reply: the books, the index after them.
	 */
	static Object[] searchBooks(Server.Call call) {
		VObjectModel query = call.model(0);
		String name = query.has("name") ? query.getString("name") : null;
		org.vwork.model.VArrayModel<VObjectModel> found = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel book : Server.table("books")) {
			boolean named = name == null || book.getString("name").contains(name) || name.equals(book.getString("barCode"));
			if (named && same(book, query, "gradeId") && same(book, query, "subjectId") && same(book, query, "sortId")) {
				found.add(book);
			}
		}
		int count = query.getInt("numPerPage");
		int start = call.getInt(1) > 0 ? call.getInt(1) : query.getInt("page") * count;
		org.vwork.model.VArrayModel<VObjectModel> page = slice(found, start, count);
		return new Object[] { page, start + page.getCount() };
	}

	private static boolean same(VObjectModel book, VObjectModel query, String key) {
		return !query.has(key) || query.getLong(key) == -1 || book.getLong(key) == query.getLong(key);
	}

	private static org.vwork.model.VArrayModel<VObjectModel> slice(org.vwork.model.VArrayModel<VObjectModel> rows,
			int start, int count) {
		org.vwork.model.VArrayModel<VObjectModel> page = new org.vwork.model.VArrayModel<VObjectModel>();
		for (int i = Math.max(start, 0); i < rows.getCount() && page.getCount() < count; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	/** args: book (its sortId), last index, user id. The books of the series, as searchBooks pages them. */
	static Object[] getSortBooks(Server.Call call) {
		return searchBooks(call);
	}

	/** args: id (0: all books), page size, page (from 0). */
	static Object[] getBooks(Server.Call call) {
		return new Object[] { slice(Server.table("books"), call.getInt(2) * call.getInt(1), call.getInt(1)) };
	}

	/** args: condition, page (from 1), page size. The series whose name, or the name of one of whose books, holds it. */
	static Object[] searchSortsByCondition(Server.Call call) {
		String condition = call.getString(0);
		org.vwork.model.VArrayModel<VObjectModel> found = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel sort : Server.table("sorts")) {
			boolean match = sort.getString("name").contains(condition);
			for (VObjectModel book : rowsWhere("books", "sortId", sort.getLong("id"))) {
				match |= book.getString("name").contains(condition);
			}
			if (match) {
				found.add(sort);
			}
		}
		return new Object[] { slice(found, (call.getInt(1) - 1) * call.getInt(2), call.getInt(2)) };
	}
}
