/*
 * Renders the car garage scene with jPCT: a cloned carport set grouped under one dummy object, the
 * selected car model with the driver role attached, and a fixed camera. init builds the scene and
 * starts a background thread that preloads every car type through the synchronized getCar cache.
 * It then puts the car into a slow automatic spin, and afterRender reports the first rendered
 * frame through the finish callback. changeMode animates car and garage together between the view
 * and upgrade positions. Its callbacks switch between automatic spinning (rotate_axis set) and
 * touch-driven turning (canberotate with upgrade_mode_angle), and update applies whichever
 * rotation is active to both the car and the ground each frame.
 */
package com.raldador.race.componements;

import a5game.common.XMotionEvent;

import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.raldador.camera.CameraFiniteAction;
import com.raldador.jpct.JPCTSurfaceView;
import com.raldador.jpct.JPCTView3D;
import com.raldador.jpct.action3d.ActionCallback;
import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionMoveBy;
import com.raldador.jpct.action3d.ActionRotateTo;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.jpct.action3d.ActionSpawn;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.effects.PlaneAnimEffect;
import com.raldador.race.service.CarModelCache;
import com.raldador.race.service.Utils;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.Debug;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;

//汽车视图。
public class JPCTCarView3D extends JPCTView3D
{
	public static final int VIEW_MODE = 0;
	public static final int FREE_MODE = 1;
	public static final int UPGRADE_MODE = 2;

	static final float length_to_car = 7f;
	static final float angle_to_camera = 15f;
	static final float move_out = 3f;

	private Camera camera = null;
	SimpleVector camera_vec;
	PlaneAnimEffect bg = null;
	int view_mode = VIEW_MODE;
	float x, y, origon_x = 0, origon_y = -0.15f;
	/**
	 * Car models by car id, filled lazily by getCar from both the render thread and the preload
	 * thread, so access goes through this object's lock.
	 */
	SparseArray<CarModelHome> cars = new SparseArray<CarModelHome>();
	CarModelHome current_car = null;
	Object3D garage = null;
	Object3D ground = null;
	Object3D effect_rotate = null;
	private ActionExecutor garagExecutor = null;
	CameraFiniteAction camera_action = null;
	Runnable finish_callback = null;

	SimpleVector view_mode_pos = SimpleVector.create();
	SimpleVector view_mode_angle = SimpleVector.create();
	SimpleVector upgrade_mode_pos = SimpleVector.create();
	SimpleVector upgrade_mode_angle = SimpleVector.create();

	ActionCallback.Callback view_mode_callback = null;
	ActionCallback.Callback upgrade_mode_callback = null;

	private CarHomeRoleManager roleManager = null;
	boolean init_car_trans = true;

	SimpleVector position = new SimpleVector();
	SimpleVector look_point = new SimpleVector();
	float angle_x = 90;
	float angle_y = 15;
	float cur_length_to_car = length_to_car;

	private boolean is_completed_loaded = false;

	/**
	 * -1 means no pointer is tracked; startPosX uses -1 the same way for no drag in progress.
	 */
	int touch_id = -1;
	float sx = 0, sy = 0;
	boolean auto_rotate = true;
	float startPosX = -1;
	/**
	 * Last upgrade-mode angle applied to the car; update compares against it so the rotation is
	 * rebuilt only when a drag changed the angle.
	 */
	float move_y = 0;
	boolean canberotate = false;
	/**
	 * While non-null, the car and ground spin automatically and y holds the current spin angle in
	 * radians; upgrade mode sets it to null so dragging takes over.
	 */
	SimpleVector rotate_axis = null;
	float ind = -1;

	public JPCTCarView3D(Runnable finish_callback)
	{
		this.finish_callback = finish_callback;
	}

	/**
	 * Returns the cached model for carid, or creates it hidden with transparency 128 and stores
	 * it. It is synchronized so the preload thread and selectCar cannot both create a model for
	 * one id.
	 */
	private synchronized CarModelHome getCar(int carid)
	{
		CarModelHome car_mode = cars.get(carid);
		if (car_mode == null)
		{
			Debug.logd("RACE_CARVIEW", "load car model");
			car_mode = new CarModelHome(this.getWorld(), carid);
			car_mode.setVisibility(false);
			car_mode.translate(0, 0, 0);
			this.cars.append(carid, car_mode);
			car_mode.setTransparency(128);
		}
		return car_mode;
	}

	@Override
	protected void afterRender(float delta_time)
	{
		super.afterRender(delta_time);

		// The flag flips once, so finish_callback runs after the first rendered frame only, and
		// isLoadedCompleted turns true at that point.
		if (!is_completed_loaded)
		{
			is_completed_loaded = !is_completed_loaded;
			if (finish_callback != null)
				finish_callback.run();
		}
	}

