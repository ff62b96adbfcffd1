package com.sylebex.paper_train;

/**
 * An interface for tracking when the offsets of a canvas have changed.
 */
public interface IOffsetsChanged {

	/**
	 * Called when the offsets of the canvas have changed.
	 *
	 * @param normalizedOffsetLeft The new normalized low X offset of the canvas.
	 * @param normalizedOffsetTop The new normalized low Y offset of the canvas.
	 * @param normalizedOffsetRight The new normalized high X offset of the canvas.
	 * @param normalizedOffsetBottom The new normalized high Y offset of the canvas.
	 * @param width The new width of the canvas.
	 * @param height The new height of the canvas.
	 */
	void offsetsChanged(float normalizedOffsetLeft, float normalizedOffsetTop, float normalizedOffsetRight, float normalizedOffsetBottom, int width, int height);
}
