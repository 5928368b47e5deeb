/*
 * Asks the update server for the latest version. It posts device identifiers, the model and fixed
 * request fields through HttpPoster, then maps the JSON reply into a VersionInfo.
 */
package com.mellerex.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.DeviceInfo;
import com.mellerex.telecollection.net.HttpPoster;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionFetcher
{
	private static final String SERV_CHECK_UPDATE = "/ifservice/softVersionServlet.htm";

	/**
	 * 获取最新版本信息
	 * 
	 * @param activity
	 *            上下文Activity
	 * 
	 * @return 返回服务器上最新版本
	 * 
	 * @throws JSONException
	 */
	public final static VersionInfo fetchVersionInfo(Context activity) throws JSONException
	{
		VersionInfo vinfo = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imsi", DeviceInfo.getImsi(activity));
		params.put("esn", DeviceInfo.getEsn(activity));
		// Fixed values sent with every version request.
		params.put("classid", "0x90000007");
		params.put("method", "updateSoftVersion");

		// 全部以android表述
		params.put("category", "android");

		params.put("phone", Build.MODEL);
		PackageManager manager = activity.getPackageManager();
		PackageInfo info = null;
		try
		{
			info = manager.getPackageInfo(activity.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		String version = info.versionName;

		// 版本号固定上报为空串
		params.put("version", "");
		String json = HttpPoster.post(activity, "http://" + AppConfig.serverHost + SERV_CHECK_UPDATE, params);

		// A null or empty reply gives null, which VersionCheckThread treats as no update.
		// Malformed JSON throws JSONException to the caller.
		if (json != null && !"".equals(json))
		{
			vinfo = new VersionInfo();
			JSONObject object = new JSONObject(json);
			// optString yields "" for absent keys, so missing fields become empty strings, not
			// null.
			vinfo.optional = object.optString("isoptional");
			vinfo.path = object.optString("path");
			vinfo.latestVersion = object.optString("version");
			vinfo.description = object.optString("desc");
		}

		return vinfo;
	}

}
