// Stand-in for AndEngine GLES1, which no registry serves: a sprite that steps the current tile of
// its tiled region through the frame durations given to animate().
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationDuration;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	/**
	 * pLastTileIndex is ignored here, and the frame count comes only from pFrameDurations, whereas
	 * AndEngine animates the tiles from the first to the last index.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			this.mAnimationDuration += frameDuration;
		}
		this.mAnimationProgress = 0;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mFrameDurations == null) {
			return;
		}
		final long progress = this.mAnimationProgress + Math.round(pSecondsElapsed * 1000);
		this.mAnimationProgress = this.mLoop ? progress % this.mAnimationDuration : Math.min(progress, this.mAnimationDuration - 1);
		long frameEnd = 0;
		int frame = 0;
		while (this.mAnimationProgress >= (frameEnd += this.mFrameDurations[frame])) {
			frame++;
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
