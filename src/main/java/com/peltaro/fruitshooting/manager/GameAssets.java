/*
 * Singleton store for the engine handles, textures, fonts and sounds the game scenes draw from.
 * init must run first, copying the engine, activity, camera, vertex buffer manager and screen size
 * into the shared instance, since the load methods read those fields. loadLoadingScreen and
 * unloadLoadingScreen bracket a single loading image, loadSounds fills a SparseArray of Sound
 * objects keyed by SoundEffect ids, and loadGameTextures packs the gameplay images into one
 * buildable atlas and creates two fonts. Callers read the public fields directly, so a field stays
 * null until the method that fills it has run.
 */
package com.peltaro.fruitshooting.manager;

import android.graphics.Color;
import android.util.SparseArray;

import com.peltaro.fruitshooting.common.SoundEffect;
import com.peltaro.fruitshooting.billing.AndEngineBillingActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAssets
{
/**
 * Created eagerly when the class loads, so getInstance never returns null, but its fields are
 * empty until init and the load methods fill them.
 */
private static final GameAssets instance = new GameAssets();

public ITiledTextureRegion ballTiles;
public ITiledTextureRegion bubbleBreak;
public ITiledTextureRegion bomb;
public ITiledTextureRegion broken;
public ITiledTextureRegion bar;
public ITiledTextureRegion bird;
public ITiledTextureRegion x2;
public ITiledTextureRegion x3;
public ITiledTextureRegion firecracker;
public ITiledTextureRegion bombEffect;
public ITiledTextureRegion soundButton;
public ITiledTextureRegion arrowButton;
public BitmapTextureAtlas fontTexture;
public Font fontLight;
public Font fontDark;
public BitmapTextureAtlas loadingTexture;
public ITextureRegion loadingRegion;
/**
 * Maps a SoundEffect id to its loaded Sound; created lazily by loadSounds and null before that.
 */
public SparseArray sounds;
public TextureRegion layout2;
public Engine engine;
public Camera camera;
public AndEngineBillingActivity activity;
public VertexBufferObjectManager vertexBufferManager;
public int screenWidth;
public int screenHeight;
public BuildableBitmapTextureAtlas bubbleAtlas;
public ITextureRegion layout1;
public ITextureRegion gun;
public ITextureRegion wallLeft;
public ITextureRegion wallRight;
public ITextureRegion rope;
public ITextureRegion note;
public ITextureRegion barEffect;
public ITextureRegion background;
public ITextureRegion ropeLine;
public ITextureRegion top;
public ITextureRegion bottom;
public ITextureRegion dinosaur;
public ITextureRegion alert;
public ITextureRegion arrow;
public ITextureRegion itemBomb;
public ITextureRegion itemIce;
public ITextureRegion itemRemove;
public ITextureRegion itemPush;
public ITextureRegion itemTop;
public ITextureRegion dinosaurHead;
public ITextureRegion iceEffect;
public ITextureRegion childDino;
public ITextureRegion pauseButton;
public int stage = 0;
/**
 * Nine slots, one per image bubble0 to bubble8, filled by the loop in loadGameTextures; the size
 * must match that loop's bound.
 */
public ITextureRegion[] bubbles = new ITextureRegion[9];
public boolean sceneReady = true;

/**
 * Creates a Sound for the asset name only when the engine and activity are set and the id has no
 * cached Sound or the cached one is released; otherwise returns null, as it also does when loading
 * throws. A null result means nothing new, which _cacheSound treats as keeping what is cached.
 */
private Sound _loadSound(int id, String name)
{
Sound sound = null;

if (engine != null && activity != null &&
(sounds == null || sounds.get(id) == null || ((Sound) sounds.get(id)).isReleased()))
{
try
{
sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, name);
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
 * Ignores a null sound, so a failed or skipped load never removes an existing cache entry; also
 * does nothing before the SparseArray exists.
 */
private void _cacheSound(int id, Sound sound)
{
if (sounds != null && sound != null)
sounds.put(id, sound);
}

/**
 * Must be called before any load method: loadLoadingScreen and loadGameTextures dereference
 * activity, and _loadSound returns null while engine or activity is unset.
 */
public static void init(Engine engine,
AndEngineBillingActivity activity,
Camera camera,
VertexBufferObjectManager vertexBufferManager,
int screenWidth,
int screenHeight)
{
instance.engine = engine;
instance.activity = activity;
instance.camera = camera;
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
// The factory's asset base path is static and shared, so it is set again here before loading;
// loadGameTextures does the same.
BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

loadingTexture = new BitmapTextureAtlas(activity.getTextureManager(),
720,
1280);
// The region is placed at the atlas origin, and load then uploads the texture so the region can be
// drawn.
loadingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTexture, activity, "loading.jpg", 0, 0);
loadingTexture.load();
}

public void setStage(int stage)
{
this.stage = stage;
}

public void loadSounds(boolean enabled)
{
// Sound asset names below resolve under audio/.
SoundFactory.setAssetBasePath("audio/");

// Created once and kept across calls, so sounds loaded earlier stay cached.
if (sounds == null)
sounds = new SparseArray();

// Sounds are created only when the argument is false; a true argument leaves the cache as it is. A
// repeat call with false reloads nothing already cached and unreleased, because _loadSound returns
// null for those ids and _cacheSound skips nulls.
if (!enabled)
{
Sound bomb_sound = _loadSound(SoundEffect.BOMB_BANG.getId(), "bomb_no.ogg");
Sound click_sound = _loadSound(SoundEffect.CLICK.getId(), "click.ogg");
Sound ball_impinge_sound = _loadSound(SoundEffect.BALL_IMPINGE.getId(), "bong_cham.ogg");
Sound ball_bang_sound = _loadSound(SoundEffect.BALL_BANG.getId(), "bongno.ogg");
Sound collapses_sound = _loadSound(SoundEffect.COLLAPSES.getId(), "bongxapxuong.ogg");
Sound impinge_line_sound = _loadSound(SoundEffect.IMPINGE_LINE.getId(), "cham_day.ogg");
Sound bird_sound = _loadSound(SoundEffect.BIRD.getId(), "chimbay.ogg");
Sound game_over = _loadSound(SoundEffect.OVERGAME.getId(), "game_over.ogg");
Sound warning = _loadSound(SoundEffect.WARNING.getId(), "warning.ogg");
Sound win = _loadSound(SoundEffect.WIN.getId(), "win.ogg");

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
 * Only valid after loadLoadingScreen: the atlas is unloaded and then set to null, so a second call
 * without reloading throws NullPointerException.
 */
public void unloadLoadingScreen()
{
loadingTexture.unload();
loadingTexture = null;
// Requests, but does not force, a garbage collection so the dropped atlas can be reclaimed.
System.gc();
}

public void loadGameTextures()
{
BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

// Every gameplay region below is added to this one atlas, and none has a position until build runs
// further down.
this.bubbleAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),
2112,
2112,
TextureOptions.BILINEAR);

String path = "";

// Heights above 1000 take some images from the large/ folder: at a screen height of 1280, bubble 0
// loads large/bubble0.png, while at 800 it loads bubble0.png. Only the bubbles, walls,
// bubble_break, x2 and x3 use this prefix.
if (screenHeight > 1000)
{
path = "large/";
}

for (int i = 0; i < 9; i++)
{
String filename = (path + "bubble" + String.valueOf(i) + ".png");
bubbles[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), filename);
}

layout1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "layout1.png");
layout2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "layout2.png");
gun = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "gun.png");
wallLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), (path + "wall_left.png"));
wallRight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), (path + "wall_right.png"));
rope = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "rope.png");
note = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "note.png");
// Tiled regions split the image into columns by rows: bar has 11 frames in one row, and
// firecracker further down is a 3 by 3 grid of 9 frames.
bar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "bar.png", 11, 1);
barEffect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "bar_effect.png");
background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "background.jpg");
ropeLine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "rope_line.png");
top = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "top.png");
bottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "bottom.png");
dinosaur = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "dinosaur.png");
alert = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "alert.png");
arrow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "arrow.png");

