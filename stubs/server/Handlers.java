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
		return new Object[] { placeRows("cities", "provinceId", call.model(0).getLong("id")) };
	}

	/** args: city. Its districts. */
	static Object[] getLocalInfoList(Server.Call call) {
		return new Object[] { placeRows("counties", "cityId", call.model(0).getLong("id")) };
	}

	/** args: city id, district id (0: the whole city), level. */
	static Object[] getSchoolList(Server.Call call) {
		org.vwork.model.VArrayModel<VObjectModel> schools = new org.vwork.model.VArrayModel<VObjectModel>();
		for (VObjectModel school : placeRows("schools", "cityId", call.getLong(0))) {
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
	private static org.vwork.model.VArrayModel<VObjectModel> placeRows(String table, String key, long value) {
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
		return new Object[] { placeRows("chapters", "bookId", call.model(0).getLong("id")) };
	}

	/** args: book id. Its chapters, its standard answers and the answers users uploaded. */
	static Object[] requestBookAnswers(Server.Call call) {
		VObjectModel answers = new VObjectModel();
		answers.put("bookId", call.getLong(0));
		answers.put("chapters", placeRows("chapters", "bookId", call.getLong(0)));
		answers.put("standardAnswers", placeRows("standardAnswers", "bookId", call.getLong(0)));
		answers.put("userAnswers", placeRows("userAnswers", "bookId", call.getLong(0)));
		return new Object[] { answers };
	}

	/** args: chapter. Its standard answers. */
	static Object[] requestChapterAnswers(Server.Call call) {
		return new Object[] { placeRows("standardAnswers", "chapterId", call.model(0).getLong("id")) };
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
		for (VObjectModel concern : placeRows("concerns", "uid", call.getLong(0))) {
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
		for (VObjectModel row : placeRows("concerns", "uid", concern.getLong("uid"))) {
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
}
