/*
 * Drives the Home wallpaper under Robolectric and checks its scene through private fields. show()
 * takes an engine and makes it visible, and pass() idles the main looper on which the stub Engine
 * ticks every 20 ms. x, y, tile and moving read sprites by field name. Times within a test add up
 * across pass() calls, and JUnit builds a new HomeTest for each test, so each one starts from a
 * freshly created service.
 */
package com.sylebex.paper_train;

import static com.sylebex.paper_train.ShowWallpaper.LEFT_LANE;
import static com.sylebex.paper_train.ShowWallpaper.RIGHT_LANE;
import static com.sylebex.paper_train.ShowWallpaper.field;
import static com.sylebex.paper_train.ShowWallpaper.moving;
import static com.sylebex.paper_train.ShowWallpaper.pass;
import static com.sylebex.paper_train.ShowWallpaper.show;
import static com.sylebex.paper_train.ShowWallpaper.tile;
import static com.sylebex.paper_train.ShowWallpaper.x;
import static com.sylebex.paper_train.ShowWallpaper.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The jobs of the wallpaper, each through Home as Android creates, shows and drives it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Pixel tolerance for sprites caught mid-move, where the 20 ms tick and the rounding of pass()
	 * to whole milliseconds keep the exact place from being fixed.
	 */
	private static final float NEAR = 10;

	/**
	 * setupService also runs onCreate, so the base class has loaded the engine, resources and
	 * scene before each test body starts.
	 */
	private final Home home = Robolectric.setupService(Home.class);

	@Test
	public void showsTheSceneInAttachOrderAndAnimatesItsTiles() {
		final List<Object> expected = new ArrayList<Object>();
		for (final String sprite : new String[] { "backSprite", "signalSprite", "smokeSprite", "trainSprite", "sunSprite",
				"cloud1", "cloud2", "birdSprite", "birdSprite1", "birdSprite2", "autoSp", "policeSp", "vanSp", "scooterSp",
				"bikeSp", "rightAutoSp", "rightPoliceSp", "rightVanSp", "rightScooterSp", "rightBikeSp" }) {
			expected.add(field(home, sprite));
		}
		// List equality checks order as well as members, and the scene's children are its draw
		// order, so reordering Home's attachChild calls fails here.
		assertEquals(expected, field(field(home.getEngine(), "mScene"), "mChildren"));
		final WallpaperService.Engine engine = show(home);
		assertSame(home, field(engine, "mOffsetsChangedListener"));

		// The checks fall at 0.7, 1.3 and 2.5 s after showing, since each pass adds to the one
		// before.
		pass(0.7);
		assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(tile(home, "sunSprite"), tile(home, "smokeSprite"),
				tile(home, "birdSprite"), tile(home, "birdSprite1")));
		pass(0.6);
		assertEquals(Arrays.asList(2, 2, 1, 0), Arrays.asList(tile(home, "sunSprite"), tile(home, "smokeSprite"),
				tile(home, "birdSprite"), tile(home, "birdSprite1")));
		pass(1.2);
		assertEquals(0, tile(home, "sunSprite"));
	}

	@Test
	public void trainArrivesLeavesAndComesBackWithItsSmokeAndSignal() {
		show(home);
		// The checks fall at 10, 20.5, 30.5, 50.5, 60.5 and 80.5 s; the train stands at 0 with
		// signal tile 1 at both 20.5 and 80.5 s, which pins a 60 s cycle.
		pass(10);
		assertEquals(480, x(home, "trainSprite"), NEAR);
		assertEquals(531, x(home, "smokeSprite"), NEAR);
		assertEquals(0, tile(home, "signalSprite"));
		pass(10.5);
		assertTrain(0, 1);
		pass(10);
		assertEquals(0, tile(home, "signalSprite"));
		pass(20);
		assertTrain(-960, 0);
		pass(10);
		assertEquals(960, x(home, "trainSprite"), NEAR);
		pass(20);
		assertTrain(0, 1);
	}

	/**
	 * Used only where the train stands still, hence the 0.01 tolerance; the smoke sits 51 pixels
	 * right of the train, and the train's y stays 424.
	 */
	private void assertTrain(final float x, final int signalTile) {
		assertEquals(x, x(home, "trainSprite"), 0.01);
		assertEquals(x + 51, x(home, "smokeSprite"), 0.01);
		assertEquals(424, y(home, "trainSprite"), 0.01);
		assertEquals(signalTile, tile(home, "signalSprite"));
	}

	@Test
	public void cloudsCrossInTurn() {
		show(home);
		// At 33 s cloud2 is mid-crossing while cloud1 waits at -480; by 51 s cloud2 has reached
		// 960 and cloud1 is mid-crossing at y 80 instead of 40.
		pass(33);
		assertEquals(240, x(home, "cloud2"), NEAR);
		assertEquals(40, y(home, "cloud2"), 0.01);
		assertEquals(-480, x(home, "cloud1"), 0.01);
		pass(18);
		assertEquals(240, x(home, "cloud1"), NEAR);
		assertEquals(80, y(home, "cloud1"), 0.01);
		assertEquals(960, x(home, "cloud2"), 0.01);
	}

	@Test
	public void leftLaneSendsItsVehiclesInTurnEveryEightSeconds() {
		assertLaneCrossings(LEFT_LANE, 8, 640);
	}

	@Test
	public void rightLaneSendsItsVehiclesInTurnEveryTenSeconds() {
		assertLaneCrossings(RIGHT_LANE, 10, 688);
	}

	/** Half way through each 15 s crossing the vehicle is at 240 and alone in its lane; the sixth is the first again. */
	private void assertLaneCrossings(final String[] lane, final int seconds, final float laneY) {
		show(home);
		pass(7.5);
		for (int i = 0; i < 6; i++) {
			pass(seconds);
			final String vehicle = lane[i % lane.length];
			// Only one vehicle may be in the lane: the one sent before is 7.5 + 8 = 15.5 s (left)
			// or 7.5 + 10 = 17.5 s (right) into its 15 s crossing, so it has already left the
			// -480..960 span.
			assertEquals(Collections.singletonList(vehicle), moving(home, lane));
			assertEquals(240, x(home, vehicle), NEAR);
			assertEquals(laneY, y(home, vehicle), 0.01);
		}
	}

	@Test
	public void scrollingTheHomeScreenMovesTheCameraCentre() {
		final WallpaperService.Engine engine = show(home);
		// Between the two calls the x offset rises by 0.5 and the pixel offset falls by 240, while
		// the centre x rises by 120; the centre y stays 400.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -240, 0);
		assertEquals(120, (float) field(field(home, "mCamera"), "mCenterX"), 0.01);
		engine.onOffsetsChanged(1, 0, 0.25f, 0, -480, 0);
		assertEquals(240, (float) field(field(home, "mCamera"), "mCenterX"), 0.01);
		assertEquals(400, (float) field(field(home, "mCamera"), "mCenterY"), 0.01);
	}

	@Test
	public void hiddenWallpaperStandsStillAndGoesOnWhenShownAgain() {
		final WallpaperService.Engine engine = show(home);
		pass(10);
		final float trainX = x(home, "trainSprite");
		engine.onVisibilityChanged(false);
		pass(30);
		assertEquals(trainX, x(home, "trainSprite"), 0);
		assertEquals(Arrays.asList(-480f, 0), Arrays.asList(x(home, "cloud2"), tile(home, "signalSprite")));
		engine.onVisibilityChanged(true);
		pass(0.1);
		assertEquals(trainX, x(home, "trainSprite"), NEAR);
		// Visible time totals 10 + 0.1 + 10.4 = 20.5 s, the moment at which the train test finds
		// the train at 0 with signal tile 1, so the 30 hidden seconds count for nothing.
		pass(10.4);
		assertEquals(Arrays.asList(0f, 1), Arrays.asList(x(home, "trainSprite"), tile(home, "signalSprite")));

		assertNotNull(field(engine, "mRenderer"));
		engine.onDestroy();
		assertNull(field(engine, "mRenderer"));
	}

	@Test
	public void destroyedServiceStopsItsEngine() {
		final ServiceController<Home> controller = Robolectric.buildService(Home.class).create();
		final Home destroyed = controller.get();
		show(destroyed);
		pass(5);
		// destroy() reaches the service's onDestroy, which pauses the engine and removes its
		// pending tick, so further time leaves the train where it was.
		controller.destroy();
		final float trainX = x(destroyed, "trainSprite");
		pass(5);
		assertEquals(trainX, x(destroyed, "trainSprite"), 0);
	}

	/** Records the service's tap and drop hooks, running Home's own. */
	public static class RecordingHome extends Home {
		final List<String> mCalls = new ArrayList<String>();

		@Override
		protected void onTap(final int pX, final int pY) {
			super.onTap(pX, pY);
			this.mCalls.add("tap " + pX + "," + pY);
		}

		@Override
		protected void onDrop(final int pX, final int pY) {
			super.onDrop(pX, pY);
			this.mCalls.add("drop " + pX + "," + pY);
		}
	}

	@Test
	public void commandsReachTapAndDropOnly() {
		final RecordingHome recording = Robolectric.setupService(RecordingHome.class);
		final WallpaperService.Engine engine = show(recording);
		assertNull(engine.onCommand("android.wallpaper.tap", 10, 20, 0, null, true));
		assertNull(engine.onCommand("android.home.drop", 30, 40, 0, null, true));
		assertNull(engine.onCommand("android.wallpaper.secondaryTap", 50, 60, 0, null, true));
		assertEquals(Arrays.asList("tap 10,20", "drop 30,40"), recording.mCalls);
		// No time has passed since showing, so the train is still at 960 and the signal on tile 0:
		// neither the tap nor the drop moved them.
		assertEquals(960, x(recording, "trainSprite"), 0);
		assertEquals(0, tile(recording, "signalSprite"));
	}
}
