/*
 * Checks under Robolectric that a login whose backend answer asks for an announcement opens
 * AnnouncementPage with the configured link. It also checks that leaving the page by its skip
 * button or by Back finishes it before callback 3 is awaited. loginWithAnnouncement primes the
 * fake SdkBackend, starts the login, waits for the started intent and builds the page from it.
 */
package cn.melvario.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenvalia.ww.kxjz.aligames.R;

import java.util.concurrent.Callable;

import org.cocos2dx.javascript.AppRun;
import org.cocos2dx.javascript.JOYNative;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkbackend.SdkBackend;

/** A login whose announcement is shown opens the page, and leaving it goes on to the UC login. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementPageTest extends AppRun {
	/**
	 * A fixed link lets the page's WebView URL be compared exactly.
	 */
	private static final String LINK = "http://sdk.sdkhost.example/notice.html";

	/**
	 * isSkip goes to the backend as the text "true" or "false", the same form as the first
	 * argument.
	 */
	private AnnouncementPage loginWithAnnouncement(String isSkip) throws Exception {
		SdkBackend.announce("true", isSkip, LINK);
		JOYNative.YJLogin();
		Intent intent = waitFor("the announcement page", new Callable<Intent>() {
			public Intent call() {
				// getNextStartedActivity gives null until the game activity has started one, so
				// the wait lasts until the login reaches the page.
				return shadowOf(controller.get()).getNextStartedActivity();
			}
		});
		assertEquals(AnnouncementPage.class.getName(), intent.getComponent().getClassName());
		// The page is built from the captured intent, so it gets whatever extras the login put
		// there.
		return Robolectric.buildActivity(AnnouncementPage.class, intent).setup().get();
	}

	@Test
	public void skippableAnnouncementShowsTheLinkAndItsButtonLeadsToTheUcLogin() throws Exception {
		AnnouncementPage page = loginWithAnnouncement("true");
		assertEquals(LINK, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		View skip = page.findViewById(R.id.isSkipButton);
		assertEquals(View.VISIBLE, skip.getVisibility());
		// While the page is still open, no javacall with code 3 may have been run yet.
		assertTrue(scripts("javacall(\"3\"").isEmpty());
		skip.performClick();
		assertTrue(page.isFinishing());
		// Code 3 is awaited only after the skip has finished the page.
		callback(3);
	}

	@Test
	public void unskippableAnnouncementHidesTheButtonAndBackLeadsToTheUcLogin() throws Exception {
		AnnouncementPage page = loginWithAnnouncement("false");
		// With isSkip "false" the button is GONE, so Back is the only way out tested here.
		assertEquals(View.GONE, page.findViewById(R.id.isSkipButton).getVisibility());
		page.onBackPressed();
		assertTrue(page.isFinishing());
		callback(3);
	}
}
