/*
 * Runs one timed shooting round on AndEngine. loadResources loads textures and sounds. loadScene
 * then builds the background, portal, box, draggable aim, score, ammo row and countdown, and
 * registers a repeating 0.2 s timer. Each tick removes enemies marked as hit and recomputes the
 * remaining time, including bonus time. When that time reaches zero, the tick stores the score in
 * Const.END_GAME_HIGH_SCORE and opens HighScore; a tick may also spawn a wave. A short tap on the
 * aim spends one round and scores the first enemy under the aim centre, or else counts a hit on
 * the portal and box. When the ammo runs out, a reload sprite appears, and releasing a touch on it
 * refills the ammo.
 */
package hu.renrera.imAttack.activity;

import android.content.Intent;

import hu.renrera.imAttack.base.BaseActivity;
import hu.renrera.imAttack.button.ButtonSprite;
import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.constans.Const.ENEMY_TYPE;
import hu.renrera.imAttack.constans.Const.Z_INDEX;
import hu.renrera.imAttack.resources.RESOURCES;
import hu.renrera.imAttack.resources.RESOURCES.SOUNDS;
import hu.renrera.imAttack.resources.RESOURCES.TEXTURES;
import hu.renrera.imAttack.sound.SoundLoader;
import hu.renrera.imAttack.sprite.AnimatedSprite;
import hu.renrera.imAttack.sprite.Sprite;
import hu.renrera.imAttack.sprite.special.BoxSprite;
import hu.renrera.imAttack.sprite.special.EnemySprite;
import hu.renrera.imAttack.sprite.special.PortalSprite;
import hu.renrera.imAttack.text.IMChangeableText;
import hu.renrera.imAttack.textureContainer.TextureListBuilder;
import hu.renrera.imAttack.textureContainer.TextureLoader;
import hu.renrera.imAttack.utility.Util;

