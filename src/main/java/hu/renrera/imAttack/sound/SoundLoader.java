/*
 * Loads a given list of sound assets through the engine's sound manager into a map keyed by SOUNDS
 * constant. Instances come from the soundLoader factory, and loadSound builds a fresh map on each
 * call.
 */
package hu.renrera.imAttack.sound;

import android.content.Context;

import hu.renrera.imAttack.resources.RESOURCES;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundLoader {

	private final Engine mEngine;
	private final Context context;
	private final List<RESOURCES.SOUNDS> soundRes;

	private SoundLoader(Engine mEngine,Context context,List<RESOURCES.SOUNDS> soundRes) {
		this.mEngine = mEngine;
		this.context = context;
		this.soundRes = soundRes;
	}

	public static SoundLoader soundLoader(Engine mEngine, Context context,List<RESOURCES.SOUNDS> soundRes) {
		return new SoundLoader(mEngine, context,soundRes);
	}

	public Map<RESOURCES.SOUNDS, Sound> loadSound() {
		Map<RESOURCES.SOUNDS, Sound> ret = new HashMap<RESOURCES.SOUNDS, Sound>();

		for (RESOURCES.SOUNDS soundPath : soundRes) {
			try {
				final Sound sound = SoundFactory.createSoundFromAsset(
						mEngine.getSoundManager(), context, soundPath.path);
				ret.put(soundPath, sound);
			} catch (final Exception e) {
				Debug.e(e.getMessage());
			}
		}
		return ret;
	}

}
