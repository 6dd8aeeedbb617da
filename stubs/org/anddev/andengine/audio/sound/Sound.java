/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.audio.sound;

/**
 * A short sound effect; it keeps how often it was played.
 */
public class Sound {
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	/**
	 * Nothing is heard, so the volume changes nothing.
	 */
	public void setVolume(final float pVolume) {
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
