/*
 * Serializable carrier for the server's update data, so it can travel as an Intent extra and be
 * written with ObjectOutputStream.
 */
package com.mellerex.version;

import java.io.Serializable;

/**
 * 版本说明<br>
 * 0: 强制更新
 * 1: 非强制更新
 */
public final class VersionInfo implements Serializable
{
    /**
     * Installed versionName, set by VersionCheckThread; the server reply does not fill it.
     */
    public String currentVersion;
	/** 可更新版本更新信息 */
	public String description;
	/** 新版本是否可选,1:可选, 0:不可选 */
	public String optional;
	/** 更新包地址 */
	public String path;
	/** 最新版本 */
	public String latestVersion;
}
