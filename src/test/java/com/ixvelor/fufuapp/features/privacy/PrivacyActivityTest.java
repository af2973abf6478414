/*
 * A single Robolectric test opens PrivacyActivity with no extras and checks its title, the
 * agreement page the WebView loaded, that the skip layout stays hidden, and that the first left
 * title button finishes the activity.
 */
package com.ixvelor.fufuapp.features.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyActivityTest extends AppCase {

    @Test
    public void loadsAgreementAndBackCloses() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("用户隐私及版权协议", ((TextView) activity.findViewById(R.id.common_left_second)).getText().toString());
        WebView web = activity.findViewById(R.id.privacy_web_view);
        // The shadow records the last URL passed to loadUrl, so this checks the request, not a
        // loaded page.
        assertEquals("https://203.0.113.10:44507/fujian/protocol.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.skip_layout).getVisibility());
        activity.findViewById(R.id.common_left_first).performClick();
        assertTrue(activity.isFinishing());
    }
}
