package com.v.zy.mobile.util;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.activity.VZyChooseUserSchoolActivity;
import com.v.zy.mobile.activity.VZyHttpCallback;
import com.v.zy.mobile.activity.VZySelectSchoolActivity;
import com.v.zy.model.VZySchoolList;
import com.v.zy.model.VZyServerResult;
import com.v.zy.model.VZyUser;

import org.vwork.mobile.ui.AVActivity;
import org.vwork.model.VObjectModel;
import org.vwork.model.serialize.json.VJSONSerializeFactory;
import org.vwork.utils.base.VParams;

/**
 * Carries a region choice (province, city, and the district of a city of type 0) on to the signed-in user:
 * listener takes the school level chosen in VZyChooseUserSchoolActivity and opens the schools of the region at
 * that level; the school chosen there, or one added by name, is saved on the user, and every picker closes.
 */
public class VZySelectLocalSchoolHelper {

	/** The region chosen so far; countyId stays 0 for a city without districts. */
	public static class Selection {
		private long provinceId;
		private String provinceName;
		private long cityId;
		private int cityType;
		private String cityName;
		private long countyId;
		private String countyName;

		public void setProvinceId(long provinceId) {
			this.provinceId = provinceId;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public void setCityId(long cityId) {
			this.cityId = cityId;
		}

		public void setCityType(int cityType) {
			this.cityType = cityType;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public void setCountyId(long countyId) {
			this.countyId = countyId;
		}

		public void setCountyName(String countyName) {
			this.countyName = countyName;
		}
	}

	private final AVActivity activity;
	private final Selection selection = new Selection();
	private String level;

	/** A school level was chosen: the schools of the region at that level are fetched and listed. */
	public final VZyChooseUserSchoolActivity.OnItemSelectedListener listener = new VZyChooseUserSchoolActivity.OnItemSelectedListener() {

		@Override
		public void onItemSelected(int position, VObjectModel info) {
			level = info.getString("name");
			AppContext.getApiClient().getSchoolList("h", selection.cityId, selection.countyId, level, new VZyHttpCallback(activity) {

				@Override
				public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {
					VZySchoolList schools = (VZySchoolList) VJSONSerializeFactory.getInstance().deserialize(((VZyServerResult) data).resultData, new VZySchoolList());
					VZyUser user = AppContext.getCurrentUser();

					VParams params = activity.createParams(VZySelectSchoolActivity.schoolListKey, schools);
					params.set(VZySelectSchoolActivity.chooserKey, schoolListener);
					params.set(VZySelectSchoolActivity.regionKey, (selection.countyName != null ? selection.countyName : selection.cityName) + " " + level);
					params.set(VZySelectSchoolActivity.userIdKey, user.getId());
					params.set(VZySelectSchoolActivity.gradeKey, (int) user.getGrade().getId());
					activity.startActivity(activity.createIntent(VZySelectSchoolActivity.class, params));
				}
			});
		}
	};

	/**
	 * A school was chosen from the list, or named in VZyAddSchoolActivity (a model with a name and no id, which is
	 * first added to the region at the chosen level).
	 */
	private final VZyChooseUserSchoolActivity.OnItemSelectedListener schoolListener = new VZyChooseUserSchoolActivity.OnItemSelectedListener() {

		@Override
		public void onItemSelected(int position, VObjectModel school) {
			if (school.has("id")) {
				saveSchool(school);
				return;
			}
			AppContext.getApiClient().addSchool("h", school.getString("name"), selection.provinceId, selection.cityId, selection.countyId, level, new VZyHttpCallback(activity) {

				@Override
				public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {
					saveSchool((VObjectModel) VJSONSerializeFactory.getInstance().deserialize(((VZyServerResult) data).resultData, new VObjectModel()));
				}
			});
		}
	};

	public VZySelectLocalSchoolHelper(AVActivity activity) {
		this.activity = activity;
	}

	public Selection getSelection() {
		return selection;
	}

	/** Saves the region and the school on the user; then the main screen's menu shows them and the pickers close. */
	private void saveSchool(VObjectModel school) {
		VZyUser user = new VZyUser();
		user.setId(AppContext.getCurrentUser().getId());
		user.setProvinceId(selection.provinceId);
		user.setCityId(selection.cityId);
		user.setCountyId(selection.countyId);
		user.setSchoolId(school.getLong("id"));
		user.setSchoolName(school.getString("name"));
		AppContext.getApiClient().updateUser("h", user, new VZyHttpCallback(activity) {

			@Override
			public void onTransact(VZyHttpCallback.VHttpTransaction sender, Object data) {
				AppContext.setCurrentUser((VZyUser) VJSONSerializeFactory.getInstance().deserialize(((VZyServerResult) data).resultData, new VZyUser()));
				activity.postEvent("9005", null);
				activity.postEvent("9000", null);
			}
		});
	}
}
