package com.sylebex.paper_train;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does Android's part for the wallpaper (creates the Home service, takes its engine,
 * shows it and scrolls it) and prints what the scene does every 5 s for 90 s.
 * Run it with: mvn -q test -Dtest=ShowWallpaper
 */
@RunWith(RobolectricTestRunner.class)
public class ShowWallpaper {
	static final String[] LEFT_LANE = { "policeSp", "vanSp", "autoSp", "scooterSp", "bikeSp" };
	static final String[] RIGHT_LANE = { "rightVanSp", "rightScooterSp", "rightAutoSp", "rightPoliceSp", "rightBikeSp" };

	@Test
	public void run() {
		final Home home = Robolectric.setupService(Home.class);
		final WallpaperService.Engine engine = show(home);
		for (int second = 0; second <= 90; second += 5) {
			engine.onOffsetsChanged((second / 5 % 5) / 4f, 0, 0.25f, 0, 0, 0);
			System.out.printf("%2d s: train %.0f, smoke %.0f, signal tile %d, cloud1 %.0f,%.0f, cloud2 %.0f,%.0f,"
					+ " left lane %s, right lane %s, camera centre %.0f,%.0f%n", second, x(home, "trainSprite"),
					x(home, "smokeSprite"), tile(home, "signalSprite"), x(home, "cloud1"), y(home, "cloud1"),
					x(home, "cloud2"), y(home, "cloud2"), moving(home, LEFT_LANE), moving(home, RIGHT_LANE),
					(float) field(field(home, "mCamera"), "mCenterX"), (float) field(field(home, "mCamera"), "mCenterY"));
			pass(5);
		}
	}

	/** Takes the service's wallpaper engine and makes it visible, as Android does. */
	static WallpaperService.Engine show(final Home home) {
		final WallpaperService.Engine engine = home.onCreateEngine();
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Lets time pass on the main looper, which drives the engine's update loop. */
	static void pass(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	static <T> T field(final Object object, final String name) {
		return ReflectionHelpers.getField(object, name);
	}

	static float x(final Home home, final String sprite) {
		return field(field(home, sprite), "mX");
	}

	static float y(final Home home, final String sprite) {
		return field(field(home, sprite), "mY");
	}

	static int tile(final Home home, final String sprite) {
		return field(field(field(home, sprite), "mTiledTextureRegion"), "mCurrentTileIndex");
	}

	/** The sprites that are between the ends of their crossing, -480 and 960. */
	static List<String> moving(final Home home, final String... sprites) {
		final List<String> moving = new ArrayList<String>();
		for (final String sprite : sprites) {
			if (x(home, sprite) > -480 && x(home, sprite) < 960) {
				moving.add(sprite);
			}
		}
		return moving;
	}
}