itemBomb = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "item_bomb.png");
itemIce = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "item_ice.png");
itemPush = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "item_push.png");
itemRemove = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "item_remove.png");
itemTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "item_top.png");
dinosaurHead = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "dinosaur_head.png");
iceEffect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "ice_effect.png");

childDino = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "child_dino.png");
bomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "bomb.png", 3, 1);
ballTiles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "ball_tiled.png", 9, 1);

bubbleBreak = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), (path + "bubble_break.png"), 2, 1);
broken = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "broken.png", 8, 1);
bird = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "bird.png", 4, 1);
x2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), (path + "x2.png"), 8, 1);
x3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), (path + "x3.png"), 8, 1);
firecracker = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "firecracker.png", 3, 3);
bombEffect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "bomb_effect.png", 3, 1);

pauseButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleAtlas, activity.getAssets(), "btn_pause_game.png");
soundButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "btn_sound_tiled.png", 2, 1);

arrowButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubbleAtlas, activity.getAssets(), "btn_arrow_tiled.png", 2, 1);

try
{
// Packs every region added above into the atlas and gives each its position, then load uploads it,
// so load must follow build. If packing fails the exception is printed, the atlas is not loaded,
// and the method still goes on to create the fonts.
bubbleAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 0));
bubbleAtlas.load();
} catch (TextureAtlasBuilderException e)
{
e.printStackTrace();
}


// Both fonts use font.ttf at size 30 with antialiasing, differing only in colour, and each gets
// its own 256 by 256 atlas; the dark font's atlas is held only by that Font, not by a field.
FontFactory.setAssetBasePath("font/");

fontTexture = new BitmapTextureAtlas(activity
.getTextureManager(),
256,
256);

fontLight = FontFactory.createFromAsset(activity.getFontManager(),
fontTexture,
activity.getAssets(),
"font.ttf",
30.0F,
true,
Color.rgb(230, 234, 158));
// Each font is loaded right after creation so it is usable before the method returns.
fontLight.load();



BitmapTextureAtlas fontDarkTexture = new BitmapTextureAtlas(activity
.getTextureManager(),
256,
256);

fontDark = FontFactory.createFromAsset(activity
.getFontManager(),
fontDarkTexture,
activity.getAssets(),
"font.ttf",
30.0F,
true,
Color.rgb(133, 59, 24));
fontDark.load();
}

}
