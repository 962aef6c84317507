/*
 * Robolectric tests of the game's start-up: the PreLoadActivity splash, the Slot it starts after 2
 * seconds, the back-key quit dialog, and the forwarding of results and lifecycle calls to the
 * billing module and the Facebook plugins. The engine, billing and Facebook classes here do little
 * more than log, so the tests mostly check what Slot hands them through their log output.
 * signPackage runs before each test because Slot logs a hash of the package's signature.
 */
package com.talronex.ymc.slotssecret;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.gameskit.renren.RenRenGamesKitUtil;
import com.talronex.ymc.slotssecret.googleplay.IapModule;
import com.talronex.ymc.slotssecret.googleplay.JavaJniLibs;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private PreLoadActivity splash;

	@Before
	public void signPackage() {
		// The Android host's part: a signed install has a certificate, whose hash Slot logs.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.talronex.ymc.slotssecret").signatures = new Signature[] { new Signature("3082") };
	}

	private static View content(Activity activity) {
		// The view passed to setContentView, which is the first child of android.R.id.content.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Starts the splash and, from the intent it sends after 2 seconds, Slot. */
	private ActivityController<Slot> launch() {
		// Kept in the field so that a test can check later whether the splash finished.
		splash = Robolectric.buildActivity(PreLoadActivity.class).setup().get();
		// Advances the paused main looper by 2 s, which runs the splash's delayed start of Slot.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		return Robolectric.buildActivity(Slot.class, shadowOf(splash).getNextStartedActivity()).setup();
	}

	private AlertDialog pressBack(Slot slot) {
		// getLatestDialog gives the dialog this key press showed.
		slot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void splashShowsDefaultPngThenStartsSlot() {
		splash = Robolectric.buildActivity(PreLoadActivity.class).setup().get();
		ViewGroup root = (ViewGroup) content(splash);
		// The splash's background colour, and the width in pixels of the image its first child
		// shows.
		assertEquals(0xFF292929, ((ColorDrawable) root.getBackground()).getColor());
		assertEquals(96, ((BitmapDrawable) root.getChildAt(0).getBackground()).getBitmap().getWidth());
		// Nothing is started after 1 s, and Slot is started by 2 s, so the delay is more than 1 s
		// and at most 2 s.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Slot.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void preloadFinishClosesTheSplash() {
		launch();
		// Any message but LOADING_FINISH leaves the splash open.
		PreLoadActivity.getHandler().sendEmptyMessage(PreLoadActivity.LOADING_FINISH + 1);
		shadowOf(getMainLooper()).idle();
		assertFalse(splash.isFinishing());
		PreLoadActivity.preloadFinish();
		// Idled so that anything preloadFinish posted has run before the check.
		shadowOf(getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void slotStartsTheGame() {
		Slot slot = launch().get();
		assertTrue(content(slot) instanceof Cocos2dxGLSurfaceView);
		// Exactly one line under the tag "KeyHash:", from the signature set in signPackage.
		assertEquals(1, ShadowLog.getLogsForTag("KeyHash:").size());
		// Slot filled the bridge's static fields while it started.
		assertSame(slot, JavaJniLibs.activity);
		assertSame(slot.messageHandler, JavaJniLibs.messageHandler);
		assertTrue(slot.getIapModule() != null && slot.getAmazonIapManager() != null);
		// The games-kit manager handed the game's identifiers on.
		assertEquals("com.talronex.ymc.slotssecret", RenRenGamesKitUtil.getAppID(slot));
		// The bridge's UUID is the one the kit stored.
		assertEquals(RenRenGamesKitUtil.getUUID(slot), JavaJniLibs.getUUID());
	}

	@Test
	public void backAsksBeforeQuitting() {
		Slot slot = launch().get();
		AlertDialog dialog = pressBack(slot);
		assertEquals(slot.getString(R.string.app_title), shadowOf(dialog).getTitle());
		assertEquals(slot.getString(R.string.quitContext), shadowOf(dialog).getMessage());
		assertEquals(slot.getString(R.string.no), dialog.getButton(BUTTON_NEGATIVE).getText());
		// "No" must close the dialog and leave Slot running.
		dialog.getButton(BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing() || slot.isFinishing());

		// Each press shows a new dialog, and "Yes" must finish Slot.
		dialog = pressBack(slot);
		assertEquals(slot.getString(R.string.yes), dialog.getButton(BUTTON_POSITIVE).getText());
		dialog.getButton(BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(slot.isFinishing());
	}

	@Test
	public void resultsAndLifecycleReachThePluginsAndIap() {
		ActivityController<Slot> controller = launch();
		IapModule iapModule = controller.get().getIapModule();
		// RC_REQUEST gives true although the billing helper here reports the purchase unpaid; any
		// other code gives false.
		assertTrue(iapModule.onActivityResult(IapModule.RC_REQUEST, Activity.RESULT_OK, null));
		assertFalse(iapModule.onActivityResult(IapModule.RC_REQUEST + 1, Activity.RESULT_OK, null));
		// Code 7 is not RC_REQUEST; its arrival in the log shows the result reaches both plugins.
		controller.get().onActivityResult(7, Activity.RESULT_OK, null);
		// The log also holds the onCreate and onResume from launch(), which come before this
		// sequence.
		controller.pause().saveInstanceState(new Bundle()).resume().pause().stop().destroy();
		StringBuilder calls = new StringBuilder();
		// Only the Facebook helper logs under this tag, one line per call it receives.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UiLifecycleHelper")) {
			calls.append(item.msg).append(' ');
		}
		// Each call reaches both plugins.
		assertEquals("onCreate onCreate onResume onResume onActivityResult:7 onActivityResult:7 onPause onPause "
				+ "onSaveInstanceState onSaveInstanceState onResume onResume onPause onPause onDestroy onDestroy ",
				calls.toString());
	}
}
