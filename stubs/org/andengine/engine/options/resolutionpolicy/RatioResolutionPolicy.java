// Stand-in for the AndEngine engine's ratio resolution policy; the stand-in draws nothing, so it holds nothing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float width, float height) {
    }
}
