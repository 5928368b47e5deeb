/*
 * Wraps a log tag and priority: writes messages at that priority and reports whether the tag is
 * loggable at it.
 */
package com.mellerex.telecollection.net;

import android.os.SystemProperties;
import android.util.Log;

final class LogTag {
	String tag;
	int priority;

	void println(String message) {
		Log.println(priority, tag, message);
	}

	boolean isLoggable() {
		return Log.isLoggable(tag, priority);
	}

	// 认证信息只在非安全设备上且开启了"<tag>-auth"日志时输出
	boolean isAuthLoggable() {
		return "0".equals(SystemProperties.get("ro.secure"))
				&& Log.isLoggable(tag + "-auth", priority);
	}
}
