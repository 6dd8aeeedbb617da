/*
 * Central catalogue of asset paths shared across the game. SOUNDS constants name sound files, and
 * TEXTURES constants name image or font files along with the texture size to allocate. The
 * three-argument TEXTURES form describes a single image. The five-argument form marks it tiled and
 * records its columns and rows of frames: for example, ENEMY_1 holds four 128-pixel frames across
 * a 512 by 128 sheet. mEngine is a static slot shared by any code that reads it.
 */
package hu.renrera.imAttack.resources;

import org.anddev.andengine.engine.Engine;

public final class RESOURCES {

	public static Engine mEngine;

	public enum SOUNDS {

		SHOT("gun/shot.mp3"), EMPTY_GUN("gun/empty.mp3"), RELOAD_GUN(
				"gun/reload.mp3"), MONSTER("monster/monster.mp3");

		public final String path;

		private SOUNDS(String path) {
			this.path = path;
		}
	}

	public enum TEXTURES {

		LOAD_SCENE("load/load.png", 1024, 1024), MENU_BG("menu/menu.png", 1024,
				1024), ENEMY_1("enemy/eyefrog_128.png", 512, 128, 4, 1), ENEMY_2(
				"enemy/e6.png", 512, 128, 4, 1), ENEMY_3(
				"enemy/trib_128.png", 512, 128, 4, 1), ENEMY_4(
				"enemy/boss_128.png", 512, 128, 4, 1), START("menu/start.png",
				512, 256), HS("menu/hs.png", 512, 256), GAME_BG(
				"game/gamebg.png", 1024, 1024), PORTAL("game/portal.png", 256,
				256), BOX("game/box1.png", 256, 256), AIM("game/aim.png", 128,
				128), AIM_CENTER("game/aimCenter.png", 2, 2), PLOK_FONT(
				"Plok.ttf", 256, 256), AMMO("game/ammo.png", 64, 64), RELOAD(
				"game/reload.png", 512, 128, 4, 1), ENEMY_5(
				"enemy/enemy5.png", 512, 128, 4, 1), ENEMY_5_R(
				"enemy/enemy5_r.png", 512, 128, 4, 1), ENEMY_3_R(
				"enemy/trib_128_r.png", 512, 128, 4, 1), ENEMY_2_R(
				"enemy/olyphan_128_r.png", 512, 128, 4, 1), HIGHSCORE_BG(
				"highScore/highscore.png", 1024, 1024), SCORE_BG(
				"scoreScreen/score.png", 1024, 1024), BACK(
				"scoreScreen/back.png", 128, 64), MENU_BTN(
				"highScore/menubtn.png", 128, 64), FB_SHARE(
				"highScore/fbshare.png", 64, 64), BTN_NAME(
				"highScore/change.png", 32, 32), ENEMY_6(
				"enemy/e2.png", 512, 128, 4, 1), STAR(
				"highScore/star.png", 64, 64), HAS_SOUND(
				"menu/hassound.png", 32, 32), NO_SOUND(
				"menu/nosound.png", 32, 32);

		public String name;
		public int width;
		public int height;
		/**
		 * False for constants built with the three-argument constructor, so tileNumX and tileNumY
		 * stay 0 for them.
		 */
		public boolean tiled;
		public int tileNumX;
		public int tileNumY;
		/**
		 * Stays 0 unless the six-argument constructor is used.
		 */
		public int point;

		private TEXTURES(String name, int w, int h) {
			this.name = name;
			width = w;
			height = h;
		}

		private TEXTURES(String name, int w, int h, int x, int y) {
			this.name = name;
			width = w;
			height = h;
			tiled = true;
			tileNumX = x;
			tileNumY = y;
		}

		private TEXTURES(String name, int w, int h, int x, int y, int point) {
			this.name = name;
			width = w;
			height = h;
			tiled = true;
			tileNumX = x;
			tileNumY = y;
			this.point = point;
		}

	}

}