	public void changeMode(int view_mode)
	{
		// Requesting the current mode does nothing: no animation or callback runs.
		if (this.view_mode != view_mode)
		{
			this.view_mode = view_mode;

			if (this.view_mode == 0)
			{
				// Passing 1 places the car at (-0.5, 0.5, -1). The 0.5 s move by (2.5, 0.1, 0)
				// then ends at (2.0, 0.6, -1), the view position init also uses.
				this.selectCar(UserData.instance().getSelectCar(), 1);

				current_car.runAction(ActionSequence.create(ActionSpawn.create_2(
				// CB1
						ActionRotateTo.create_2(SimpleVector.create(0, Utils.normalRadian(upgrade_mode_angle.y), 0), view_mode_angle, 0.5f)
						// CB2
						, ActionMoveBy.create(new SimpleVector(2.5f, 0.1f, 0), 0.5f)
				// CB1- CB2
				), ActionCallback.create(view_mode_callback, null)));

				// The garage gets the same move, so the car keeps its place relative to the
				// carport; view_mode_callback is attached to both sequences.
				garagExecutor.runAction(ActionSequence.create(ActionSpawn.create_2(
				// CB1
						ActionMoveBy.create(new SimpleVector(2.5f, 0.1f, 0), 0.5f)
				// CB1- CB2
				), ActionCallback.create(view_mode_callback, null)));

			}
			else if (this.view_mode == UPGRADE_MODE)
			{
				// The rotation action is built from the current spin angle (move_out when spinning
				// is already off) and upgrade_mode_angle, while the car moves back by (-2.5, -0.1,
				// 0), e.g. from (2.0, 0.6, -1) to (-0.5, 0.5, -1).
				current_car.runAction(ActionSequence.create(ActionSpawn.create_2(
				// CB1
						ActionRotateTo.create_2(SimpleVector.create(0, Utils.normalRadian(rotate_axis != null ? rotate_axis.y : move_out), 0), upgrade_mode_angle, 0.5f)
						// CB2
						, ActionMoveBy.create(new SimpleVector(-2.5f, -0.1f, 0), 0.5f)
				// CB1- CB2
				), ActionCallback.create(upgrade_mode_callback, null)));

				garagExecutor.runAction(ActionSequence.create(ActionSpawn.create_2(
				// CB1
						ActionMoveBy.create(new SimpleVector(-2.5f, -0.1f, 0), 0.5f)
				// CB1- CB2
				), ActionCallback.create(upgrade_mode_callback, null)));
				// Clearing the spin stops update from overwriting the rotation;
				// upgrade_mode_callback later enables drag turning.
				rotate_axis = null;
			}
		}
	}

	public void changeRole3d()
	{

		// Offsets the driver for the selected car: car 4 down by 0.5, car 2 by 0.3 along z, car 1
		// by 0.2 along z, and any other car with no offset. selectCar applies the same table when
		// switching cars.
		roleManager.showRole(RoleManager.instance().getMainDriver());
		roleManager.clearTranslation();
		if (UserData.instance().getSelectCar() == 4)
		{
			roleManager.translate(0, -0.5f, 0);
		}
		else if (UserData.instance().getSelectCar() == 2)
		{
			roleManager.clearTranslation();
			roleManager.translate(0, 0, 0.3f);
		}
		else if (UserData.instance().getSelectCar() == 1)
		{
			roleManager.translate(0, 0, 0.2f);
		}
	}

	@Override
	public void cleanUp()
	{
		camera = null;
		camera_action = null;

		super.cleanUp();
	}

	/**
	 * Only true has an effect, turning the camera toward a point far along negative z; false
	 * leaves the camera unchanged.
	 */
	public void enable_camera(boolean bfree_camera)
	{
		if (bfree_camera)
		{
			camera.lookAt(SimpleVector.create(1.3f, -0.4f, -100));
		}
	}

	public int getViewMode()
	{
		return view_mode;
	}