import static hu.renrera.imAttack.constans.Const.ENEMY_TYPE.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class Game extends BaseActivity {

	private AnimatedSprite reload;
	private Sprite aimCenter;
	private List<Sprite> ammos;
	/**
	 * Engine time of the last ACTION_DOWN on the aim, used to tell a tap from a drag.
	 */
	private float beforeTap = 0f;
	private List<EnemySprite> sprites;
	/**
	 * Rounds left, which is also the size of ammos; removeAmmo relies on the two staying equal.
	 */
	private int ammoNum;
	private Map<SOUNDS, Sound> sounds;
	private float startTime;
	private ChangeableText timeChgTxt;
	/**
	 * Seconds to wait between waves; any value below 1, such as the 0 set after each spawn, makes
	 * spawnEnemy draw a new interval.
	 */
	private float nextSpawnTimeInterval = 0;
	/**
	 * Number of shots that hit an enemy, one of the conditions for the bonus enemy from the box.
	 */
	private int shotedEnemy;
	private float remainTime;
	private int highScore;
	private ChangeableText hsChgTxt;
	/**
	 * Set while a shot is handled, so a second shot is dropped and cleanUpSpriteList leaves the
	 * sprites list alone meanwhile.
	 */
	private boolean inProcess;
	/**
	 * Seconds added to the round by box hits, included in every countdown update.
	 */
	private float bonusTime;
	private PortalSprite portal;

	private BoxSprite box;
	private TimerHandler timerHandler;
	private float previousSpawnTime;
	private float prevMonsterSound;


	@Override
	protected void loadResources() {
		setDefault();
		sprites = new ArrayList<EnemySprite>();
		loadedTextures = TextureLoader.createTextureLoader(getGameTextures(), mEngine, this);
		sounds = SoundLoader.soundLoader(getEngine(), this, getSounds()).loadSound();
		RESOURCES.mEngine = mEngine;
	}

	private void setDefault() {
		// Negative start times shorten the first waits; with prevMonsterSound at -15, the monster
		// sound first plays once engine time passes 5 s.
		previousSpawnTime = -10f;
		prevMonsterSound = -15f;
		highScore = 0;
		beforeTap = 0F;
		bonusTime = 0f;
		shotedEnemy = 0;
		remainTime = Const.GAME_TIME;
		// The shared final score is cleared here and written again only in endGame.
		Const.END_GAME_HIGH_SCORE = 0;
	}

	@Override
	protected Scene loadScene() {
		scene = new Scene();
		scene.setBackground(new ColorBackground(0, 0, 0));
		scene.setTouchAreaBindingEnabled(true);
		addSprites();
		return scene;
	}

	private void addSprites() {
		addBackGround();
		addPortal();
		addBox();
		addAim();
		addScore();
		addAmmo();
		addTimeDisplay();
		registerTimeHandler();
	}

	private void addAmmo() {
		ammos = new ArrayList<Sprite>();
		ammoNum = Const.AMMO_NUM;
		// Icons sit half a scaled icon width apart, starting six half-widths left of centre; the
		// loop counts down, so the last one added has the smallest x and is the first that
		// removeAmmo takes.
		float startX = CAMERA_WIDTH / 2 - 6f * (RESOURCES.TEXTURES.AMMO.width * Const.SCALE_T_QUARTER / 2f);
		for (int i = ammoNum; i > 0; i--) {
			float pX = startX + i * (RESOURCES.TEXTURES.AMMO.width * Const.SCALE_T_QUARTER / 2f);
			Sprite ammo = Sprite.createSprite(pX, 0, getTexture(TEXTURES.AMMO), scene, Const.SCALE_T_QUARTER);
			ammo.setZIndex(Z_INDEX.AMMO.index);
			ammos.add(ammo);
		}

	}

	private void addBackGround() {
		Sprite.createSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getTexture(RESOURCES.TEXTURES.GAME_BG), scene);
	}

	private void addScore() {
		// The placeholder sets the text at five characters, matching the zero-padded width that
		// updateHsDisplay writes.
		hsChgTxt = new ChangeableText(5, 5, plokFont, "00000");
		scene.attachChild(hsChgTxt);
	}

	private void addPortal() {
		float pX = getMaxWidthPos(RESOURCES.TEXTURES.PORTAL.width);
		float pY = Const.PORTAL_Y;
		portal = PortalSprite.createPortalSprite(pX, pY, getTexture(RESOURCES.TEXTURES.PORTAL), scene, Const.SCALE_T_QUARTER);
	}

	private void addBox() {
		float pX = Const.BOX_X;
		float pY = Const.BOX_Y;
		box = BoxSprite.createBoxSprite(pX, pY, getTexture(RESOURCES.TEXTURES.BOX), scene, Const.SCALE_HALF);
	}

	private void addAim() {
		float pX = getCenterWidth(RESOURCES.TEXTURES.AIM.width);
		float pY = getCenterHeight(RESOURCES.TEXTURES.AIM.height);
		ButtonSprite aim = new ButtonSprite(pX, pY, getTexture(RESOURCES.TEXTURES.AIM), scene, Const.SCALE_HALF) {
			@Override
			public void inAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Dragging moves the aim, a short tap fires
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// The press time is recorded so that ACTION_UP can measure how long the touch
					// lasted.
					beforeTap = mEngine.getSecondsElapsedTotal();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Centres the aim under the finger; aimCenter moves with it because it is the
					// aim's child.
					setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight()
							/ 2);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					float tapTime = mEngine.getSecondsElapsedTotal();
					// Only releases within 0.25 s of the press fire; down at 10.0 s and up at 10.2
					// s shoots, while up at 10.3 s after a drag does not.
					if (tapTime - beforeTap < 0.25f) {
						shot();
					}
				}

			}
		};
		// The centre dot is attached at the aim's middle, and all hit tests use this dot rather
		// than the whole aim.
		aimCenter = Sprite.createSprite(aim.getWidth() / 2, aim.getHeight() / 2,
				getTexture(RESOURCES.TEXTURES.AIM_CENTER), aim);
		aim.setAlpha(1);
		aim.setZIndex(Z_INDEX.AIM.index);
	}

	private void shot() {
		if (!inProcess) {
			inProcess = true;
			if (removeAmmo()) {
				boolean enemyShoot = false;
				sounds.get(SOUNDS.SHOT).play();
				// Only the first colliding enemy in list order is hit; the break keeps one bullet
				// from scoring several enemies.
				for (EnemySprite sprite : sprites) {
					if (sprite.collidesWith(aimCenter)) {
						enemyShoot = enemyShotted(sprite);
						shotedEnemy++;
						break;
					}
				}
				// The portal and box count only shots that missed every enemy.
				if (!enemyShoot) {
					portalShotted();
					boxShotted();
				}
				inProcess = false;
			} else {
				sounds.get(SOUNDS.EMPTY_GUN).play();
				inProcess = false;
			}
		}
	}

	private void cleanUpSpriteList() {
		// Removal is collected and applied after the loop, because removing inside the for-each
		// would throw ConcurrentModificationException; it is skipped during a shot for the same
		// list.
		if (!inProcess) {
			List<EnemySprite> removeable = new ArrayList<EnemySprite>();
			for (EnemySprite sprite : sprites) {
				if (sprite.isDetached()) {
					detachAnimatedSprite(sprite);
					removeable.add(sprite);
				}
			}
			sprites.removeAll(removeable);
		}

	}

	private void portalShotted() {
		if (portal.collidesWith(aimCenter)) {
			portal.incShotNum();
			// Points are awarded only on the shot that makes the count equal PORTAL_SHOT_BON;
			// later hits keep counting but score nothing.
			if (portal.getShotNum() == Const.PORTAL_SHOT_BON) {
				highScore += portal.getScore();
				updateHsAndFloatText(getSpriteCenterX(portal), portal.getY(), "+" + String.valueOf(portal.getScore()));
			}
		}
	}
	
	private void boxShotted(){
		if (box.collidesWith(aimCenter)) {
			box.incShotNum();
			if(box.getShotNum() == Const.BOX_SHOT_BON) {
				highScore += box.getScore();
				bonusTime += box.getTimeBonus();
				updateHsAndFloatText(getSpriteCenterX(box), box.getY() , String.valueOf(box.getScore()));
			} else if(box.getShotNum() == Const.BOX_SHOT_HIGH_BON && shotedEnemy >= 25 && portal.getShotNum() >= Const.PORTAL_SHOT_BON){
				EnemySprite enemy = new EnemySprite(scene, ENEMY_TYPE.BONUS_ENEMY, getTiledTexture(ENEMY_TYPE.BONUS_ENEMY.texture));
				sprites.add(enemy);
				floatingText(getSpriteCenterX(box), box.getY(), "Danger");
			}
		}
	}

	private boolean enemyShotted(EnemySprite sprite) {
		int point = sprite.getPoint();
		// Zeroing the points and marking the sprite makes a second hit before cleanup score
		// nothing, and the float text is skipped for zero points.
		sprite.setPointZero();
		sprite.setDetached();
		highScore += point;
		if (point != 0) {
			updateHsAndFloatText(getSpriteCenterX(sprite), sprite.getY(), "+" + String.valueOf(point));
		}
		// Always true, so the shot counts as an enemy hit even when it was worth 0 points.
		return true;
	}

	private float getSpriteCenterX(BaseSprite sprite) {
		return sprite.getX() + (sprite.getWidthScaled()) /2;
	}

	private boolean removeAmmo() {
		// With no rounds left, shot() plays the empty-gun sound instead.
		if (ammoNum < 1) {
			return false;
		} else {
			ammoNum--;
			// Takes the last list element so ammos and ammoNum stay in step; with 3 left, index 2
			// is removed and 2 remain.
			Sprite s = ammos.get(ammoNum);
			detachSprite(s);
			ammos.remove(s);
			if (ammoNum < 1) {
				// The reload sprite is created once, when the last round is spent.
				reloadVisible();
			}
			return true;
		}
	}

	private void detachAnimatedSprite(final EnemySprite sprite) {
		// Detaching is queued with runOnUpdateThread so it happens between engine updates rather
		// than during the calling callback.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				sprite.detachSelf();
			}
		});
	}
	private void detachSprite(final Entity e) {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				e.detachSelf();
			}
		});
	}

	private void updateHsAndFloatText(float pX, float pY, String pText) {
		floatingText(pX, pY, pText);
		updateHsDisplay();
	}

	private void floatingText(float pX, float pY, String pText) {
		final IMChangeableText txt = new IMChangeableText(pX, pY, plokFont, pText, mEngine.getSecondsElapsedTotal());
		txt.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The text rises by FLOAT_TXT_SPEED units per second, scaled by the frame time,
				// and is detached once it has been visible FLOAT_TXT_VIS_TIME seconds.
				txt.setPosition(txt.getX(), txt.getY() - Const.FLOAT_TXT_SPEED * pSecondsElapsed);
				if(mEngine.getSecondsElapsedTotal() - txt.getSpawnTime() >= Const.FLOAT_TXT_VIS_TIME) {
					detachSprite(txt);
				}
			}
		});
		scene.attachChild(txt);
	}

	private void addTimeDisplay() {
		setStartTime();
		timeChgTxt = new ChangeableText(5, 5, plokFont, String.valueOf(Math.round(remainTime)));
		// Right-aligns the countdown 10 units from the edge, using the width of its first text.
		timeChgTxt.setPosition(getMaxWidthPos(timeChgTxt.getWidth()) - 10, 5);
		scene.attachChild(timeChgTxt);
	}

	private void setStartTime() {
		startTime = mEngine.getSecondsElapsedTotal();
	}

	private void updateHsDisplay() {
		if (highScore < 0) {
			highScore = 0;
		}
		String hs = String.valueOf(highScore);
		// Left-pads with zeros to five digits, so 42 becomes 00042; totals of five or more digits
		// are shown unchanged.
		int length = 5 - hs.length();
		String tmp = "";
		for (int i = 0; i < length; i++) {
			tmp += "0";
		}
		tmp += hs;
		hsChgTxt.setText(tmp);
	}

	private void updateRemainTime(float currentTime) {
		// With GAME_TIME 60, 15 s elapsed and 5 s of box bonus, 50 s remain.
		remainTime = Const.GAME_TIME - (currentTime - startTime) + bonusTime;
		timeChgTxt.setText(String.valueOf(Math.round(remainTime)));
	}

	private void endGame() {
		// The score is copied to Const.END_GAME_HIGH_SCORE before HighScore starts, so that screen
		// and FbPost read the final value.
		if (remainTime <= 0f) {
			Const.END_GAME_HIGH_SCORE = highScore;
			Intent start = new Intent(Game.this, HighScore.class);
			startActivity(start);
			// Unregistering the timer stops further ticks, so the round cannot end twice.
			mEngine.unregisterUpdateHandler(timerHandler);
			finish();
		}
	}

	private void registerTimeHandler() {
		// Resetting inside the callback turns the one-shot 0.2 s timer into a repeating tick, until
		// endGame unregisters it.
		// Cleanup runs before spawning, so newly added enemies are not scanned in the same tick.
		mEngine.registerUpdateHandler(timerHandler = new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// One timestamp is shared by the countdown and spawning within a tick.
				float currentTime = mEngine.getSecondsElapsedTotal();
				timerHandler.reset();
				cleanUpSpriteList();
				updateRemainTime(currentTime);
				endGame();
				spawnEnemy(currentTime);
			}
		}));
	}
	private void spawnEnemy(float currentTime) {
		// A new interval is drawn after each wave and shortened by one second per 120 s of engine
		// time; a roll of 6 at 240 s gives 4 s.
		if (nextSpawnTimeInterval < 1f) {
			nextSpawnTimeInterval = Util.getRandom(4, 7);  
			nextSpawnTimeInterval = nextSpawnTimeInterval - mEngine.getSecondsElapsedTotal() / 120f;
		}
		
		// The monster sound plays at most once every 20 s.
		if(currentTime - prevMonsterSound > 20f){
			prevMonsterSound = currentTime;
			playEnemySound();
		}

		if (currentTime - previousSpawnTime > nextSpawnTimeInterval) {
			previousSpawnTime = currentTime;
			nextSpawnTimeInterval = 0f;
			// Wave size grows with engine time; at 140 s, min is 5 and max is 8.
			int max = (int) (mEngine.getSecondsElapsedTotal() / 40) + 5;
			int min = (int) (mEngine.getSecondsElapsedTotal() / 70) + 3;
			int spawnNum = Util.getRandom(min, max);
			List<ENEMY_TYPE> enemyType = new ArrayList<Const.ENEMY_TYPE>();
			// Seven or more spawns put every enemy position once, instead of drawing random ones.
			if (spawnNum >= 7) {
				enemyType.add(LEFT_BUTTOM);
				enemyType.add(LEFT_MIDDLE);
				enemyType.add(LEFT_TOP);
				enemyType.add(RIGHT_BUTTOM);
				enemyType.add(RIGHT_MIDDLE);
				enemyType.add(RIGHT_TOP);
				enemyType.add(CENTER);
			} else {
				// Each slot draws a random type and redraws until it gets one not yet in the list,
				// so a wave never repeats a type.
				for (int i = 0; i < spawnNum; i++) {
					int type = Util.getRandom(0, 24);
					ENEMY_TYPE eType = getEnemyType(type);
					boolean added = false;
					while (!added) {
						if (!enemyType.contains(eType)) {
							enemyType.add(eType);
							added = true;
						} else {
							type = Util.getRandom(0, 24);
							eType = getEnemyType(type);
						}
					}
				}
			}
			drawEnemy(enemyType);
			// Children are re-sorted so the new enemies take their Z order against the aim, ammo
			// and reload sprites.
			sortSprites();
		}
	}
	private void sortSprites() {
		scene.sortChildren();
	}
	private void playEnemySound() {
		Sound s = sounds.get(SOUNDS.MONSTER);
		s.setVolume(0.5f);
		s.play();
	}
	private void drawEnemy(List<ENEMY_TYPE> enemyTypes) {
		for (ENEMY_TYPE enemyType : enemyTypes) {
			EnemySprite enemy = new EnemySprite(scene, enemyType, getTiledTexture(enemyType.texture));
			sprites.add(enemy);
		}
	}

	/**
	 * Maps a random roll to an enemy type by the types' cumulative chance limits.
	 */
	private ENEMY_TYPE getEnemyType(int type) {
		// The limits are tested in this order, so a roll at or below LEFT_BUTTOM.chance always
		// yields LEFT_BUTTOM, whatever the later limits are.
		return type <= LEFT_BUTTOM.chance ? LEFT_BUTTOM : type <= RIGHT_BUTTOM.chance ? RIGHT_BUTTOM
				: type <= LEFT_MIDDLE.chance ? LEFT_MIDDLE : type <= RIGHT_MIDDLE.chance ? RIGHT_MIDDLE
						: type <= LEFT_TOP.chance ? LEFT_TOP
								: type <= RIGHT_TOP.chance ? RIGHT_TOP : type <= CENTER.chance ? CENTER : null;
	}

	private void reloadVisible() {
		// Registered as a touch area so that releasing a touch on it can refill the ammo.
		reload = new AnimatedSprite(getCenterWidth(RESOURCES.TEXTURES.RELOAD.height * Const.SCALE_T_QUARTER),
				getMaxHeightPos(RESOURCES.TEXTURES.RELOAD.height), getTiledTexture(TEXTURES.RELOAD), scene,
				Const.SCALE_T_QUARTER) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// A release rebuilds the full ammo row, then removes the reload sprite and its
					// touch area.
					addAmmo();
					sounds.get(SOUNDS.RELOAD_GUN).play();
					detachSprite(reload);
					scene.unregisterTouchArea(reload);
				}
				return true;
			}
		};
		reload.setZIndex(Z_INDEX.RLD.index);
		scene.registerTouchArea(reload);
	}

	private List<RESOURCES.TEXTURES> getGameTextures() {
		// These are the textures TextureLoader loads into loadedTextures in loadResources.
		return TextureListBuilder
				.createListBuilder()
				.add(RESOURCES.TEXTURES.GAME_BG)
				.add(RESOURCES.TEXTURES.PORTAL)
				.add(RESOURCES.TEXTURES.BOX)
				.add(RESOURCES.TEXTURES.AIM)
				.add(RESOURCES.TEXTURES.AIM_CENTER)
				.add(RESOURCES.TEXTURES.AMMO)
				.add(RESOURCES.TEXTURES.RELOAD)
				.add(RESOURCES.TEXTURES.ENEMY_1)
				.add(RESOURCES.TEXTURES.ENEMY_2)
				.add(RESOURCES.TEXTURES.ENEMY_3)
				.add(RESOURCES.TEXTURES.ENEMY_4)
				.add(RESOURCES.TEXTURES.ENEMY_5)
				.add(RESOURCES.TEXTURES.ENEMY_5_R)
				.add(RESOURCES.TEXTURES.ENEMY_3_R)
				.add(RESOURCES.TEXTURES.ENEMY_2_R)
				.add(RESOURCES.TEXTURES.ENEMY_6)
				.build();
	}


	private List<RESOURCES.SOUNDS> getSounds() {
		// The sounds loaded for the round: empty gun, shot, reload and monster.
		List<RESOURCES.SOUNDS> soundList = new ArrayList<RESOURCES.SOUNDS>();
		soundList.add(RESOURCES.SOUNDS.EMPTY_GUN);
		soundList.add(RESOURCES.SOUNDS.SHOT);
		soundList.add(RESOURCES.SOUNDS.RELOAD_GUN);
		soundList.add(RESOURCES.SOUNDS.MONSTER);
		return soundList;
	}
}
