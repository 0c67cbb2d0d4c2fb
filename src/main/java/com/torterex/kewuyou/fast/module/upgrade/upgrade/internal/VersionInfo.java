/*
 * Holds the latest-version data parsed from the update check's result. Every value is a String, so
 * callers parse version_code as a number before comparing.
 */
package com.torterex.kewuyou.fast.module.upgrade.upgrade.internal;

import java.io.Serializable;

/**
 * 检查更新（/software/checkUpdate）返回的最新版本信息。
 * version_code 大于本机版本号时表示有新版本。
 */
public class VersionInfo implements Serializable {
    public String version_code;
    public String version_name;
    public String download_url;
    public String update_content;
    /**
     * "1" 表示强制更新
     */
    public String force_update;
}
