package com.sylebex.paper_train;

/**
 * An interface for tracking when the offsets of a canvas have changed.
 */
public interface IOffsetsChanged {

	/**
	 * Called when the offsets of the canvas have changed.
	 *
	 * @param xOffset The new X offset of the canvas, from 0 to 1.
	 * @param yOffset The new Y offset of the canvas, from 0 to 1.
	 * @param xOffsetStep The X offset step from one home screen page to the next.
	 * @param yOffsetStep The Y offset step from one home screen page to the next.
	 * @param xPixelOffset The new X offset of the canvas in pixels.
	 * @param yPixelOffset The new Y offset of the canvas in pixels.
	 */
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
