/*
 * Holds a user's profile and converts it to and from a JSON string through static helpers that
 * catch JSONException. The getters return null or 0 when the root or key is null or the key can't
 * be read. The putters skip null input. toJsonStr writes name under the key "nickname" and
 * parseFromJson reads it back into name, so the nickname field is untouched by both. parseFromJson
 * also reads phone and cc, which toJsonStr does not write, so parsing its output sets them to
 * null.
 */
package com.telnovel.tudcsdk.midcore.param;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class  TUDCUserProfiles implements Serializable{

	public int _id;// udc 用户的ID
	//用户昵称
	public String name;
	//用户头像
	public String avatar;
	//用户生日
	public String birthdate;
	public String phone;
	public String cc;

	//用户国家
	public String country;	
	//用户省份
	public String state;
	//用户城市
	public String city;
	//用户性别 
	public String sex;


	public String nickname;


	/**
	 * A missing key makes getString throw, so the method returns null.
	 */
	public static String parseString(JSONObject root, String key) {
		String result = null;
		if (null == root || key == null) {
			return result;
		}
		try {
			result = root.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void putString(JSONObject root, String key, String value) {
		if (null == root || key == null || value == null) {
			return;
		}
		try {
			root.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 both on failure and for a stored 0, so callers can't tell the two apart.
	 */
	public static int parseInt(JSONObject root, String key) {
		int result = 0;
		if (null == root || key == null) {
			return result;
		}
		try {
			result = root.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * There is no value check because an int can't be null.
	 */
	public static void putInt(JSONObject root, String key, int value) {
		if (null == root || key == null ) {
			return;
		}
		try {
			root.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static long parseLong(JSONObject root, String key) {
		long result = 0;
		if (null == root || key == null) {
			return result;
		}
		try {
			result = root.getLong(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void putLong(JSONObject root, String key, long value) {
		if (null == root || key == null ) {
			return;
		}
		try {
			root.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends midnight so a "yyyy-MM-dd" string matches the full pattern, and divides milliseconds
	 * by 1000 to get seconds, e.g. 86,400,000 ms becomes 86,400. A null or malformed day fails to
	 * parse and returns 0. The default time zone applies.
	 */
	public long birthday2long(String day){
		long longTime = 0;
		String time = " 00:00:00";
		day += time;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			longTime = sdf.parse(day).getTime()/1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return longTime;
	}
	
	/**
	 * Takes seconds and multiplies by 1000L so the product stays a long. Only the day survives the
	 * format, and a failure returns "".
	 */
	public String long2birthday(long longTime){
		String day = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			day = sdf.format(new Date(longTime * 1000L));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return day;
	}

	/**
	 * Null fields are left out of the output because putString skips them.
	 */
	public String toJsonStr() {
		JSONObject jsonObject = new JSONObject();
		JSONObject obj = jsonObject;
		TUDCUserProfiles.putString(obj, "nickname", name);
		TUDCUserProfiles.putString(obj, "avatar", avatar);
		TUDCUserProfiles.putString(obj, "birthdate", birthdate);
		TUDCUserProfiles.putString(obj, "country", country);
		TUDCUserProfiles.putString(obj, "state", state);
		TUDCUserProfiles.putString(obj, "city", city);
		TUDCUserProfiles.putString(obj, "sex", sex);
		return jsonObject.toString();
	}
	
	/**
	 * Malformed JSON throws before any assignment, so every field keeps its old value.
	 */
	public void parseFromJson(String jsonStr) {
		if (jsonStr == null)
			return;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject root = jsonObject;
			name = TUDCUserProfiles.parseString(root, "nickname");
			sex = TUDCUserProfiles.parseString(root, "sex");
			avatar = TUDCUserProfiles.parseString(root, "avatar");
			birthdate = TUDCUserProfiles.parseString(root, "birthdate");
			country = TUDCUserProfiles.parseString(root, "country");
			state = TUDCUserProfiles.parseString(root, "state");
			city = TUDCUserProfiles.parseString(root, "city");
			phone = TUDCUserProfiles.parseString(root, "phone");
			cc = TUDCUserProfiles.parseString(root, "cc");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
