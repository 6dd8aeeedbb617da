/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.audio.sound;

/**
 * A short sound effect; it keeps how often it was played and at what volume.
 */
public class Sound {
	private float mVolume = 1;
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
