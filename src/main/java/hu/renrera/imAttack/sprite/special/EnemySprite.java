/*
 * Enemy sprite that spawns in a lane chosen by its type, moves across the screen every frame and
 * flags itself detached once it is off camera. Start position, scale, Z index and speed all come
 * from the type through static and private lookup helpers. The static helpers run before the super
 * constructor, because the object's fields do not exist yet. Movement is driven by an update
 * handler registered in the constructor. That handler reads the type, the speed and the centerBack
 * flag on each frame.
 */
package hu.renrera.imAttack.sprite.special;

import hu.renrera.imAttack.constans.Const;
import hu.renrera.imAttack.resources.RESOURCES;
import hu.renrera.imAttack.sprite.AnimatedSprite;
import hu.renrera.imAttack.utility.Util;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemySprite extends AnimatedSprite {

	private final Const.ENEMY_TYPE type;

	private boolean centerBack = false;
	
	private final int speed;
	
	public EnemySprite(Scene s, Const.ENEMY_TYPE type, TiledTextureRegion pTiledTextureRegion) {
		super(getEnemyX(type), getEnemyY(type), pTiledTextureRegion, s, getScale(type), type.point);
		this.type = type;
		
		// The handler reads type and speed only when frames run, and by then the constructor has
		// set both.
		this.updatePosition();
		this.setZIndex(getTypeZIndex());
		
		// Speed grows by one for every 20 whole seconds of total engine time at spawn. For
		// example, a CENTER enemy made after 45 s gets 30 + (int)(45/20) = 32 pixels per second.
		speed = generateSpeed() + (int)(RESOURCES.mEngine.getSecondsElapsedTotal() / 20f);
		
	}

	/**
	 * Base pixels per second by type: 60 for the top lanes, 50 for middle, 35 for bottom, 65 for
	 * BONUS_ENEMY, and 30 for CENTER or any type not listed.
	 */
	private int generateSpeed() {
		int baseSpeed = 30;
		
		if (type != Const.ENEMY_TYPE.CENTER) {
			if (type == Const.ENEMY_TYPE.LEFT_TOP) {
				baseSpeed = 60;
			} else if (type == Const.ENEMY_TYPE.RIGHT_TOP) {
				baseSpeed = 60;
			} else if (type == Const.ENEMY_TYPE.LEFT_MIDDLE) {
				baseSpeed = 50;
			} else if (type == Const.ENEMY_TYPE.RIGHT_MIDDLE) {
				baseSpeed = 50;
			} else if (type == Const.ENEMY_TYPE.RIGHT_BUTTOM) {
				baseSpeed = 35;
			} else if (type == Const.ENEMY_TYPE.LEFT_BUTTOM) {
				baseSpeed = 35;
			} else if (type == Const.ENEMY_TYPE.BONUS_ENEMY) {
				baseSpeed = 65;
			}
		} 
		return baseSpeed;
	}

	/**
	 * Maps each type to its own Z_INDEX entry, falling back to 0 for an unlisted type.
	 */
	private int getTypeZIndex() {
		return type == Const.ENEMY_TYPE.CENTER ? Const.Z_INDEX.CNT.index
				: type == Const.ENEMY_TYPE.LEFT_TOP ? Const.Z_INDEX.LT.index
						: type == Const.ENEMY_TYPE.RIGHT_TOP ? Const.Z_INDEX.RT.index
								: type == Const.ENEMY_TYPE.LEFT_MIDDLE ? Const.Z_INDEX.LM.index
										: type == Const.ENEMY_TYPE.RIGHT_MIDDLE ? Const.Z_INDEX.RM.index
												: type == Const.ENEMY_TYPE.RIGHT_BUTTOM ? Const.Z_INDEX.RB.index
														: type == Const.ENEMY_TYPE.LEFT_BUTTOM ? Const.Z_INDEX.LB.index
																: type == Const.ENEMY_TYPE.BONUS_ENEMY ? Const.Z_INDEX.BON_ENEMY.index : 0;
	}
	
	private final void updatePosition() {
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				// nem kell megcsinalni
			}
		

			
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Once the sprite is horizontally off camera it is flagged detached and no longer
				// moved.
				if (getX() < -getWidth() || getX() > Const.CAMERA_WIDTH) {
					detached = true;
				} else {
					
					if (type == Const.ENEMY_TYPE.LEFT_MIDDLE || type == Const.ENEMY_TYPE.LEFT_BUTTOM || type == Const.ENEMY_TYPE.LEFT_TOP) {
						// Movement is speed times frame time, so the pace does not depend on the
						// frame rate.
						setPosition(getX() + (speed * pSecondsElapsed), getY());
					} else if (type == Const.ENEMY_TYPE.CENTER) {
						// A CENTER enemy starts at the bottom edge and rises until its top reaches
						// CAMERA_HEIGHT minus its height. From then on centerBack stays true and
						// the enemy sinks back down.
						if (!centerBack && getY() > Const.CAMERA_HEIGHT - getHeight()) {
							setPosition(getX(), getY() - (speed * pSecondsElapsed));
						} else {
							centerBack = true;
							setPosition(getX(), getY() + (speed * pSecondsElapsed));
						}
						// The timer flags a CENTER enemy detached after CENTER_ENEMY_VISIBLE
						// seconds, because it leaves vertically and the horizontal bounds check
						// above never fires.
						registerUpdateHandler(new TimerHandler(Const.CENTER_ENEMY_VISIBLE, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								detached = true;
							}
						}));
					} else if (type == Const.ENEMY_TYPE.RIGHT_MIDDLE || type == Const.ENEMY_TYPE.RIGHT_BUTTOM || type == Const.ENEMY_TYPE.RIGHT_TOP || type == Const.ENEMY_TYPE.BONUS_ENEMY) {
						// Right lanes and the bonus enemy move left, towards x = -width.
						setPosition(getX() - (speed * pSecondsElapsed), getY());
					}
				}
			}
		});
	}

	private static float getEnemyX(Const.ENEMY_TYPE type) {
		// Left lanes start off-screen to the left, offset by the texture height. Right lanes and
		// BONUS_ENEMY start at the right camera edge. CENTER gets a random x between the texture
		// height and the camera width minus its scaled height, which keeps it within the screen.
		return type == Const.ENEMY_TYPE.LEFT_MIDDLE || type == Const.ENEMY_TYPE.LEFT_BUTTOM || type == Const.ENEMY_TYPE.LEFT_TOP ? -type.texture.height
				: type == Const.ENEMY_TYPE.CENTER ? Util.getRandom(type.texture.height,
						Math.round(Const.CAMERA_WIDTH - (type.texture.height * getScale(type))))
						: type == Const.ENEMY_TYPE.RIGHT_MIDDLE || type == Const.ENEMY_TYPE.RIGHT_BUTTOM || type == Const.ENEMY_TYPE.RIGHT_TOP || type == Const.ENEMY_TYPE.BONUS_ENEMY ? Const.CAMERA_WIDTH : 0f;
	}

	private static float getEnemyY(Const.ENEMY_TYPE type) {
		// CENTER spawns at the bottom camera edge. Every other type reads its lane's y from Const,
		// and an unlisted type uses 240.
		return type == Const.ENEMY_TYPE.CENTER ? Const.CAMERA_HEIGHT : type == Const.ENEMY_TYPE.LEFT_TOP ? Const.LEFT_TOP_Y : type == Const.ENEMY_TYPE.RIGHT_TOP ? Const.RIGHT_TOP_Y : type == Const.ENEMY_TYPE.LEFT_MIDDLE ? Const.LEFT_MIDDLE_Y : type == Const.ENEMY_TYPE.RIGHT_MIDDLE ? Const.RIGHT_MIDDLE_Y
				: type == Const.ENEMY_TYPE.RIGHT_BUTTOM ? Const.RIGHT_BUTTOM_Y : type == Const.ENEMY_TYPE.LEFT_BUTTOM ? Const.LEFT_BUTTOM_Y : type == Const.ENEMY_TYPE.BONUS_ENEMY ? Const.BON_Y : 240f;
	}

	private static float getScale(Const.ENEMY_TYPE type) {
		// Bottom lanes get SCALE_T_QUARTER, middle lanes SCALE_SIXTY, top lanes SCALE_THIRD and
		// the bonus enemy SCALE_HALF. CENTER keeps full size 1.
		float scaleSize = 1f;
		if (type == Const.ENEMY_TYPE.LEFT_BUTTOM || type == Const.ENEMY_TYPE.RIGHT_BUTTOM){
			scaleSize = Const.SCALE_T_QUARTER;
		} else if ( type == Const.ENEMY_TYPE.LEFT_MIDDLE || type == Const.ENEMY_TYPE.RIGHT_MIDDLE) {
			scaleSize = Const.SCALE_SIXTY;
		} else if (type == Const.ENEMY_TYPE.LEFT_TOP || type == Const.ENEMY_TYPE.RIGHT_TOP){
			scaleSize = Const.SCALE_THIRD;
		} else if (type == Const.ENEMY_TYPE.BONUS_ENEMY) {
			scaleSize = Const.SCALE_HALF;
		}
		return scaleSize;
	}

	/**
	 * @see org.anddev.andengine.engine.Engine#runOnUpdateThread(Runnable)
	 */
	public void runOnUpdateThread(Runnable pRunnable) {
		// Uses the shared engine in RESOURCES, so this works without an engine reference on the
		// sprite.
		RESOURCES.mEngine.runOnUpdateThread(pRunnable);
	}


}
