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
}
