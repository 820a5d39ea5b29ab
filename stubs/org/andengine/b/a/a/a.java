// Stand-in for the AndEngine engine's HUD: a scene fixed to the camera, updated and touched before the scene; not a renderer.
package org.andengine.b.a.a;

public class a extends org.andengine.c.c.e {
}
