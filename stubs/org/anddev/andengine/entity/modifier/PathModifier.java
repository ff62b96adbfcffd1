// Stand-in for AndEngine GLES1, which no registry serves: moves its entity from the path's first
// point through each later one. Each leg takes its share of the duration by length and runs through
// the ease; the listener hears the start, each leg's start and end, and the end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class PathModifier {

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mIndex] = pX;
			this.mCoordinatesY[this.mIndex] = pY;
			this.mIndex++;
			return this;
		}

		private float getSegmentLength(final int pSegmentIndex) {
			return (float) Math.hypot(this.mCoordinatesX[pSegmentIndex + 1] - this.mCoordinatesX[pSegmentIndex],
					this.mCoordinatesY[pSegmentIndex + 1] - this.mCoordinatesY[pSegmentIndex]);
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final EaseSineInOut mEaseFunction;
	private float mPathLength;
	private int mSegment = -1;
	private float mSegmentSecondsElapsed;

	/** The entity-modifier listener that Home passes is always null, so it is not kept. */
	public PathModifier(final float pDuration, final Path pPath, final Object pEntityModifierListener,
			final IPathModifierListener pPathModifierListener, final EaseSineInOut pEaseFunction) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
		for (int i = 0; i < pPath.mIndex - 1; i++) {
			this.mPathLength += pPath.getSegmentLength(i);
		}
	}

	/** @return true once the entity has reached the path's last point. */
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final Path path = this.mPath;
		if (this.mSegment < 0) {
			this.mSegment = 0;
			this.mPathModifierListener.onPathStarted(this, pEntity);
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
		}
		this.mSegmentSecondsElapsed += pSecondsElapsed;
		while (true) {
			final int segment = this.mSegment;
			final float segmentDuration = this.mDuration * path.getSegmentLength(segment) / this.mPathLength;
			if (this.mSegmentSecondsElapsed < segmentDuration) {
				final float percentage = this.mEaseFunction.getPercentage(this.mSegmentSecondsElapsed, segmentDuration);
				pEntity.setPosition(
						path.mCoordinatesX[segment] + percentage * (path.mCoordinatesX[segment + 1] - path.mCoordinatesX[segment]),
						path.mCoordinatesY[segment] + percentage * (path.mCoordinatesY[segment + 1] - path.mCoordinatesY[segment]));
				return false;
			}
			pEntity.setPosition(path.mCoordinatesX[segment + 1], path.mCoordinatesY[segment + 1]);
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, segment);
			this.mSegmentSecondsElapsed -= segmentDuration;
			this.mSegment++;
			if (this.mSegment == path.mIndex - 1) {
				this.mPathModifierListener.onPathFinished(this, pEntity);
				return true;
			}
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mSegment);
		}
	}
}
