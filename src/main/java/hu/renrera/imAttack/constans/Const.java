/*
 * Holds game-wide settings as static fields and two enums: enemy kinds with a chance value,
 * texture and point reward, draw-order indices, font sizes, scales, screen size, timing, scoring
 * and fixed layout coordinates. Several fields are non-final, so any code can reassign them at
 * runtime.
 */
package hu.renrera.imAttack.constans;

import hu.renrera.imAttack.resources.RESOURCES;

public class Const {
	/**
	 * Each enemy kind pairs a chance value with its texture and the points it awards; chance rises
	 * along declaration order, from 3 for LEFT_BUTTOM to 100 for BONUS_ENEMY.
	 */
	public enum ENEMY_TYPE {
		LEFT_BUTTOM(3, RESOURCES.TEXTURES.ENEMY_5_R, 10),
		RIGHT_BUTTOM(7, RESOURCES.TEXTURES.ENEMY_5, 10),
		LEFT_MIDDLE(11, RESOURCES.TEXTURES.ENEMY_2, 20),
		RIGHT_MIDDLE(15, RESOURCES.TEXTURES.ENEMY_2_R, 25),
		LEFT_TOP(19, RESOURCES.TEXTURES.ENEMY_3, 30),
		RIGHT_TOP(23, RESOURCES.TEXTURES.ENEMY_3_R, 30),
		CENTER(24, RESOURCES.TEXTURES.ENEMY_4, 50),
		BONUS_ENEMY(100, RESOURCES.TEXTURES.ENEMY_6, 800);

		public final int chance;
		public RESOURCES.TEXTURES texture;
		public int point;

		private ENEMY_TYPE(final int chance, final RESOURCES.TEXTURES texture, final int point) {
			this.chance = chance;
			this.texture = texture;
			this.point = point;
		}
	}

	public enum Z_INDEX {
		/**
		 * AIM has the highest index, 12, while RLD and BON_ENEMY both use 11, so indices are not
		 * unique.
		 */
		AIM(12), RLD(11), AMMO(10), CNT(9), RB(8), BOX(7), LB(6), PRTL(5), LM(4), RM(3), LT(2), RT(1), BON_ENEMY(11);

		public int index;

		private Z_INDEX(final int index) {
			this.index = index;
		}
	}

	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	public static final String FACEBOOK_PERMISSION = "publish_stream";

	/**
	 * BaseActivity reads this when it starts music and when it resumes; when false, music is still
	 * loaded but neither played nor resumed.
	 */
	public static boolean HAVE_SOUND = true;
	public static final int FONT_SIZE = 18;
	public static final int MIDDLE_FONT_SIZE = 24;
	public static final int BIG_FONT_SIZE = 32;

	public static float SCALE_HALF = 0.5f;
	public static float SCALE_QUARTER = 0.25f;
	public static float SCALE_SIXTY = 0.6f;
	public static final float SCALE_T_QUARTER = 0.75f;
	public static float SCALE_THIRD = 0.35f;
	public static float PORTAL_Y = 180f;

	public static final float GAME_TIME = 120f;

	/**
	 * BaseActivity copies these into its own fields when an instance is built, so later changes
	 * here do not reach an existing activity.
	 */
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;

	public static final float FLOAT_TXT_VIS_TIME = 2.2f;
	public static final float FLOAT_TXT_SPEED = 25f;

	public static final float CENTER_ENEMY_VISIBLE = 9f;

	public static final int AMMO_NUM = 10;

	public static final int PORTAL_SCORE = 500;
	/**
	 * BOX_SCORE is the only negative score constant here, -150.
	 */
	public static final int BOX_SCORE = -150;

	public static final int BOX_SHOT_BON = 2;
	public static final int BOX_SHOT_HIGH_BON = 30;
	public static final int BOX_TIME_BONUS = 10;
	public static final int PORTAL_SHOT_BON = 20;
	public static float BOX_X = 30f;
	public static float BOX_Y = 260f;
	public static final int LEFT_TOP_Y = 25;
	public static final int LEFT_MIDDLE_Y = 150;
	public static final int LEFT_BUTTOM_Y = 290;
	public static final int RIGHT_TOP_Y = 0;
	public static final int RIGHT_MIDDLE_Y = 80;
	public static final int RIGHT_BUTTOM_Y = 350;
	public static final int BON_Y = 200;
	public static String NAME;
	/**
	 * Score rows start at y = 90 and step 28 per place, so the third place sits at 90 + 3 × 28 = 174.
	 */
	public static final int SCORE_Y_START = 90;
	public static final int SCORE_Y_STEP = 28;
	public static final int SCORE_X_PLACE = 240;
	public static final int SCORE_X_POINT = 520;
	public static final int SCORE_X_NAME = 310;
	public static int FIRST_SCORE = 0;
	public static int END_GAME_HIGH_SCORE;
}
