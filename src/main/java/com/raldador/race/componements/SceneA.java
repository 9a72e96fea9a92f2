/*
 * Builds the 3D race scene for a map whose level info has map_ver 2 and animates its swinging
 * light objects. prepareTextures reads the map's JSON texture list, registers each texture with
 * jPCT and records name-to-file pairs in tex_map. loadMap then loads the stage geometry and
 * matches each object to a texture by name prefix. It builds the matched objects, adds them to the
 * World and wraps any "light_" objects in Light instances. The caller drives update for road items
 * and updateAnimObjects for the lights each frame, and clear unregisters every texture that
 * tex_map recorded.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.jpct.JPCTSurfaceView;
import com.raldador.race.service.Utils;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import speedbase.android.realbotou.com.MapComponent;
import speedbase.android.realbotou.com.RoadItemFactory;
import speedbase.android.realbotou.com.Scene;

public class SceneA  extends Scene {
	
	/**
	 * Stays null until loadMap finds an object whose name starts with "light_", so
	 * updateAnimObjects has to check for null.
	 */
	private ArrayList<Light> lights = null; 
		
	/**
	 * Passes both UV sets through unchanged and places each vertex with the single
	 * model-view-projection matrix.
	 */
	public static final String VERTEX_SHADER_GLES = 
			"\n" +
			"uniform mat4 modelViewProjectionMatrix; \n" +
			"attribute vec4 position; \n" +
			"attribute vec2 texture0; \n" +
			"attribute vec2 texture1; \n" +
			"varying vec2 uv0;\t\n" +
			"varying vec2 uv1;\t\n" +
			"void main(void) { \n" +
			"\tuv0 = texture0.xy; \n" +
			"\tuv1 = texture1.xy; \n" +
			"\tgl_Position = modelViewProjectionMatrix * position; \n" +
			"} ";

	/**
	 * Adds the two texture samples with the second one's alpha forced to 0, so alpha comes only
	 * from textureUnit0, then darkens RGB by 0.4; for example 0.5 + 0.3 - 0.4 gives 0.4 per
	 * channel.
	 */
	public static final String FRAGMENT_SHADER_GLES = 
			"\n" +
			"precision mediump float; \n" +
			"uniform sampler2D textureUnit0;\t\n" +
			"uniform sampler2D textureUnit1;\t\n" +
			"varying vec2 uv0;\t\n" +
			"varying vec2 uv1;\t\n" +

			"void main () {\t\n" +
			"\tvec4 tex0 = texture2D(textureUnit0, uv0) ;\t\n" +
			"\tvec4 tex1 = texture2D(textureUnit1, uv1) ;\t\n" +
			" tex1.a = 0.0; \n" +
			"\tgl_FragColor = (tex0 + tex1 ) - vec4(0.4, 0.4, 0.4, 0.0); \n" +	
			"}\t";
	
	/**
	 * Keys are the names registered with TextureManager and values are the image paths. loadMap
	 * matches object names against the keys and treats a value ending in ".png" as transparent,
	 * and clear removes every key.
	 */
	private HashMap<String, String> tex_map = new HashMap<String, String>();
	
	/**
	 * Does nothing unless map_ver is 2. Each array entry needs a "tex" name and an "img" file
	 * relative to the map folder. PNG files are loaded with jPCT's alpha flag set.
	 */
	private void prepareTextures(LevelInfo li, MapComponent mc, FrameBuffer fb) {

		if (li.map_ver == 2) {
			String json_str = Loader.loadTextFile(XTool.open(ResDefine.GameModel.getMapConfig(li.map_prefix)));
			JSONObject job;
			try {
				JSONArray jarr = new JSONArray(json_str);
				for (int i = 0; i < jarr.length(); i++) {
					job = jarr.getJSONObject(i);
					String name = job.getString("tex");
					String file = ResDefine.GameModel.getMapPath(li.map_prefix) + job.getString("img");
					Debug.logd("RACE_SCENE", "prepare tex "+name+":"+file);
					// The inner catch means one unreadable image skips only its own entry, and the
					// loop goes on to the next.
					try {
						System.currentTimeMillis();
						Texture texture = new Texture(XTool.open(file), file.endsWith(".png") ? true : false );
						texture.compress();
						// Under OpenGL ES 1, names starting with "tex" are neither registered nor
						// put in tex_map, so no object can match those prefixes later.
						if (!JPCTSurfaceView.USE_OPENGLES_2 && name.startsWith("tex")) {
						} else {
							TextureManager.getInstance().addTexture(name, texture);
							tex_map.put(name, file);
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				// Bad JSON ends the loop, but textures registered before the failing entry stay
				// registered and mapped.
				e.printStackTrace();
				Debug.loge("RACE_SCENE", "填错配置文件了，json格式不对");
			}
		}
	}
	
	
	/**
	 * Empties tex_map after removing its names, so the next loadMap matches only against textures
	 * that its own prepareTextures registered.
	 */
	@Override
	public void clear() {
		super.clear();
		Set<String> str = tex_map.keySet();
		for (String name : str) {
			TextureCache3D.removeTexture(name);
		}
		tex_map.clear();
	}
	
	/**
	 * Textures must be prepared before the stage loop because matching reads tex_map. An earlier
	 * RoadItemFactory is cleaned out of the world before it is replaced.
	 */
	public void loadMap(LevelInfo li, MapComponent mc, World world, FrameBuffer fb) throws Exception {
		world.setAmbientLight(mc.ambientLightRed, mc.ambientLightGreen, mc.ambientLightBlue);
	
		Debug.logTime(21);
		prepareTextures(li, mc, fb);
		Debug.logTime(22);

		level = mc.level;
		roadInfo = mc.roadInfo;
		if (level != null) {
			if (roadItemFactory != null) {
				roadItemFactory.clean(world);
			}
			roadItemFactory = new RoadItemFactory(level);
			roadItemFactory.place(world, this);
		}
		Debug.logTime(23);
		if (li.map_ver == 2) {
			String path = ResDefine.GameModel.getMapObj(li.map_prefix);
			Set<String> str = tex_map.keySet();
			Object3D[] stageObject;
			// A path ending in "obj" is parsed as an OBJ file at scale 1, and any other path is
			// read as a serialized jPCT object array.
			if (path.endsWith("obj")) {
				stageObject = Loader.loadOBJ(XTool.open(path), null, 1f);
			} else {
				stageObject = Loader.loadSerializedObjectArray(XTool.open(path));
			}
			boolean transparent;
			Object3D dummy = Object3D.createDummyObj();
			for (int i = 0; i < stageObject.length; i++) {
				transparent = false;
				Object3D obj = stageObject[i];
				obj.setCulling(false);

				// nn keeps the original lowercased name for the later "weilan" and "light_"
				// checks, because the object is renamed to the matched key.
				String nn = obj.getName().toLowerCase();
				String tex_name = null;
				// The first key that prefixes the name wins in HashMap iteration order. If both
				// "road" and "road2" are keys, a "road2_a" object may end up with either texture.
				for (Iterator<String> iterator = str.iterator(); iterator.hasNext();) {
					String tn = iterator.next();
					if (nn.startsWith(tn)) {
						tex_name = tn;
						obj.setName(tn);
						transparent = tex_map.get(tn).endsWith(".png");
						break;
					}
				}
				if (tex_name == null) { // 没有纹理的怎么办？
					Debug.loge("RACE_SCENE", "not found tex for obj "+obj.getName());
				} else {
					if (!JPCTSurfaceView.USE_OPENGLES_2) {
						obj.setTexture(tex_name);
					}
					if (transparent) {
						obj.setTransparency(255);
					}
					// Under OpenGL ES 1, objects whose key starts with "shader" are skipped
					// entirely: they are not built and not added.
					if (JPCTSurfaceView.USE_OPENGLES_2 || !obj.getName().startsWith("shader")) {
						
							dummy.addChild(obj);
						obj.build();
						obj.compile();
						obj.strip();
						// Objects with the "low_" prefix are kept out of the world only when
						// Debug.LOW_DEVICES is set, but they are still built.
						if (!obj.getName().startsWith("low_") || !Debug.LOW_DEVICES) {
							world.addObject(obj);
						}
						if (nn.startsWith("weilan")) {
							Debug.logd("TAR_SCENE", "找到一个围栏");
							obj.setCulling(false);
						}
						if (nn.startsWith("light_")) {
							if (lights == null) lights = new ArrayList<Light>();
							 Light light;
							// speed and swing range in radians
							if (nn.startsWith("light_1")) {
								// A "light_1" object starts at angle 0 and turns at -1.047 rad/s
								// inside [-0.785, 0.262]. Every other light turns the other way at
								// +1.047 rad/s inside [-0.262, 0.785].
								light = new Light(obj, -1.0471976f, -0.7853982f, 0.2617994f);
							} else {
								light = new Light(obj, 1.0471976f, -0.2617994f, 0.7853982f);
							}
							lights.add(light);
							
						}
					}
				}
			}
			
		}
		Debug.logTime(24);
	}

	public void setBlurEffect(boolean v) {
		
	}

	@Override
	public InputStream raw(String name) {
		return Utils.rawIS(name);
	}
	

	/**
	 * Advances only the road items; the light swing is advanced separately by updateAnimObjects.
	 */
	public void update(float dt) {
		if (roadItemFactory != null) {
			roadItemFactory.update(dt);
		}
	}

	public void updateAnimObjects(float dt) {
		if (lights != null) {
			for (int i = 0; i < lights.size(); i++) {
				lights.get(i).update(dt);
			}
		}
	}
	
	/**
	 * Swings its model back and forth about the X axis. dir is +1 or -1 and multiplies speed, and
	 * angle is the absolute rotation in radians.
	 */
	private class Light {
		private Object3D model;
		private float speed;
		private float rangeMin;
		private float rangeMax;
		private float dir;
		private float angle;
		
		private Light(Object3D model, float speed, float rangeMin, float rangeMax) {
			this.model = model;
			this.speed = speed;
			this.rangeMin = rangeMin;
			this.rangeMax = rangeMax;
			dir = 1.0f;
			angle = 0;
		}
		
		private void prepare() {
			SimpleVector pivoit = model.getRotationPivot();
			pivoit.add(new SimpleVector(0f, 20.5f, 0f));
			model.setRotationPivot(pivoit);
		}
		
		/**
		 * Rotation is cleared and set again each frame, so angle is absolute. The bounds are
		 * checked after the step, so angle can overshoot by one step. For example, at speed -1.047
		 * and dt 0.1, angle reaches -0.838 on the eighth frame, passes -0.785, and dir flips to
		 * -1, after which the angle grows.
		 */
		private void update(float dt) {
			angle += speed * dir * dt;
			model.clearRotation();
			model.rotateX(angle);
			if ((angle < rangeMin && speed * dir < 0) || (angle > rangeMax && speed * dir > 0)) {
				dir *= -1;
			}
		}
	}

}
