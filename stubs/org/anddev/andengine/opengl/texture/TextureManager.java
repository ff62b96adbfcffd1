// Stand-in for AndEngine GLES1, which no registry serves: keeps the atlases that are loaded. No GL
// runs here, so nothing is sent to a GPU.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	public void loadTextures(final BitmapTextureAtlas... pTextures) {
		for (final BitmapTextureAtlas texture : pTextures) {
			this.mTexturesLoaded.add(texture);
		}
	}
}
