// Stand-in for AndEngine GLES1, which no registry serves: texture filtering. No GL runs here, so
// it only names the option.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
