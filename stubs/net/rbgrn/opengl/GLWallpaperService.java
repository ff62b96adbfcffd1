// Stand-in for GLWallpaperService, which no registry serves: only what Home uses. No GL thread runs
// here; the engine keeps its config choice, renderer and render mode, and turns visibility into
// onResume/onPause.
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends WallpaperService.Engine {
		private boolean mNeedDepth;
		private GLSurfaceView.Renderer mRenderer;
		private int mRenderMode;

		public void setEGLConfigChooser(final boolean pNeedDepth) {
			this.mNeedDepth = pNeedDepth;
		}

		public void setRenderer(final GLSurfaceView.Renderer pRenderer) {
			this.mRenderer = pRenderer;
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				this.onResume();
			} else {
				this.onPause();
			}
		}

		public void onResume() {
		}

		public void onPause() {
		}
	}
}
