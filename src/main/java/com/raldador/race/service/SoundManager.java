package com.raldador.race.service;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.raldador.race.data.UserData;
import com.raldador.tools.Debug;

/**
 * Sound effects (SoundPool) and background music (MediaPlayer), all read from asset files such
 * as "tar2_sound/voice_go.ogg" and "tar2_bgm/Music_menu.ogg". One switch turns music and effects
 * on and off. A missing or unplayable file is logged and skipped.
 */
public class SoundManager implements SoundPool.OnLoadCompleteListener {

	private static final String TAG = "SoundManager";
	/** UI click effect. */
	private static final String SOUND_CLICK = "tar2_sound/Game_button_2.ogg";
	/** Looping engine effect, pitched by speed. */
	private static final String SOUND_ENGINE = "tar2_sound/Game_run.ogg";
	private static final int MAX_STREAMS = 8;

	private static SoundManager instance = null;

	private Context context = null;
	private SoundPool pool = null;
	/** Asset path to SoundPool sound id; 0 when the file could not be loaded. */
	private final HashMap<String, Integer> soundIds = new HashMap<String, Integer>();
	private final ArrayList<Integer> loadedIds = new ArrayList<Integer>();
	/** Plays asked for before their sound finished loading: sound id to {rate, loop}. */
	private final HashMap<Integer, float[]> pending = new HashMap<Integer, float[]>();
	/** Asset path to the streams it started, so stopSound can stop them. */
	private final HashMap<String, ArrayList<Integer>> streams = new HashMap<String, ArrayList<Integer>>();

	private MediaPlayer music = null;
	private String musicPath = null;
	private boolean paused = false;
	private boolean enabled = true;

	private int engineStream = 0;
	private boolean enginePending = false;

	public static synchronized SoundManager instance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/** Plays the UI click effect. */
	public static void click() {
		instance().playSound(SOUND_CLICK);
	}

	public synchronized void init(Context ctx) {
		context = ctx.getApplicationContext();
		if (pool == null) {
			try {
				pool = new SoundPool.Builder()
						.setMaxStreams(MAX_STREAMS)
						.setAudioAttributes(new AudioAttributes.Builder()
								.setUsage(AudioAttributes.USAGE_GAME)
								.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
								.build())
						.build();
				pool.setOnLoadCompleteListener(this);
			} catch (Exception e) {
				Debug.loge(TAG, "no SoundPool: " + e);
				pool = null;
			}
		}
	}

	/** Loads an effect ahead of its first use. */
	public synchronized void addSound(String assetPath) {
		load(assetPath);
	}

	private int load(String assetPath) {
		Integer id = soundIds.get(assetPath);
		if (id != null) {
			return id;
		}
		int sid = 0;
		if (pool != null && context != null) {
			AssetFileDescriptor afd = null;
			try {
				afd = context.getAssets().openFd(assetPath);
				sid = pool.load(afd, 1);
			} catch (Exception e) {
				Debug.loge(TAG, "cannot load " + assetPath + ": " + e);
				sid = 0;
			} finally {
				if (afd != null) {
					try {
						afd.close();
					} catch (Exception e) {
					}
				}
			}
		}
		soundIds.put(assetPath, sid);
		return sid;
	}

