/*
 * Extends the shared helper class with file, install and time-format helpers, all static and
 * stateless.
 */
package com.ixvelor.fufuapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * The app's helpers: those of com.ixvelor.util.CommonUtil plus the ones below.
 */
public class CommonUtil extends com.ixvelor.util.CommonUtil {

    /**
     * 删除目录下的文件（目录不存在时什么也不做）
     */
    public static void deleteFiles(String dir) {
        // listFiles returns null for a path that is not a directory; only top-level files are
        // deleted, and subfolders are left as they are.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                // The result of delete is ignored, so a file that cannot be deleted is skipped
                // silently.
                file.delete();
            }
        }
    }

    /**
     * 打开系统安装界面
     */
    public static void installAPK(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a file URI cannot be handed to another app. FileProvider throws
            // IllegalArgumentException if the file is outside the paths set for this authority.
            uri = FileProvider.getUriForFile(context, "com.ixvelor.fufuapp.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 秒数转 mm:ss，满一小时为 HH:mm:ss
     */
    public static String numberToTime(int seconds) {
        // For example, 3725 gives 1, 2 and 5, so "01:02:05", while 125 gives "02:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