	@Override
	public boolean handleEvent(XMotionEvent event)
	{
		// Only one pointer is followed once touch_id is set. The release forwarded by the upgrade
		// screen carries no pointer id, so any release ends the drag.
		if (touch_id < 0 || event.getID() == touch_id || event.getAction() == 1)
		{
			// 0: down, 2: move, 1: up
			if (event.getAction() == 0)
			{
				touch_id = event.getID();
				startPosX = event.getX();
			}
			else if (event.getAction() == 2)
			{
				if (startPosX < 0)
				{
					touch_id = event.getID();
					startPosX = event.getX();
				}

				// Dragging left makes dx positive: moving from x = 300 to 250 adds 0.01 * 50 = 0.5
				// radians, kept in range by Utils.normalRadian. startPosX then follows the finger,
				// so each move adds only its own step.
				float dx = startPosX - event.getX();

				upgrade_mode_angle.y += 0.01f * dx;
				upgrade_mode_angle.y = Utils.normalRadian(upgrade_mode_angle.y);
				startPosX = event.getX();

			}
			else if (event.getAction() == 1)
			{
				startPosX = -1;
				touch_id = -1;
			}
		}
		// Always returns false, so the event is never reported as consumed.
		return false;
	}

	public void hideRole3d()
	{
		roleManager.hideRole(RoleManager.instance().getMainDriver());

	}