	@Override
	public synchronized void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (status != 0) {
			pending.remove(sampleId);
			return;
		}
		loadedIds.add(sampleId);
		float[] p = pending.remove(sampleId);
		if (p != null) {
			String path = pathOf(sampleId);
			int stream = start(sampleId, p[0], (int) p[1]);
			if (SOUND_ENGINE.equals(path) && enginePending) {
				enginePending = false;
				engineStream = stream;
			} else if (path != null) {
				remember(path, stream);
			}
		}
	}

	private String pathOf(int sampleId) {
		for (String key : soundIds.keySet()) {
			if (soundIds.get(key) == sampleId) {
				return key;
			}
		}
		return null;
	}

	private int start(int sid, float rate, int loop) {
		if (pool == null || !enabled) {
			return 0;
		}
		return pool.play(sid, 1f, 1f, 1, loop, clampRate(rate));
	}

	private static float clampRate(float rate) {
		return rate < 0.5f ? 0.5f : (rate > 2f ? 2f : rate);
	}

	private void remember(String path, int stream) {
		if (stream == 0) {
			return;
		}
		ArrayList<Integer> list = streams.get(path);
		if (list == null) {
			list = new ArrayList<Integer>();
			streams.put(path, list);
		}
		list.add(stream);
		if (list.size() > MAX_STREAMS) {
			list.remove(0);
		}
	}

	public void playSound(String assetPath) {
		playSound(assetPath, 1f);
	}

	/** Plays an effect once at a playback rate (0.5..2). */
	public synchronized void playSound(String assetPath, float rate) {
		if (!enabled || pool == null) {
			return;
		}
		int sid = load(assetPath);
		if (sid == 0) {
			return;
		}
		if (loadedIds.contains(sid)) {
			remember(assetPath, start(sid, rate, 0));
		} else {
			pending.put(sid, new float[] { rate, 0 });
		}
	}

	/** Stops every playing stream of that effect. */
	public synchronized void stopSound(String assetPath) {
		Integer sid = soundIds.get(assetPath);
		if (sid != null) {
			pending.remove(sid);
		}
		ArrayList<Integer> list = streams.remove(assetPath);
		if (list != null && pool != null) {
			for (int stream : list) {
				pool.stop(stream);
			}
		}
	}

	/** Pauses music and effects (e.g. while a race loads). */
	public synchronized void pauseSound() {
		if (pool != null) {
			pool.autoPause();
		}
		pauseMusic();
	}

	public synchronized void resumeSound() {
		if (pool != null) {
			pool.autoResume();
		}
		resumeMusic();
	}

	/** Plays a music track in a loop; asking again for the playing track changes nothing. */
	public synchronized void playBackgroundMusic(String assetPath) {
		if (assetPath.equals(musicPath) && music != null) {
			if (enabled && !paused && !music.isPlaying()) {
				music.start();
			}
			return;
		}
		releaseMusic();
		musicPath = assetPath;
		if (!enabled || context == null) {
			return;
		}
		AssetFileDescriptor afd = null;
		MediaPlayer mp = new MediaPlayer();
		try {
			afd = context.getAssets().openFd(assetPath);
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mp.setLooping(true);
			mp.prepare();
			music = mp;
			if (!paused) {
				music.start();
			}
		} catch (Exception e) {
			Debug.loge(TAG, "cannot play " + assetPath + ": " + e);
			mp.release();
			music = null;
		} finally {
			if (afd != null) {
				try {
					afd.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/** Turns all sound on or off, and stores the choice in the player's data. */
	public synchronized void setMusicEnable(boolean on) {
		UserData.instance().setMusicEnable(on);
		if (enabled == on) {
			return;
		}
		enabled = on;
		if (!on) {
			if (pool != null) {
				for (ArrayList<Integer> list : streams.values()) {
					for (int stream : list) {
						pool.stop(stream);
					}
				}
			}
			streams.clear();
			pending.clear();
			stopEngineStream();
			String track = musicPath;
			releaseMusic();
			musicPath = track;
		} else if (musicPath != null) {
			String track = musicPath;
			musicPath = null;
			playBackgroundMusic(track);
		}
	}

	/** Keeps the looping engine sound going at a pitch rate (0.3 at rest .. 1.0 at top speed). */
	public synchronized void playEngine(float rate, float dt) {
		if (!enabled || pool == null) {
			return;
		}
		if (engineStream != 0) {
			pool.setRate(engineStream, clampRate(rate));
			return;
		}
		if (enginePending) {
			float[] p = pending.get(soundIds.get(SOUND_ENGINE));
			if (p != null) {
				p[0] = rate;
			}
			return;
		}
		int sid = load(SOUND_ENGINE);
		if (sid == 0) {
			return;
		}
		if (loadedIds.contains(sid)) {
			engineStream = start(sid, rate, -1);
		} else {
			enginePending = true;
			pending.put(sid, new float[] { rate, -1 });
		}
	}

	public synchronized void stopEngine() {
		stopEngineStream();
	}

	private void stopEngineStream() {
		if (enginePending) {
			enginePending = false;
			Integer sid = soundIds.get(SOUND_ENGINE);
			if (sid != null) {
				pending.remove(sid);
			}
		}
		if (engineStream != 0 && pool != null) {
			pool.stop(engineStream);
		}
		engineStream = 0;
	}

	/** Activity paused: music, engine and effects pause. */
	public synchronized void onPause() {
		if (pool != null) {
			pool.autoPause();
		}
		pauseMusic();
	}

	public synchronized void onResume() {
		if (pool != null) {
			pool.autoResume();
		}
		resumeMusic();
	}

	private void pauseMusic() {
		paused = true;
		if (music != null) {
			try {
				if (music.isPlaying()) {
					music.pause();
				}
			} catch (Exception e) {
			}
		}
	}

	private void resumeMusic() {
		paused = false;
		if (music != null && enabled) {
			try {
				music.start();
			} catch (Exception e) {
			}
		}
	}

	private void releaseMusic() {
		if (music != null) {
			try {
				music.stop();
			} catch (Exception e) {
			}
			music.release();
			music = null;
		}
		musicPath = null;
	}
}
