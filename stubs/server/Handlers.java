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
				String name = System.nanoTime() + "_" + file.fileName;
				Server.uploads.put(folder + "/" + name, file.data);
				names.append(names.length() == 0 ? "" : "|").append(name);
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
}
