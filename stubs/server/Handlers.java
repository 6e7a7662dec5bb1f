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

	/** args: user, invite code. A new user with the next id, its grade filled from its gradeId. */
	static Object[] register(Server.Call call) {
		VObjectModel user = call.model(0);
		if (!user.has("score")) {
			user.put("score", 0);
		}
		return new Object[] { withGrade(Server.insert("users", user)) };
	}

	/** args: user id. */
	static Object[] refreshUserInfo(Server.Call call) {
		VObjectModel user = Server.find("users", "id", call.getLong(0));
		if (user == null) {
			throw new Server.Fail("用户不存在");
		}
		return new Object[] { withGrade(user) };
	}

	private static VObjectModel withGrade(VObjectModel user) {
		user.put("grade", Server.find("grades", "id", user.getLong("gradeId")));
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
}
