/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A typeface at a size; measures text as the platform's Paint does.
 */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public int getStringWidth(final String pText) {
		return Math.round(this.mPaint.measureText(pText));
	}

	public int getLineHeight() {
		return this.mPaint.getFontMetricsInt(null);
	}
}
