package com.ixvelor.fufuapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.inf.AbsReceiver;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs (its data reset), the app's folder is empty and lies in this
 * test's external storage, and the settings point at this test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Application app;

    @Before
    public void setUpApp() throws ReflectiveOperationException {
        // butterknife turns clicks back on by a post to the main looper, which is dropped when a test ends first
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        PlatformServer.start();
        PlatformServer.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device (Aria checks it)
        SharedPreferenceUtil.getInstance(app);
        // APP_FILE is fixed when the class loads: keep external storage where it was then.
        File appFile = new File(SharedPreferenceUtil.APP_FILE);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(appFile.getParent()));
        ShadowStatFs.registerStats(appFile.getParent(), 1 << 20, 1 << 19, 1 << 19); // free space (Aria checks it)
        delete(appFile);
    }

    /** Aria (one per sandbox) forgets an activity when it is destroyed, which no test reaches: forget them here. */
    @After
    public void forgetAriaReceivers() {
        AriaManager aria = AriaManager.getInstance();
        if (aria != null) {
            for (AbsReceiver receiver : new ArrayList<>(aria.getReceiver().values())) {
                aria.removeReceiver(receiver.obj);
            }
        }
    }

    /** Waits for the installer an update download opens and checks it is handed the served APK. */
    protected static void assertInstallsDownloadedApk(Activity activity) throws IOException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("下载完成,开始安装！", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ixvelor.fufuapp.fileprovider", install.getData().getAuthority());
        // the content Uri names a new_<time>.apk in the app's file folder (external-path root "external")
        File apk = new File(SharedPreferenceUtil.APP_FILE, install.getData().getPath().replace("/external/fufuapp/", ""));
        assertTrue(apk.getPath(), apk.getName().matches("new_\\d+\\.apk") && apk.getParent().endsWith("fufuapp/file"));
        try (InputStream served = AppCase.class.getResourceAsStream("/download/fufuapp-1.1.apk")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    /** Runs the main looper until the condition holds (the REST calls answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String baseUrl() {
        Properties properties = new Properties();
        try (InputStream in = AppCase.class.getClassLoader().getResourceAsStream("server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return properties.getProperty("base.url");
    }

    /** Stores what a login as `test` in Guangxi leaves: province, token, account and its folders. */
    protected void loggedIn() throws IOException {
        String url = baseUrl() + "gx";
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/oauth/token").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            String password = Base64.getEncoder().encodeToString("123456".getBytes(StandardCharsets.UTF_8));
            out.write(("username=test&password=" + password + "&grant_type=password").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher token = Pattern.compile("\"access_token\":\"([^\"]+)\"").matcher(body);
        assertTrue(body, token.find());
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        prefs.setSelectedProvinceName("广西壮族自治区");
        prefs.setSelectedProvinceCode("45");
        prefs.setSelectedProvinceUrl(url);
        prefs.setSelectedProvince("广西壮族自治区");
        prefs.setAccessToken(token.group(1));
        prefs.setTokenType("bearer");
        prefs.setAccountForLogin("test");
        RetrofitUrlManager.getInstance().putDomain("province", url + "/");
        for (String dir : new String[]{"file", "test/cut", "test/cover"}) {
            new File(SharedPreferenceUtil.APP_FILE, dir).mkdirs();
        }
    }

    protected static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
