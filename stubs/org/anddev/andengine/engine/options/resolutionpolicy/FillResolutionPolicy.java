// Stand-in for AndEngine GLES1, which no registry serves: the policy that stretches the scene over
// the whole surface. No surface is measured here, so it holds nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
