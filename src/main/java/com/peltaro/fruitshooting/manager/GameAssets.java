package com.peltaro.fruitshooting.manager;

import android.graphics.Color;
import android.util.SparseArray;

import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;

import java.io.IOException;

import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.a.a.b;

/**
 * Process-wide holder of textures, fonts and sounds. init must run before any load method, because
 * those methods read engine, activity and the screen size.
 */
public class GameAssets
{
private static final GameAssets instance = new GameAssets();

public org.andengine.opengl.c.c.c ballTiles;
public org.andengine.opengl.c.c.c bubbleBreak;
public org.andengine.opengl.c.c.c bomb;
public org.andengine.opengl.c.c.c broken;
public org.andengine.opengl.c.c.c bar;
public org.andengine.opengl.c.c.c bird;
public org.andengine.opengl.c.c.c x2;
public org.andengine.opengl.c.c.c x3;
public org.andengine.opengl.c.c.c firecracker;
public org.andengine.opengl.c.c.c bombEffect;
public org.andengine.opengl.c.c.c soundButton;
public org.andengine.opengl.c.c.c arrowButton;
public org.andengine.opengl.c.a.a.a_2 fontTexture;
public org.andengine.opengl.a.a_2 fontLight;
public org.andengine.opengl.a.a_2 fontDark;
public org.andengine.opengl.c.a.a.a_2 loadingTexture;
public org.andengine.opengl.c.c.b loadingRegion;
public SparseArray sounds;
public org.andengine.opengl.c.c.d layout2;
public org.andengine.b.a_2 engine;
public org.andengine.b.a.a_2 audioEngine;
public AndEngineBillingActivity activity;
public org.andengine.opengl.d.e vertexBufferManager;
public int screenWidth;
public int screenHeight;
public org.andengine.opengl.c.a.a.c bubbleAtlas;
public org.andengine.opengl.c.c.b layout1;
public org.andengine.opengl.c.c.b gun;
public org.andengine.opengl.c.c.b wallLeft;
public org.andengine.opengl.c.c.b wallRight;
public org.andengine.opengl.c.c.b rope;
public org.andengine.opengl.c.c.b note;
public org.andengine.opengl.c.c.b barEffect;
public org.andengine.opengl.c.c.b background;
public org.andengine.opengl.c.c.b ropeLine;
public org.andengine.opengl.c.c.b top;
public org.andengine.opengl.c.c.b bottom;
public org.andengine.opengl.c.c.b dinosaur;
public org.andengine.opengl.c.c.b alert;
public org.andengine.opengl.c.c.b arrow;
public org.andengine.opengl.c.c.b itemBomb;
public org.andengine.opengl.c.c.b itemIce;
public org.andengine.opengl.c.c.b itemRemove;
public org.andengine.opengl.c.c.b itemPush;
public org.andengine.opengl.c.c.b itemTop;
public org.andengine.opengl.c.c.b dinosaurHead;
public org.andengine.opengl.c.c.b iceEffect;
public org.andengine.opengl.c.c.b childDino;
public org.andengine.opengl.c.c.b pauseButton;
public int stage = 0;
/**
 * Nine slots, filled by loadGameTextures from bubble0.png through bubble8.png.
 */
public org.andengine.opengl.c.c.b[] bubbles = new org.andengine.opengl.c.c.b[9];
public boolean soundEnabled = true;

/**
 * Loads only when engine and activity are set and the cache has no entry for id, or the cached
 * entry's check returns true. Returns null otherwise, or when loading throws.
 */
private org.andengine.a.b.a_2 _loadSound(int id, String name)
{
org.andengine.a.b.a_2 sound = null;

if (engine != null && activity != null &&
(sounds == null || sounds.get(id) == null || ((org.andengine.a.b.a_2) sounds.get(id)).a()))
{
try
{
sound = org.andengine.a.b.b.a(engine.k(), this.activity, name);
} catch (IllegalStateException e)
{
e.printStackTrace();
} catch (IOException e)
{
e.printStackTrace();
}
}

return sound;
}

/**
 * Null results are not stored, so a failed load leaves the slot empty and a later call can retry
 * it.
 */
private void _cacheSound(int id, org.andengine.a.b.a_2 sound)
{
if (sounds != null && sound != null)
sounds.put(id, sound);
}

/**
 * Only stores references; no asset is loaded here.
 */
public static void init(org.andengine.b.a_2 engine1,
AndEngineBillingActivity activity1,
org.andengine.b.a.a_2 audioEngine,
org.andengine.opengl.d.e vertexBufferManager,
int screenWidth,
int screenHeight)
{
instance.engine = engine1;
instance.activity = activity1;
instance.audioEngine = audioEngine;
instance.vertexBufferManager = vertexBufferManager;
instance.screenWidth = screenWidth;
instance.screenHeight = screenHeight;
}

public static GameAssets getInstance()
{
return instance;
}

public void loadLoadingScreen()
{
org.andengine.opengl.c.a.a.b.a("gfx/");

// The loading image goes into its own 720 by 1280 texture.
loadingTexture = new a_2(activity.o(),
720,
1280);
loadingRegion = org.andengine.opengl.c.a.a.b.a(loadingTexture, activity, "loading.jpg", 0, 0);
loadingTexture.f();
}

public void setStage(int stage)
{
this.stage = stage;
}

public void loadSounds(boolean enabled)
{
org.andengine.a.b.b.a("audio/");

// The cache is created on the first call and kept across later calls.
if (sounds == null)
sounds = new SparseArray();

if (!enabled)
{
org.andengine.a.b.a_2 bomb_sound = _loadSound(SoundEffect.BOMB_BANG.getId(), "bomb_no.ogg");
org.andengine.a.b.a_2 click_sound = _loadSound(SoundEffect.CLICK.getId(), "click.ogg");
org.andengine.a.b.a_2 ball_impinge_sound = _loadSound(SoundEffect.BALL_IMPINGE.getId(), "bong_cham.ogg");
org.andengine.a.b.a_2 ball_bang_sound = _loadSound(SoundEffect.BALL_BANG.getId(), "bongno.ogg");
org.andengine.a.b.a_2 collapses_sound = _loadSound(SoundEffect.COLLAPSES.getId(), "bongxapxuong.ogg");
org.andengine.a.b.a_2 impinge_line_sound = _loadSound(SoundEffect.IMPINGE_LINE.getId(), "cham_day.ogg");
org.andengine.a.b.a_2 bird_sound = _loadSound(SoundEffect.BIRD.getId(), "chimbay.ogg");
org.andengine.a.b.a_2 game_over = _loadSound(SoundEffect.OVERGAME.getId(), "game_over.ogg");
org.andengine.a.b.a_2 warning = _loadSound(SoundEffect.WARNING.getId(), "warning.ogg");
org.andengine.a.b.a_2 win = _loadSound(SoundEffect.WIN.getId(), "win.ogg");

// Caching runs after all loads; put order does not matter because each sound uses its own id.
_cacheSound(SoundEffect.BOMB_BANG.getId(), bomb_sound);
_cacheSound(SoundEffect.CLICK.getId(), click_sound);
_cacheSound(SoundEffect.BALL_IMPINGE.getId(), ball_impinge_sound);
_cacheSound(SoundEffect.BALL_BANG.getId(), ball_bang_sound);
_cacheSound(SoundEffect.OVERGAME.getId(), game_over);
_cacheSound(SoundEffect.COLLAPSES.getId(), collapses_sound);
_cacheSound(SoundEffect.IMPINGE_LINE.getId(), impinge_line_sound);
_cacheSound(SoundEffect.BIRD.getId(), bird_sound);
_cacheSound(SoundEffect.WARNING.getId(), warning);
_cacheSound(SoundEffect.WIN.getId(), win);
}
}

/**
 * Must follow loadLoadingScreen. The field is nulled afterwards, so a second call without
 * reloading fails on null.
 */
public void unloadLoadingScreen()
{
loadingTexture.j();
loadingTexture = null;
System.gc();
}

public void loadGameTextures()
{
b.a("gfx/");

// A single 2112 by 2112 atlas holds every game region loaded below.
this.bubbleAtlas = new org.andengine.opengl.c.a.a.c(activity.o(),
2112,
2112,
org.andengine.opengl.c.f.b);

String path = "";

// Screens taller than 1000 px use the large/ files for bubbles, walls, bubble_break, x2 and x3.
// All other images have one size.
if (screenHeight > 1000)
{
path = "large/";
}

for (int i = 0; i < 9; i++)
{
// With the large path, i = 3 gives large/bubble3.png; otherwise bubble3.png.
String filename = (path + "bubble" + String.valueOf(i) + ".png");
bubbles[i] = b.a(bubbleAtlas, activity.getAssets(), filename);
}

layout1 = b.a(bubbleAtlas, activity.getAssets(), "layout1.png");
layout2 = b.a(bubbleAtlas, activity.getAssets(), "layout2.png");
gun = b.a(bubbleAtlas, activity.getAssets(), "gun.png");
wallLeft = b.a(bubbleAtlas, activity.getAssets(), (path + "wall_left.png"));
wallRight = b.a(bubbleAtlas, activity.getAssets(), (path + "wall_right.png"));
rope = b.a(bubbleAtlas, activity.getAssets(), "rope.png");
note = b.a(bubbleAtlas, activity.getAssets(), "note.png");
// Tiled regions pass column and row counts: bar is 11 frames in one row, and firecracker is a 3 by
// 3 grid of 9 frames.
bar = b.a(bubbleAtlas, activity.getAssets(), "bar.png", 11, 1);
barEffect = b.a(bubbleAtlas, activity.getAssets(), "bar_effect.png");
background = b.a(bubbleAtlas, activity.getAssets(), "background.jpg");
ropeLine = b.a(bubbleAtlas, activity.getAssets(), "rope_line.png");
top = b.a(bubbleAtlas, activity.getAssets(), "top.png");
bottom = b.a(bubbleAtlas, activity.getAssets(), "bottom.png");
dinosaur = b.a(bubbleAtlas, activity.getAssets(), "dinosaur.png");
alert = b.a(bubbleAtlas, activity.getAssets(), "alert.png");
arrow = b.a(bubbleAtlas, activity.getAssets(), "arrow.png");

itemBomb = b.a(bubbleAtlas, activity.getAssets(), "item_bomb.png");
itemIce = b.a(bubbleAtlas, activity.getAssets(), "item_ice.png");
itemPush = b.a(bubbleAtlas, activity.getAssets(), "item_push.png");
itemRemove = b.a(bubbleAtlas, activity.getAssets(), "item_remove.png");
itemTop = b.a(bubbleAtlas, activity.getAssets(), "item_top.png");
dinosaurHead = b.a(bubbleAtlas, activity.getAssets(), "dinosaur_head.png");
iceEffect = b.a(bubbleAtlas, activity.getAssets(), "ice_effect.png");

childDino = b.a(bubbleAtlas, activity.getAssets(), "child_dino.png");
bomb = b.a(bubbleAtlas, activity.getAssets(), "bomb.png", 3, 1);
ballTiles = b.a(bubbleAtlas, activity.getAssets(), "ball_tiled.png", 9, 1);

bubbleBreak = b.a(bubbleAtlas, activity.getAssets(), (path + "bubble_break.png"), 2, 1);
broken = b.a(bubbleAtlas, activity.getAssets(), "broken.png", 8, 1);
bird = b.a(bubbleAtlas, activity.getAssets(), "bird.png", 4, 1);
x2 = b.a(bubbleAtlas, activity.getAssets(), (path + "x2.png"), 8, 1);
x3 = b.a(bubbleAtlas, activity.getAssets(), (path + "x3.png"), 8, 1);
firecracker = b.a(bubbleAtlas, activity.getAssets(), "firecracker.png", 3, 3);
bombEffect = b.a(bubbleAtlas, activity.getAssets(), "bomb_effect.png", 3, 1);

pauseButton = b.a(bubbleAtlas, activity.getAssets(), "btn_pause_game.png");
soundButton = b.a(bubbleAtlas, activity.getAssets(), "btn_sound_tiled.png", 2, 1);

arrowButton = b.a(bubbleAtlas, activity.getAssets(), "btn_arrow_tiled.png", 2, 1);

// A failure here is logged, and loading still continues with the fonts below.
try
{
bubbleAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 0));
bubbleAtlas.f();
} catch (org.andengine.opengl.c.a.b.a.f e)
{
e.printStackTrace();
}


org.andengine.opengl.a.b.a("font/");

// Each font gets its own 256 by 256 texture. The dark font's texture is held only in a local
// variable, not in a field.
fontTexture = new a_2(activity
.o(),
256,
256);

// Both fonts use font.ttf at size 30; only the colour differs.
fontLight = org.andengine.opengl.a.b.a(activity.p(),
fontTexture,
activity.getAssets(),
"font.ttf",
30.0F,
true,
Color.rgb(230, 234, 158));
fontLight.d();



a_2 fontDarkTexture = new a_2(activity
.o(),
256,
256);

fontDark = org.andengine.opengl.a.b.a(activity
.p(),
fontDarkTexture,
activity.getAssets(),
"font.ttf",
30.0F,
true,
Color.rgb(133, 59, 24));
fontDark.d();
}

}
