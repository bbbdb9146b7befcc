/*
 * Drives the web-page activity under Robolectric: it builds the activity from an Intent, checks
 * the loaded URL and the title bar, then feeds a video address through the JavaScript bridge and
 * follows the confirmation dialog into the player launch. A second test clicks the play button
 * before any video is known. A third builds the recommendation page and checks that its web view
 * reference is cleared once the activity is destroyed and the zoom-controls timeout has passed.
 * Main-looper idling lets posted work run before each assertion.
 */
package com.allebex.dongman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.allebex.dongman.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	@Test
	public void videoFoundOnThePageIsOfferedToThePlayer() throws Exception {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent()
				.putExtra("url", "video.example/page/9001.html").putExtra("title", "夏日祭典").putExtra("name", "第1集")
				.putExtra("pid", 9)).setup().get();
		assertEquals("http://video.example/page/9001.html", shadowOf(activity.webView).getLastLoadedUrl());
		// The title bar puts the "title" extra in book-title brackets and follows it with the
		// "name" extra.
		assertEquals("《夏日祭典》第1集", ((TextView) activity.findViewById(R.id.topbar_webview_title)).getText().toString());
		// The bridge method must carry @JavascriptInterface, because WebView exposes only
		// annotated methods to page script on API 17 and later.
		assertTrue(PlaySourceBridge.class.getMethod("showSource", String.class).isAnnotationPresent(JavascriptInterface.class));
		// The bridge must be registered under the name "JsCallback", which is the name page script
		// calls it by.
		assertTrue(shadowOf(activity.webView).getJavascriptInterface("JsCallback") instanceof PlaySourceBridge);

		// Calls the bridge the way page script would; the looper is then idled so any work the
		// bridge posts to the main thread runs before the checks.
		new PlaySourceBridge(activity).showSource("http://video.example/media/9001.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.fullscreenButton.getVisibility());
		// Confirming the dialog must start the player with the found address as "m3u8File" and
		// "isPlayUrl" set to true, and must finish this activity.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOk).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://video.example/media/9001.mp4", started.getStringExtra("m3u8File"));
		assertTrue(started.getBooleanExtra("isPlayUrl", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playButtonHidesItselfWhileNoVideoWasFound() {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent()
				.putExtra("url", "http://video.example/page/9001.html")).setup().get();
		// With no video found yet, a click hides the play button and launches nothing.
		activity.fullscreenButton.performClick();
		assertEquals(View.INVISIBLE, activity.fullscreenButton.getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void recommendPageLoadsAndItsWebViewIsDestroyedAfterTheActivity() {
		ActivityController<RecommendWebViewActivity> controller = Robolectric.buildActivity(RecommendWebViewActivity.class).setup();
		RecommendWebViewActivity activity = controller.get();
		assertEquals("http://recommend.example/update/app-recommend/donghua.html", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(activity.getString(R.string.setting_recommend_label),
				((TextView) activity.findViewById(R.id.topbar_webview_title)).getText().toString());
		// The null check runs only after the looper has advanced by the zoom-controls timeout, so
		// any delayed teardown of the web view has had time to run.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getZoomControlsTimeout()));
		assertNull(activity.webView);
	}
}
