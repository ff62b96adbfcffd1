// Stand-in for AndEngine's live-wallpaper extension, which no registry serves: only what Home uses.
package org.anddev.andengine.extension.ui.livewallpaper;

import net.rbgrn.opengl.GLWallpaperService;

import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends GLWallpaperService {

	// WallpaperService.Engine hides an imported Engine here, hence the full names.
	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	public abstract void onUnloadResources();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.mEngine.onPause();
		this.onUnloadResources();
	}

	public org.anddev.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public void onResume() {
		this.onResumeGame();
	}

	public void onPause() {
		this.onPauseGame();
	}

	protected void onTap(final int pX, final int pY) {
	}

	protected void onDrop(final int pX, final int pY) {
	}
}
