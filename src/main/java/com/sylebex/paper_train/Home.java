/*
 * Runs an animated live-wallpaper scene with a train that pulls in and out beside a signal,
 * drifting clouds, a sun, birds, and two lanes of vehicles crossing in opposite directions. The
 * AndEngine live-wallpaper base calls onLoadEngine, onLoadResources and onLoadScene in that order,
 * which build the camera, then the texture atlases, then the sprites and repeating TimerHandlers.
 * On its own period, each timer picks the next sprite or direction and calls a path helper that
 * attaches a PathModifier to carry it across x from -480 to 960. The inner GL engine ties the
 * wallpaper lifecycle to the AndEngine engine and sends home-screen scroll offsets back to
 * offsetsChanged, which pans the camera. The fields isTrainStop, isCloud1, count and count1 carry
 * state from one timer tick to the next.
 */
package com.sylebex.paper_train;

import android.app.WallpaperManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

import net.rbgrn.opengl.GLWallpaperService;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Implements IOffsetsChanged so the GL engine built in onCreateEngine can hand scroll offsets
 * straight back to this service.
 */
public class Home extends BaseLiveWallpaperService implements IOffsetsChanged {

	/**
	 * Tiled regions hold sprite-sheet frames. The left-lane and right-lane version of each vehicle
	 * is a separate region, loaded from the same image into a different atlas position.
	 */
	private TiledTextureRegion signalTextureRegion, smokeTextureRegion,
			sunTextureRegion, birdTextureRegion, birdTextureRegion1,
			birdTextureRegion2, policeRegion, autoRegion, vanRegion,
			rightAutoRegion, rightPoliceRegion, rightVanRegion,scooterRegion,rightScooterRegion,
			bikeRegion,rightBikeRegion;

	/**
	 * Virtual scene size. Every sprite position and path endpoint below is a multiple of these two
	 * values, so changing them moves the whole layout.
	 */
	private int CAMERA_WIDTH = 480;
	private int CAMERA_HEIGHT = 800;
	private TextureRegion backTexture, trainTexture;
	private TextureRegion cloud1Texture, cloud2Texture;

	/**
	 * Stays null until onLoadEngine runs, which is why offsetsChanged checks it before use.
	 */
	private Camera mCamera = null;
	private Scene mScene;
	private BitmapTextureAtlas mBackAtlas, mSpriteAtlas, mOtherAtlas,mOtherAtlas1;
	private Sprite backSprite, trainSprite;
	private AnimatedSprite signalSprite, birdSprite, birdSprite1, birdSprite2,smokeSprite,
			sunSprite, vanSp, autoSp, policeSp,scooterSp,bikeSp;
	private Sprite cloud1, cloud2;
	private AnimatedSprite rightVanSp,rightAutoSp,rightPoliceSp,rightScooterSp,rightBikeSp;
	private TimerHandler rightCarTimeHandler,trainTimerHandler, cloudTimerHandler,leftCarTimeHandler;
	/**
	 * count and count1 select the next vehicle for the left and right lanes, each cycling through
	 * 0 to 4.
	 */
	private int count=0,count1=0;
	/**
	 * isCloud1 picks which cloud the cloud timer sends next. isTrainStop is false while the train
	 * is arriving or standing at x 0, and true while it is leaving or gone.
	 */
	private boolean isCloud1, isTrainStop;

	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {

		// Camera spans x 0 to 480 with its center at 240; offsetsChanged later moves that center
		// between 0 and 240.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen and portrait. FillResolutionPolicy stretches the 480x800 camera over the
		// whole surface whatever its aspect ratio.
		EngineOptions engineOptions = new EngineOptions(true,EngineOptions.ScreenOrientation.PORTRAIT,new FillResolutionPolicy(), mCamera);
		// Touch events run on the engine's update thread, the same thread that ticks the timers
		// and path modifiers.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new org.anddev.andengine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {

		System.gc();

		// Every asset name below is resolved under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Four 1024x1024 atlases. The x and y given with each region are where its image is
		// packed, so regions sharing an atlas must not overlap and must fit inside 1024 pixels.
		mBackAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
		mSpriteAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR);
		mOtherAtlas = new BitmapTextureAtlas(1024, 1024,TextureOptions.BILINEAR);
		mOtherAtlas1 = new BitmapTextureAtlas(1024, 1024,TextureOptions.BILINEAR);

		backTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackAtlas,this, "back.png", 0, 0);
		trainTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteAtlas, this,"train.png", 0, 0);
		// sun.png is cut into a 2x2 grid, giving four frames, tiles 0 to 3.
		sunTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSpriteAtlas, this, "sun.png", 0, 200, 2, 2);
		cloud1Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteAtlas, this, "cloud1.png", 0, 500);
		cloud2Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpriteAtlas, this, "cloud2.png",0, 650);
		// The same bird.png is loaded three times, at rows 800, 850 and 900, so each of the three
		// bird sprites has a region of its own.
		birdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSpriteAtlas, this, "bird.png", 0, 800, 2, 1);
		birdTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSpriteAtlas, this, "bird.png", 0, 850, 2, 1);
		birdTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSpriteAtlas, this, "bird.png", 0, 900, 2, 1);
		// mOtherAtlas packs smoke, signal and the left-lane police and auto along its top row,
		// with the car at y 200 below.
		smokeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas, this, "smoke.png", 0, 0, 3, 1);
		signalTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas, this, "signal.png", 160, 0, 2, 1);
		policeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas, this, "police.png", 300, 0, 2, 1);
		autoRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas, this, "auto.png", 650, 0, 2, 1);
		vanRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas, this, "car.png", 0, 200, 2, 1);

		// mOtherAtlas1 holds the right-lane police, auto and car across its top row, with both
		// scooter and both bike regions stacked down the left edge.
		rightPoliceRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "police.png", 0, 0, 2, 1);
		rightAutoRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "auto.png", 350, 0, 2, 1);
		rightVanRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "car.png", 550, 0, 2, 1);
		scooterRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "scooter.png", 0, 200, 2, 1);
		rightScooterRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "scooter.png", 0, 300, 2, 1);
		bikeRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "bike.png", 0, 420, 2, 1);
		rightBikeRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mOtherAtlas1, this, "bike.png", 0, 540, 2, 1);

		// No atlas is sent to the GPU before this call, so a region created on an atlas missing
		// from this list would have no texture loaded.
		mEngine.getTextureManager().loadTextures(mBackAtlas, mSpriteAtlas,mOtherAtlas,mOtherAtlas1);
	}

	@Override
	public Scene onLoadScene() {

		// Logs the frame rate from the engine's update loop.
		mEngine.registerUpdateHandler(new FPSLogger());
		
		mScene = new Scene();

		// The background is placed one camera width left of the origin, at x -480, the same
		// leftmost point the clouds and left-lane vehicles start from.
		backSprite = new Sprite(-CAMERA_WIDTH, 0, backTexture);
		mScene.attachChild(backSprite);

		// Signal at y 0.46*800 = 368. It shows tile 0 while the train moves, and trainPath
		// switches it to tile 1 once the train has come to rest at x 0.
		signalSprite = new AnimatedSprite(-20, (float) (CAMERA_HEIGHT * 0.46),
				signalTextureRegion);
		signalSprite.setCurrentTileIndex(0);
		
		// Smoke sits on the train's line at y 0.53*800 = 424 and loops frames 0 to 2 at 600 ms
		// each. Once trainPath runs, it keeps the smoke 51 px to the right of the train.
		smokeSprite = new AnimatedSprite(((float) (CAMERA_WIDTH * 2.2)+50), (float) (CAMERA_HEIGHT * 0.53),smokeTextureRegion);
		smokeSprite.animate(new long[]{600L, 600L, 600L}, 0, 2, true);
		
		// The train starts at x 960, right of any area the camera can show (at most 0 to 480), and
		// the first trainPath call brings it in.
		trainSprite = new Sprite((CAMERA_WIDTH * 2), (float) (CAMERA_HEIGHT * 0.53),
				trainTexture);

		// The sun loops all four tiles at 600 ms each and is drawn at 45% size near the top edge.
		sunSprite = new AnimatedSprite((float) (CAMERA_WIDTH * 0.23), (float) (CAMERA_HEIGHT * 0.005),
				sunTextureRegion);
		sunSprite.animate(new long[]{600L, 600L, 600L, 600L}, 0, 3, true);
		sunSprite.setScale(0.45f);

		// Both clouds wait off screen at x -480 until the cloud timer first sends one across.
		cloud1 = new Sprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.1), cloud1Texture);
		cloud2 = new Sprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.1), cloud2Texture);

		// The three birds differ in start x, scale and wing-beat timing. None is given a path, so
		// they only flap in place.
		birdSprite = new AnimatedSprite((float) (-CAMERA_WIDTH * 0.10),
				(float) (CAMERA_HEIGHT * 0.05), birdTextureRegion);
		birdSprite.animate(new long[]{400L, 400L}, 0, 1, true);
		
		birdSprite1 = new AnimatedSprite((float) (-CAMERA_WIDTH * 0.25),
				(float) (CAMERA_HEIGHT * 0.10), birdTextureRegion1);
		birdSprite1.animate(new long[]{500L, 500L}, 0, 1, true);
		birdSprite1.setScale(0.6f);
		
		birdSprite2 = new AnimatedSprite(0,
				(float) (CAMERA_HEIGHT * 0.10), birdTextureRegion2);
		birdSprite2.animate(new long[]{300L, 300L}, 0, 1, true);
		birdSprite2.setScale(0.6f);
		
		// Left-lane vehicles wait off screen at x -480, y 640, until the left timer picks them.
		autoSp = new AnimatedSprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.80),autoRegion);
		policeSp = new AnimatedSprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.80),policeRegion);
		vanSp = new AnimatedSprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.80),vanRegion);
		scooterSp = new AnimatedSprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.80),scooterRegion);
		bikeSp = new AnimatedSprite(-CAMERA_WIDTH, (float) (CAMERA_HEIGHT * 0.80),bikeRegion);
		
		// Right-lane vehicles wait at x 960. carPathRight runs them at y 688 (0.86*800), so the y
		// of 736 given here holds only until a vehicle's first trip.
		rightAutoSp=new AnimatedSprite(CAMERA_WIDTH * 2, (float) (CAMERA_HEIGHT * 0.92),rightAutoRegion);
		rightPoliceSp=new AnimatedSprite(CAMERA_WIDTH * 2, (float) (CAMERA_HEIGHT * 0.92),rightPoliceRegion);
		rightVanSp=new AnimatedSprite(CAMERA_WIDTH * 2, (float) (CAMERA_HEIGHT * 0.92),rightVanRegion);
		rightScooterSp=new AnimatedSprite(CAMERA_WIDTH * 2, (float) (CAMERA_HEIGHT * 0.92),rightScooterRegion);
		rightBikeSp=new AnimatedSprite(CAMERA_WIDTH * 2, (float) (CAMERA_HEIGHT * 0.92),rightBikeRegion);
		
		// Every vehicle loops its two tiles at 100 ms each while it drives.
		autoSp.animate(new long[]{100L, 100L}, 0, 1, true);
		policeSp.animate(new long[]{100L, 100L}, 0, 1, true);
		vanSp.animate(new long[]{100L, 100L}, 0, 1, true);
		scooterSp.animate(new long[]{100L, 100L}, 0, 1, true);
		bikeSp.animate(new long[]{100L, 100L}, 0, 1, true);
		
		rightAutoSp.animate(new long[]{100L, 100L}, 0, 1, true);
		rightPoliceSp.animate(new long[]{100L, 100L}, 0, 1, true);
		rightVanSp.animate(new long[]{100L, 100L}, 0, 1, true);
		rightScooterSp.animate(new long[]{100L, 100L}, 0, 1, true);
		rightBikeSp.animate(new long[]{100L, 100L}, 0, 1, true);
		
		// Only these sprites are mirrored. The left auto and the right police, van, scooter and
		// bike are drawn as their images are.
		policeSp.setFlippedHorizontal(true);
		vanSp.setFlippedHorizontal(true);
		
		rightAutoSp.setFlippedHorizontal(true);
		scooterSp.setFlippedHorizontal(true);
		bikeSp.setFlippedHorizontal(true);
		
		// The auto is enlarged and the police, van and bike are shrunk, the same in both lanes.
		// Scooters keep scale 1.
		autoSp.setScale(1.2f);
		policeSp.setScale(0.8f);
		vanSp.setScale(0.8f);
		bikeSp.setScale(0.7f);
		
		rightAutoSp.setScale(1.2f);
		rightPoliceSp.setScale(0.8f);
		rightVanSp.setScale(0.8f);
		rightBikeSp.setScale(0.7f);
		
		// Culling skips drawing a sprite while it lies outside the camera, which is most of the
		// time for these off-screen movers.
		smokeSprite.setCullingEnabled(true);
		trainSprite.setCullingEnabled(true);
		cloud1.setCullingEnabled(true);
		cloud2.setCullingEnabled(true);
		
		autoSp.setCullingEnabled(true);
		policeSp.setCullingEnabled(true);
		vanSp.setCullingEnabled(true);
		scooterSp.setCullingEnabled(true);
		bikeSp.setCullingEnabled(true);
		
		rightAutoSp.setCullingEnabled(true);
		rightPoliceSp.setCullingEnabled(true);
		rightScooterSp.setCullingEnabled(true);
		rightVanSp.setCullingEnabled(true);
		rightBikeSp.setCullingEnabled(true);
		
		// Attach order is draw order. The background is drawn first, then the signal, then the
		// smoke beneath the train, then the sky items. The right lane comes last and is drawn over
		// everything else.
		mScene.attachChild(signalSprite);
		mScene.attachChild(smokeSprite);
		mScene.attachChild(trainSprite);
		mScene.attachChild(sunSprite);
		mScene.attachChild(cloud1);
		mScene.attachChild(cloud2);
		mScene.attachChild(birdSprite);
		mScene.attachChild(birdSprite1);
		mScene.attachChild(birdSprite2);
		mScene.attachChild(autoSp);
		mScene.attachChild(policeSp);
		mScene.attachChild(vanSp);
		mScene.attachChild(scooterSp);
		mScene.attachChild(bikeSp);
		
		mScene.attachChild(rightAutoSp);
		mScene.attachChild(rightPoliceSp);
		mScene.attachChild(rightVanSp);
		mScene.attachChild(rightScooterSp);
		mScene.attachChild(rightBikeSp);
		
		// The first train arrival is started here directly, because the train timer fires only
		// after its first 30 s. Clouds and both lanes get no such start, so they stay empty until
		// the first ticks at 18 s, 8 s and 10 s.
		trainTimeHandler();
		cloudTimeHandler();
		
		trainPath((CAMERA_WIDTH * 2), 0);
		leftTimeHandler();
		rightTimeHandler();

		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// Passing this service as the listener routes scroll offsets back to offsetsChanged.
		return new MyBaseWallpaperGLEngine(this);
	}

	/** The GLEngine-Class which should be extended */
	protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {

		/** Our AndEngine's Renderer */
		private RenderSurfaceView.Renderer mRenderer;
		/** Our Listener for offset changes */
		private IOffsetsChanged mOffsetsChangedListener = null;

		public MyBaseWallpaperGLEngine(
				final IOffsetsChanged pOffsetsChangedListener) {
			super();

			// false asks for an EGL configuration without a depth buffer, as with GLSurfaceView.
			this.setEGLConfigChooser(false);

			// Create AndEngines Renderer and set it
			this.mRenderer = new RenderSurfaceView.Renderer(Home.this.mEngine);

			this.setRenderer(this.mRenderer);
			// Render continuously
			this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

			// Save the offsetsChangedListener
			this.mOffsetsChangedListener = pOffsetsChangedListener;
		}

		@Override
		public Bundle onCommand(final String pAction, final int pX,
				final int pY, final int pZ, final Bundle pExtras,
				final boolean pResultRequested) {
			// Only tap and drop are forwarded, and onTap here does nothing. The base result is
			// returned in every case.
			if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
				// User has tapped on the Wallpaper
				Home.this.onTap(pX, pY);
			} else if (pAction.equals(WallpaperManager.COMMAND_DROP)) {
				// Something was dropped onto the home screen
				Home.this.onDrop(pX, pY);
			}

			return super.onCommand(pAction, pX, pY, pZ, pExtras,
					pResultRequested);
		}

		@Override
		public void onResume() {
			super.onResume();
			Home.this.getEngine().onResume();
			Home.this.onResume();
			System.out.println("in on resume..");
		}

		@Override
		public void onPause() {
			super.onPause();
			// Pausing the AndEngine engine stops its update handlers, which drive every timer and
			// path modifier in the scene. The matching call in onResume restarts them.
			Home.this.getEngine().onPause();
			Home.this.onPause();
			System.out.println("in on pause..");
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			// Destroy our renderer
			this.mRenderer = null;
		}

		@Override
		public void onOffsetsChanged(final float pXOffset,
				final float pYOffset, final float pXOffsetStep,
				final float pYOffsetStep, final int pXPixelOffset,
				final int pYPixelOffset) {
			super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep,
					pYOffsetStep, pXPixelOffset, pYPixelOffset);

			// The listener is null only if null was passed in. onCreateEngine always passes this
			// service.
			if (this.mOffsetsChangedListener != null) {
				/* Call the external OffsetsChanged Listener. */
				this.mOffsetsChangedListener.offsetsChanged(pXOffset, pYOffset,
						pXOffsetStep, pYOffsetStep, pXPixelOffset,
						pYPixelOffset);
			}
		}
	}

	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {

		// Scroll the camera along with the home screen offset
		if (mCamera != null) {
			// Integer 480/2 = 240 scales the offset, while y stays fixed. An xOffset of 0 puts the
			// center at x 0 (view -240 to 240), 0.5 puts it at 120, and 1 puts it at 240 (view 0
			// to 480).
			this.mCamera.setCenter((CAMERA_WIDTH / 2) * xOffset, mCamera.getCenterY());
		}
	}

	/**
	 * Taps forwarded from onCommand end here and have no effect.
	 */
	@Override
	protected void onTap(int pX, int pY) {
	}

	@Override
	public void onPauseGame() {

	}

	@Override
	public void onResumeGame() {

	}

	@Override
	public void onUnloadResources() {

	}

	/**
	 * Moves the train and smoke together over 20 s with sine ease in and out, from startPosition
	 * to stopPosition at y 424. It is called with (960, 0) for an arrival and (0, -960) for a
	 * departure.
	 */
	private void trainPath(final float startPosition, final float stopPosition) {

		// Path(2) is sized for exactly the two waypoints added here.
		final PathModifier.Path path = new PathModifier.Path(2).to(startPosition, (float) (CAMERA_HEIGHT * 0.53)).to(stopPosition, (float) (CAMERA_HEIGHT * 0.53));
		// The smoke path is the train path shifted 51 px right. With the same 20 s duration and
		// easing, the smoke stays fixed to the same spot on the train for the whole trip.
		final PathModifier.Path smokePath = new PathModifier.Path(2).to(startPosition + 51, (float) (CAMERA_HEIGHT * 0.53)).to(stopPosition + 51, (float) (CAMERA_HEIGHT * 0.53));
		
		trainSprite.registerEntityModifier(new PathModifier(20f, path, null,
				new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity) {
						Debug.d("onPathStarted");
					}

					@Override
					public void onPathWaypointStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
						Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
					}

					@Override
					public void onPathWaypointFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
						Debug.d("onPathWaypointFinished: " + pWaypointIndex);
					}

					@Override
					public void onPathFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity) {

						// An arrival finishes with isTrainStop false, so the signal shows tile 1
						// while the train stands. A departure finishes after the timer has set
						// isTrainStop true, so the signal stays at 0. One cycle runs as: arrive 0
						// to 20 s, stand with tile 1 until 30 s, depart 30 to 50 s, gone until 60
						// s, then repeat.
						if (!isTrainStop) {
							signalSprite.setCurrentTileIndex(1);
						}
					}
				}, EaseSineInOut.getInstance()));
	
		/***smoke**/
		smokeSprite.registerEntityModifier(new PathModifier(20f, smokePath, null,
				new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity) {
						Debug.d("onPathStarted");
					}

					@Override
					public void onPathWaypointStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
						Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
					}

					@Override
					public void onPathWaypointFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
						Debug.d("onPathWaypointFinished: " + pWaypointIndex);
					}

					@Override
					public void onPathFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity) {


					}
				}, EaseSineInOut.getInstance()));

	}

	/**
	 * Carries a cloud from x -480 to 960 at height y over 30 s. The 18 s timer alternates between
	 * the two clouds, so each cloud is relaunched every 36 s, after its previous 30 s trip has
	 * ended.
	 */
	private void cloudPath(Sprite asp, final float y) {

		final PathModifier.Path path = new PathModifier.Path(2).to(-CAMERA_WIDTH, y).to((CAMERA_WIDTH*2),
				y);

		asp.registerEntityModifier(new PathModifier(30f, path, null,
				new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(final PathModifier pPathModifier,
					final IEntity pEntity) {
				Debug.d("onPathStarted");
			}

			@Override
			public void onPathWaypointStarted(
					final PathModifier pPathModifier,
					final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
			}

			@Override
			public void onPathWaypointFinished(
					final PathModifier pPathModifier,
					final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointFinished: " + pWaypointIndex);
			}

			@Override
			public void onPathFinished(final PathModifier pPathModifier,
					final IEntity pEntity) {

			}
		}, EaseSineInOut.getInstance()));
	}


	/**
	 * Drives a left-lane vehicle from x -480 to 960 at y 640 over 15 s with sine easing.
	 */
	private void carPathLeft(AnimatedSprite asp) {

		final PathModifier.Path path = new PathModifier.Path(2).to(-CAMERA_WIDTH, CAMERA_HEIGHT * 0.80f).to((CAMERA_WIDTH * 2),
				CAMERA_HEIGHT * 0.80f);

		asp.registerEntityModifier(new PathModifier(15f, path, null,
				new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(final PathModifier pPathModifier,
					final IEntity pEntity) {
				Debug.d("onPathStarted");
			}

			@Override
			public void onPathWaypointStarted(
					final PathModifier pPathModifier,
					final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
			}

			@Override
			public void onPathWaypointFinished(
					final PathModifier pPathModifier,
					final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointFinished: " + pWaypointIndex);
			}

			@Override
			public void onPathFinished(final PathModifier pPathModifier,
					final IEntity pEntity) {

			}
		}, EaseSineInOut.getInstance()));
	}
	
	/**
	 * Mirror of carPathLeft that drives a right-lane vehicle from x 960 to -480 at y 688 over 15
	 * s.
	 */
	private void carPathRight(AnimatedSprite asp) {

		final PathModifier.Path path = new PathModifier.Path(2).to(CAMERA_WIDTH*2, CAMERA_HEIGHT * 0.86f).to(-CAMERA_WIDTH,
				CAMERA_HEIGHT * 0.86f);

		asp.registerEntityModifier(new PathModifier(15f, path, null,
				new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(final PathModifier pPathModifier,
					final IEntity pEntity) {
				Debug.d("onPathStarted");
			}

			@Override
			public void onPathWaypointStarted(
					final PathModifier pPathModifier,
					final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
			}

			@Override
			public void onPathWaypointFinished(
					final PathModifier pPathModifier,
					final IEntity pEntity, final int pWaypointIndex) {
				Debug.d("onPathWaypointFinished: " + pWaypointIndex);
			}

			@Override
			public void onPathFinished(final PathModifier pPathModifier,
					final IEntity pEntity) {

			}
		}, EaseSineInOut.getInstance()));
	}

	/**
	 * Every 30 s, switches the train between arriving and departing, and resets the signal to tile
	 * 0 in either case.
	 */
	private void trainTimeHandler() {
		trainTimerHandler = new TimerHandler(30, true,
				new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (isTrainStop) {
					trainPath((CAMERA_WIDTH * 2), 0);
					isTrainStop = false;
					signalSprite.setCurrentTileIndex(0);
				} else {
					// The departure starts from x 0, where the last arrival stopped. The 30 s
					// period is longer than the 20 s path, so that arrival has already finished.
					trainPath(0, -(CAMERA_WIDTH * 2f));
					isTrainStop = true;
					signalSprite.setCurrentTileIndex(0);
				}
			}
		});
		getEngine().registerUpdateHandler(trainTimerHandler);
	}

	/**
	 * isCloud1 starts false, so the first tick at 18 s launches cloud2 at y 40, the next one
	 * cloud1 at y 80, and so on alternately.
	 */
	private void cloudTimeHandler() {
		cloudTimerHandler = new TimerHandler(18, true,
				new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (isCloud1) {
					cloudPath(cloud1, (float) (CAMERA_HEIGHT * 0.1));
					isCloud1 = false;
				} else {
					cloudPath(cloud2, (float) (CAMERA_HEIGHT * 0.05));
					isCloud1 = true;
				}
			}
		});
		getEngine().registerUpdateHandler(cloudTimerHandler);
	}
	
	
	/**
	 * Every 8 s, launches the next left vehicle in the order police, van, auto, scooter, bike.
	 * Setting count to -1 at the bike lets the count++ below wrap it back to 0. Each vehicle
	 * returns every 40 s, long after its 15 s trip, and at most two left vehicles move at once.
	 */
	private void leftTimeHandler(){
		leftCarTimeHandler = new TimerHandler(8, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if(count==0){
						carPathLeft(policeSp);
						}else if(count==1){
							carPathLeft(vanSp);	
						}else if(count==2){
							carPathLeft(autoSp);
						}else if(count==3){
							carPathLeft(scooterSp); 
						}else if(count==4){
							carPathLeft(bikeSp);
							count=-1;
						}
						count++;
						}
				});
		getEngine().registerUpdateHandler(leftCarTimeHandler);
	}
	
	/**
	 * Every 10 s, launches the next right vehicle in the order van, scooter, auto, police, bike,
	 * wrapping count1 the same way as count. Each vehicle repeats every 50 s, well after its 15 s
	 * trip ends.
	 */
	private void rightTimeHandler(){
		rightCarTimeHandler = new TimerHandler(10, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if(count1==0){
							carPathRight(rightVanSp);
						}else if(count1==1){
							carPathRight(rightScooterSp);	
						}else if(count1==2){
							carPathRight(rightAutoSp);
						}else if(count1==3){
							carPathRight(rightPoliceSp);
						}else if(count1==4){
							carPathRight(rightBikeSp);
							count1=-1;
						}
						count1++;
					}
				});
		getEngine().registerUpdateHandler(rightCarTimeHandler);
	}
}
