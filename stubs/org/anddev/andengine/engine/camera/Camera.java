// Stand-in for AndEngine GLES1, which no registry serves: the camera's view, kept as its centre.
package org.anddev.andengine.engine.camera;

public class Camera {
	private float mCenterX;
	private float mCenterY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
