package speedbase.android.realbotou.com;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.util.ArrayList;

/**
 * Builds the 3D objects of a level's road items: each item is a flat quad on the road, its
 * group's length along and width across, with a texture that scrolls along the road.
 */
public class RoadItemFactory {

	/** texture of the item quads, opened through Scene.raw */
	private static final String TEX_ITEM = "img/3d/effect/ph_1.png";

	/** texture scroll speed, in texture lengths per second */
	private static final float SCROLL_SPEED = 1.0f;

	private LevelData level;

	private ArrayList<Object3D> objects = new ArrayList<Object3D>();

	private Matrix texMatrix = new Matrix();

	public RoadItemFactory(LevelData level) {
		this.level = level;
	}

	public void place(World world, Scene scene) {
		TextureManager tm = TextureManager.getInstance();
		if (!tm.containsTexture(TEX_ITEM)) {
			tm.addTexture(TEX_ITEM, new Texture(scene.raw(TEX_ITEM), true));
		}
		RoadInfo road = scene.roadInfo;
		for (int i = 0; i < level.items.size(); i++) {
			RoadItemData item = level.items.get(i);
			RoadItemGroupData group = level.getGroup(item.gid);
			float d0 = item.distance - group.length / 2;
			float d1 = item.distance + group.length / 2;
			float s0 = item.offset - group.width / 2;
			float s1 = item.offset + group.width / 2;
			SimpleVector p00 = road.getLastWayPoint(d0).posAside(road.getForward(d0), s0);
			SimpleVector p01 = road.getLastWayPoint(d0).posAside(road.getForward(d0), s1);
			SimpleVector p10 = road.getLastWayPoint(d1).posAside(road.getForward(d1), s0);
			SimpleVector p11 = road.getLastWayPoint(d1).posAside(road.getForward(d1), s1);
			// lift the quad a little above the road surface (y grows downwards)
			p00.y -= 0.05f;
			p01.y -= 0.05f;
			p10.y -= 0.05f;
			p11.y -= 0.05f;
			Object3D obj = new Object3D(2);
			obj.addTriangle(p00, 0, 1, p01, 1, 1, p11, 1, 0);
			obj.addTriangle(p00, 0, 1, p11, 1, 0, p10, 0, 0);
			obj.setCulling(false);
			obj.build();
			obj.setTexture(TEX_ITEM);
			obj.setTextureMatrix(texMatrix);
			world.addObject(obj);
			objects.add(obj);
		}
	}

	public void update(float dt) {
		texMatrix.translate(0, -SCROLL_SPEED * dt, 0);
	}

	public void clean(World world) {
		for (int i = 0; i < objects.size(); i++) {
			world.removeObject(objects.get(i));
		}
		objects.clear();
	}
}