	@Override
	protected void init(JPCTSurfaceView surface_view, FrameBuffer fb)
	{
		super.init(surface_view, fb);

		// Starts the automatic spin before any car is shown; view_mode_callback resets it later in
		// init.
		rotate_axis = SimpleVector.create(0.17453294f, move_out, 0);
		camera = this.getWorld().getCamera();

		// 汽车停车场
		garage = Object3D.createDummyObj();

		for (Object3D src : CarModelCache.instance().getCarport())
		{
			Object3D model = src.cloneObject();

			// The piece named shadown01... becomes the ground, which update rotates with the car,
			// and pieces named sky... get the sky texture. Every piece is drawn double-sided,
			// added to the world and parented to the garage dummy, so moving the garage moves them
			// all.
			if (src.getName().startsWith("shadown01"))
			{
				model.setTexture(ResDefine.GameModel.JIDI_SHADOWN_TEX);
				model.setTransparency(255);
				this.ground = model;
			}
			else if (src.getName().startsWith("sky"))
			{
				model.setTexture(ResDefine.GameModel.JIDI_SKY_TEX);
			}
			model.setCulling(false);

			this.getWorld().addObject(model);
			garage.addChild(model);
		}
		this.getWorld().addObject(garage);
		garage.translate(2, 0.8f, -1);
		// The executor runs the move actions that changeMode queues on the garage; update advances
		// it each frame.
		garagExecutor = new ActionExecutor(this.garage);
		garage.clearRotation();
		garage.rotateY(3.089233f);

		view_mode_pos.set(1.5f, 0.6f, -1);
		view_mode_angle.set(0, 3.4906583f, 0);

		// The upgrade placement takes its y and z from the sine and cosine of angle_to_camera,
		// converted by Utils.angleToRadian, scaled by move_out; y is also offset by 0.4.
		upgrade_mode_pos.set(-1.52f, -(float) (Math.sin(Utils.angleToRadian(angle_to_camera)) * move_out - 0.4), -(float) (Math.cos(Utils.angleToRadian(angle_to_camera)) * move_out));
		upgrade_mode_angle.set(0, 3.4906583f, 0);

		view_mode_callback = new ActionCallback.Callback()
			{

				@Override
				public void action(Message message)
				{
					Log.e("TAR_ACTION3D", "callback finish");
					// View state: spinning restarts at y = 3.4906583 with x tilt 0.17453294, and
					// dragging is disabled. The upgrade angle resets to the same start, so the
					// next upgrade entry begins from a known heading.
					SimpleVector vec = SimpleVector.create(0.17453294f, 3.4906583f, 0);

					canberotate = false;
					rotate_axis = vec;
					upgrade_mode_angle.set(0, 3.4906583f, 0);
				}
			};

		upgrade_mode_callback = new ActionCallback.Callback()
			{

				@Override
				public void action(Message message)
				{
					Log.e("TAR_ACTION3D", "callback finish");
					// Dragging is allowed only once the move into upgrade mode has finished.
					// move_y is synced so update does not reapply an unchanged angle.
					canberotate = true;

					move_y = upgrade_mode_angle.y;
				}
			};
		roleManager = new CarHomeRoleManager(this.getWorld(), RoleManager.instance().getMainDriver());
		this.getWorld().addObject(roleManager);

		// -1 matches neither placement in selectCar, so the next line puts the car at (2, 0.6,
		// -1), the view position.
		selectCar(UserData.instance().getSelectCar(), -1);

		current_car.translate(SimpleVector.create(2, 0.6f, -1));
		// view_mode already equals VIEW_MODE here, so changeMode returns at once; calling
		// view_mode_callback directly sets the spin state instead.
		changeMode(VIEW_MODE);
		moveCamera(0, -0.2f);
		view_mode_callback.action(null);

		this.getWorld().compileAllObjects();
		MemoryHelper.compact();

		// Preloads a model for every configured car type off the render thread; getCar's lock
		// keeps it from racing with selectCar.
		new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					for (int i = 0; i < GameConfig.instance().carTypes.size(); i++)
					{
						getCar(i);
					}
				}
			}).start();
		if (!LibTournament.getInstance().summary_goto_upgrade)
			changeRole3d();
	}

	public boolean isLoadedCompleted()
	{
		return is_completed_loaded;
	}

	public void moveCamera(float x, float y)
	{
		// Fixed camera at x = 2, y = -sin(angle_to_camera) * 7 - 2 and z = -cos(2 *
		// angle_to_camera) * 7 - 5, aimed at (1.3, -0.4, 0).
		camera_vec = SimpleVector.create(2, -(float) (Math.sin(Utils.angleToRadian(angle_to_camera)) * length_to_car) - 2, -(float) (Math.cos(Utils.angleToRadian(angle_to_camera * 2)) * length_to_car) - 5);
		camera.setPosition(camera_vec);

		camera.lookAt(SimpleVector.create(1.3f, -0.4f, 0));
	}

	@Override
	public void onResume()
	{
		Debug.loge("jpctcarview3d", "onResume");

		if (cars == null)
			return;

		// Iterated under the same lock as getCar because the preload thread may still be appending
		// models.
		synchronized (this)
		{
			for (int i = 0; i < cars.size(); i++)
			{
				cars.valueAt(i).onResume();
			}
		}
	}

	/**
	 * Returns early when carid is already current. Otherwise it hides the old car and sets the
	 * driver offset for the new id before detaching the driver. The new car then shows at (2.5,
	 * 0.8, -1) for view_mode 0 or (-0.5, 0.5, -1) for 1, and is left untranslated for other
	 * values. Its rotation follows the view's own mode field, not the parameter.
	 */
	public void selectCar(int carid, int view_mode)
	{
		if (current_car != null)
		{

			if (current_car.getCarID() == carid)
				return;

			current_car.setVisibility(false);

			if (carid == 4)
			{
				roleManager.clearTranslation();
				roleManager.translate(0, -0.5f, 0);
			}
			else if (carid == 2)
			{
				roleManager.clearTranslation();
				roleManager.translate(0, 0, 0.3f);
			}
			else if (carid == 1)
			{
				roleManager.clearTranslation();
				roleManager.translate(0, 0, 0.2f);
			}
			else
			{
				roleManager.clearTranslation();
			}
			current_car.removeRole(roleManager);
		}
		current_car = this.getCar(carid);
		current_car.addRole(roleManager);
		current_car.setVisibility(true);
		current_car.clearTranslation();
		if (view_mode == 0)
			current_car.translate(SimpleVector.create(2.5f, 0.8f, -1));
		else if (view_mode == 1)
			current_car.translate(SimpleVector.create(-0.5f, 0.5f, -1));

		current_car.clearRotation();
		if (this.view_mode == 0)
		{
			current_car.rotateX(0.17453294f);
			current_car.rotateY(0);
			current_car.rotateZ(0);
		}
		else if (this.view_mode == 2)
		{
			current_car.rotateX(0);
			current_car.rotateY(upgrade_mode_angle.y);
			current_car.rotateZ(0);
		}
	}

	@Override
	public void update(float delta_time)
	{
		super.update(delta_time);
		// ind counts up through each second and wraps to 0 once it passes 1.
		ind += delta_time;
		if (ind > 1)
			ind = 0;

		if (this.garagExecutor != null)
			this.garagExecutor.update(delta_time);

		if (current_car != null)
			try
			{
				current_car.update(delta_time);

				// Spin: the angle grows by 0.17453294 radians per second of delta_time. Car and
				// ground are rebuilt with clearRotation so the rotation does not pile up across
				// frames.
				if (rotate_axis != null)
				{
					rotate_axis.y += 0.17453294f * delta_time;
					current_car.clearRotation();
					current_car.rotateY(rotate_axis.y);
					ground.clearRotation();
					ground.rotateY(rotate_axis.y);
				}

				// Drag turning applies only in upgrade mode after upgrade_mode_callback has run,
				// and only when handleEvent changed the angle since the last frame.
				if (canberotate && view_mode == 2 && move_y != upgrade_mode_angle.y)
				{
					move_y = upgrade_mode_angle.y;
					current_car.clearRotation();
					current_car.rotateY(upgrade_mode_angle.y);

					ground.clearRotation();
					ground.rotateY(upgrade_mode_angle.y);
				}

				current_car.scale(1.3f);
				current_car.setScale(1.3f);

			}
			catch (Exception e)
			{

			}
	}

}
