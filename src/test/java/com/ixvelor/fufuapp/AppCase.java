package com.ixvelor.fufuapp;

import android.app.Application;
import android.os.Looper;

import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.server.PlatformServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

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
    public void setUpApp() {
        PlatformServer.start();
        PlatformServer.reset();
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance(app);
        // APP_FILE is fixed when the class loads: keep external storage where it was then.
        File appFile = new File(SharedPreferenceUtil.APP_FILE);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(appFile.getParent()));
        delete(appFile);
        // ButterKnife's click debounce is a static flag set again by a posted task; a test that ends before that
        // task ran (Robolectric empties the looper) would leave the next test's first click ignored.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs what the test left posted, e.g. ButterKnife's re-enabling of clicks (a static flag all tests share). */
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
