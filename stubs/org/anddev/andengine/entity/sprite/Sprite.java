// Stand-in for AndEngine GLES1, which no registry serves: a positioned region whose entity
// modifiers run on each engine tick. Nothing is drawn here, so scale, flip and culling are only kept.
package org.anddev.andengine.entity.sprite;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite implements IEntity {
	private final TextureRegion mTextureRegion;
	private final ArrayList<PathModifier> mEntityModifiers = new ArrayList<PathModifier>();
	private float mX;
	private float mY;
	private float mScale = 1;
	private boolean mFlippedHorizontal;
	private boolean mCullingEnabled;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this.mX = pX;
		this.mY = pY;
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		this.mCullingEnabled = pCullingEnabled;
	}

	/**
	 * Only PathModifier is taken here, whereas AndEngine's entities accept any IEntityModifier.
	 */
	public void registerEntityModifier(final PathModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Iterator<PathModifier> modifiers = this.mEntityModifiers.iterator();
		while (modifiers.hasNext()) {
			if (modifiers.next().onUpdate(pSecondsElapsed, this)) {
				modifiers.remove();
			}
		}
	}
}
