/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.audio.music;

/**
 * A piece of music; it keeps whether it is playing, as a player would.
 */
public class Music {
	private boolean mPlaying;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/**
	 * Nothing is heard, so looping and volume change nothing.
	 */
	public void setLooping(final boolean pLooping) {
	}

	public void setVolume(final float pVolume) {
	}
}
