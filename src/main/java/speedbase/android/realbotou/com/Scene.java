package speedbase.android.realbotou.com;

import java.io.InputStream;

/**
 * A race scene: the road, its item layout and the factory that put the items in the world.
 * Subclasses load the map into a world and say where resources come from.
 */
public abstract class Scene {

	protected LevelData level;

	protected RoadInfo roadInfo;

	protected RoadItemFactory roadItemFactory;

	/**
	 * Releases the scene's road and items.
	 */
	public void clear() {
		roadItemFactory = null;
		level = null;
		roadInfo = null;
	}

	/**
	 * Opens a resource (model, texture) by name.
	 */
	public abstract InputStream raw(String name);
}
