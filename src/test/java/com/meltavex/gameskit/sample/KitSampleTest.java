/*
 * Robolectric tests of the sample screens against a local ReportServer, so reports travel over
 * real HTTP. Opening the sample screen sends an activate report; results are posted to the main
 * looper, so the tests idle that looper in a loop until the text view shows them. The text view
 * holds "onSuccess with type:T msg:M" or "onFailure with type:T", then the report URL on the next
 * line, and the parameter listing after get_param is clicked.
 */
package com.meltavex.gameskit.sample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.meltavex.gameskit.renren.RenRenGamesKitHttpService;
import com.meltavex.gameskit.renren.RenRenGamesKitUtil;
import com.meltavex.gameskit.server.ReportServer;
import com.sun.net.httpserver.HttpServer;
import com.talronex.ymc.slotssecret.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KitSampleTest {
	private HttpServer server;
	private ActivityController<RenRenGamesKitSampleActivity> controller;
	private RenRenGamesKitSampleActivity sample;
	private TextView text;

	@Before
	public void startReportServer() throws IOException {
		server = ReportServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.gameskit_report_url)).getPort());
	}

	@After
	public void stopReportServer() {
		if (server != null) {
			// Null when a test has already stopped the server itself.
			server.stop(0);
		}
	}

	private void open() {
		controller = Robolectric.buildActivity(RenRenGamesKitSampleActivity.class).setup();
		sample = controller.get();
		text = (TextView) sample.findViewById(R.id.text_view);
	}

	/** Waits, with a bound, for the report of this type to reach the text view. */
	private String awaitReport(String type) throws InterruptedException {
		// At most 100 rounds of 50 ms, about 5 s; on timeout it returns whatever text is shown, so
		// the assertion fails with that text as its message.
		for (int i = 0; i < 100 && !text.getText().toString().contains("type:" + type); i++) {
			Thread.sleep(50);
			// The worker thread's result only runs once the paused main looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return text.getText().toString();
	}

	@Test
	public void openingReportsTheActivation() throws Exception {
		open();
		String shown = awaitReport("activate");
		// type comes first in the query, so the URL must begin report?type=activate&.
		assertTrue(shown, shown.startsWith("onSuccess with type:activate msg:ok\nhttp://127.0.0.1:8765/report?type=activate&"));
		assertTrue(shown, shown.contains("&gameid=testgameid&"));
	}

	@Test
	public void getParamShowsTheSixteenParameters() throws Exception {
		open();
		awaitReport("activate");
		sample.findViewById(R.id.get_param_button).performClick();
		String[] lines = text.getText().toString().split("\n");
		// The listing has 16 entries at fixed positions: 3 is appid, 4 appversion, 7 uuid, 15
		// gameid; appid holds the value the activation stored.
		assertEquals(16, lines.length);
		assertEquals("appid:com.renre.testappid", lines[3]);
		assertEquals("appversion:1.0", lines[4]);
		// The UUID is stored on first use, so the screen's value and this call agree.
		assertEquals("uuid:" + RenRenGamesKitUtil.getUUID(sample), lines[7]);
		assertEquals("gameid:testgameid", lines[15]);
	}

	@Test
	public void setParamKeepsTheValuesAndOpensTheTestScreen() throws Exception {
		open();
		awaitReport("activate");
		sample.findViewById(R.id.set_param_button).performClick();
		// The intent that set_param's click started builds the test screen as it would have been
		// opened.
		RenRenGamesKitTestActivity test = Robolectric
				.buildActivity(RenRenGamesKitTestActivity.class, shadowOf(sample).getNextStartedActivity()).setup().get();
		test.findViewById(R.id.back_button).performClick();
		assertTrue(test.isFinishing());
		sample.findViewById(R.id.get_param_button).performClick();
		// appid changed from com.renre.testappid to com.meltavex.testappid, so set_param stored
		// new values; the newlines make the whole entry match.
		assertTrue(text.getText().toString().contains("\nappid:com.meltavex.testappid\n"));
	}

	@Test
	public void loginReportsTheLoginWithTheKeptValues() throws Exception {
		open();
		awaitReport("activate");
		sample.findViewById(R.id.login_button).performClick();
		String shown = awaitReport("login");
		assertTrue(shown, shown.startsWith("onSuccess with type:login msg:ok\n"));
		assertTrue(shown, shown.contains("&userid=testuserid&"));
		// appid was stored by the activation, not passed to the login, and is still sent.
		assertTrue(shown, shown.contains("&appid=com.renre.testappid&"));
	}

	@Test
	public void aDestroyedScreenGetsNoMoreResults() throws Exception {
		open();
		awaitReport("activate");
		controller.pause().stop().destroy();
		// Sent straight through the service after destroy; the shown text must not change, so
		// awaitReport here waits out its full bound.
		RenRenGamesKitHttpService.getSharedInstance(sample).reportLoginEvent("testuserid", "testroleid", "testgameid", "testplatformid");
		assertFalse(awaitReport("login").contains("type:login"));
	}

	@Test
	public void aFailedReportShowsTheFailure() throws Exception {
		// With nothing listening, the connection fails with an IOException, and the activation
		// must arrive as onFailure.
		server.stop(0);
		// Nulled so that stopReportServer does not stop it twice.
		server = null;
		open();
		assertTrue(awaitReport("activate").startsWith("onFailure with type:activate\nhttp://127.0.0.1:8765/report?"));
	}

	@Test
	public void bothScreensReportFocusToTheApplication() {
		open();
		RenRenGamesKitSampleApplication application = (RenRenGamesKitSampleApplication) sample.getApplication();
		controller.windowFocusChanged(true);
		assertTrue(application.activityState);
		controller.windowFocusChanged(false);
		assertFalse(application.activityState);
		// A second screen writes the same flag, so it turns true again.
		Robolectric.buildActivity(RenRenGamesKitTestActivity.class).setup().windowFocusChanged(true);
		assertTrue(application.activityState);
	}
}
