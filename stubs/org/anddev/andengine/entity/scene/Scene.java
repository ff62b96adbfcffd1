// Stand-in for AndEngine GLES1, which no registry serves: its children in attach (draw) order,
// updated on each engine tick.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

public class Scene {
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();

	public void attachChild(final IEntity pEntity) {
		this.mChildren.add(pEntity);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
