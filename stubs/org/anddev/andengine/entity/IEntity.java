// Stand-in for AndEngine GLES1, which no registry serves: what a scene updates and a path moves.
package org.anddev.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void onUpdate(float pSecondsElapsed);
}
