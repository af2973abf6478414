/*
 * Keeps login state, the chosen province with its code and address, and a few flags in one private
 * preferences file named by NAME. Each typed getter or setter wraps one string, long or boolean
 * key. getInstance must have been given a usable context before any read or write, since every
 * call goes through mContext. Strings read back as empty when unset and booleans as false.
 */
package com.ixvelor.fufuapp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's settings. getInstance only points the shared instance at a context; each get/set
 * opens the preferences of that context when it runs.
 */
public class SharedPreferenceUtil {
    /**
     * 应用在外部存储上的目录
     */
    public static String APP_FILE = Environment.getExternalStorageDirectory().getPath() + File.separator + "fufuapp";

    private static final String NAME = "fufuapp";
    private static final SharedPreferenceUtil sInstance = new SharedPreferenceUtil();
    /**
     * Application context set by getInstance; it stays null until a context with a base is given.
     */
    private Context mContext;

    /**
     * An Activity still running its field initializers has no base Context yet (and null is
     * given where no context is at hand): the context given last stays in use then.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        // Skips null and any ContextWrapper whose base is still null, because
        // getApplicationContext on such a wrapper would throw. A Context that is not a wrapper is
        // always taken.
        if (context != null && !(context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null)) {
            // The application context is stored rather than the given one, so the static instance
            // does not hold an Activity.
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public SharedPreferences getSharedPreferences() {
        // Opened on every call rather than cached, so it follows the latest context given to
        // getInstance.
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // Unset keys read as "" and never as null, so check them with Util.isEmpty.
        return getSharedPreferences().getString(key, "");
    }

    private void putString(String key, String value) {
        // apply queues the disk write; a read right after already sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public String getAccessToken() {
        return getString("accessToken");
    }

    public void setAccessToken(String accessToken) {
        putString("accessToken", accessToken);
    }

    public String getTokenType() {
        return getString("tokenType");
    }

    public void setTokenType(String tokenType) {
        putString("tokenType", tokenType);
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public void setRefreshToken(String refreshToken) {
        putString("refreshToken", refreshToken);
    }

    /**
     * 过期时间（秒）
     */
    public void setExpireTime(long expireTime) {
        // Stored as a long, so reading this key as a string through getSharedPreferences throws
        // ClassCastException.
        getSharedPreferences().edit().putLong("expireTime", expireTime).apply();
    }

    public void setMd5Password(String md5Password) {
        putString("md5Password", md5Password);
    }

    public void setIMSI(String imsi) {
        putString("IMSI", imsi);
    }

    public String getAccountForLogin() {
        return getString("accountForLogin");
    }

    public void setAccountForLogin(String account) {
        putString("accountForLogin", account);
    }

    /**
     * 地图和个人信息页的省份
     */
    public String getSelectedProvince() {
        // Separate key from selectedProvinceName; setting one leaves the other unchanged.
        return getString("selectedProvince");
    }

    public void setSelectedProvince(String province) {
        putString("selectedProvince", province);
    }

    /**
     * 登录用的省份：名称、编码、访问地址
     */
    public String getSelectedProvinceName() {
        return getString("selectedProvinceName");
    }

    public void setSelectedProvinceName(String name) {
        putString("selectedProvinceName", name);
    }

    public String getSelectedProvinceCode() {
        return getString("selectedProvinceCode");
    }

    public void setSelectedProvinceCode(String code) {
        putString("selectedProvinceCode", code);
    }

    public String getSelectedProvinceUrl() {
        return getString("selectedProvinceUrl");
    }

    public void setSelectedProvinceUrl(String url) {
        putString("selectedProvinceUrl", url);
    }

    public String getPrivacyversion() {
        // The key is "privacyVersion" with a capital V, unlike the method names.
        return getString("privacyVersion");
    }

    public void setPrivacyversion(String version) {
        putString("privacyVersion", version);
    }

    public String getMpNameChange() {
        return getString("mpNameChange");
    }

    public void setMpNameChange(String name) {
        putString("mpNameChange", name);
    }

    public void setMpAlarmChange(String value) {
        putString("mpAlarmChange", value);
    }

    public boolean getAlbumUpdate() {
        // Reads false when the key was never set.
        return getSharedPreferences().getBoolean("albumUpdate", false);
    }

    public void setAlbumUpdate(boolean update) {
        getSharedPreferences().edit().putBoolean("albumUpdate", update).apply();
    }

    public boolean getPhotoShowUpdate() {
        return getSharedPreferences().getBoolean("photoShowUpdate", false);
    }

    public void setPhotoShowUpdate(boolean update) {
        getSharedPreferences().edit().putBoolean("photoShowUpdate", update).apply();
    }
}
