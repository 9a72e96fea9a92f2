/*
 * A paged strip of six daily-task cells, three per page. init resets the daily data when it is due
 * and orders the tasks in three groups. First come tasks whose cell isOK and that isDailyTaskGet
 * reports false, then unfinished tasks not yet taken, then taken ones. Dragging calls moveFollow
 * to offset the cells, and nextPage, prePage or movePage start a slide. cycle advances the slide
 * through move_step, and freshView then snaps every cell to its resting place for current_page.
 * Touches go to the cell picked on touch down, and fresh copies redpoint, whether any cell isOK,
 * into UserData.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.DailyTasksInfo;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

public class RoutineWorkBox extends XNode {

	/**
	 * freshView and moveFollow put cell i on page i / per_page at slot i % per_page.
	 */
	final static int per_page = 3;
	ArrayList<DailyTasksInfo> task_list = UserData.instance().task_lists;
	/**
	 * Tasks in display order; entry i becomes cell i.
	 */
	LinkedList<DailyTasksInfo> task_info = new LinkedList<DailyTasksInfo>();
	Vector<RoutineWorkCell> cell_arr = new Vector<RoutineWorkCell>();
	Vector<XSprite> page_point_box = new Vector<XSprite>();// 小点
	Vector<XSprite> page_num_box = new Vector<XSprite>();// 小
	XActionListener listener = null;
	int total_count = 0;
	int total_page = 0;
	int current_page = 0;
	float cell_width = 0;
	float cell_hight = 0;
	boolean is_moving = false;
	float origon_x = 0;
	/**
	 * Distance moved per unit of timeElip during a slide.
	 */
	final float move_speed = 1500;
	float left_bound = 0;
	float right_bound = 0;
	public boolean redpoint = false;
	XButton btn_renwu = null;
	RoutineWorkCell current = null;
	/**
	 * Signed distance still to slide; move_dir holds its sign as +1 or -1.
	 */
	float total_move = 0;
	int move_dir = 0;
	/**
	 * Counts finished entry moves in showView; freshView runs when it reaches per_page.
	 */
	private int move_count = 0;

	public RoutineWorkBox(XActionListener _listener) {
		listener = _listener;
		init();

	}

	private float fixPosX(float m) {

		return m;
	}

	private void move(float dx) {

		for (int i = 0; i < cell_arr.size(); i++) {
			float x = fixPosX(cell_arr.get(i).getPosX() + dx);
			cell_arr.get(i).setPosX(x);
			// The bounds are strict, so a cell centred exactly at -303 or 303 is hidden.
			cell_arr.get(i).setVisible(x > left_bound && x < right_bound);
		}

	}

	private void move_step(float timeElip) {

		if (is_moving && Math.abs(total_move) > 0.01f) {
			// Compares the time left, distance over speed, with this frame's time. With total_move
			// -580 and move_dir -1 that is 0.387, so frames of 0.016 move -24 each until less than
			// one frame remains, and then the rest is snapped by freshView.
			if ((total_move / (move_dir * move_speed)) > timeElip) {
				float s = move_speed * timeElip * move_dir;
				total_move -= s;
				move(s);
			} else {
				is_moving = false;
				total_move = 0;
				freshView();
			}
		}
	}

	private int normalPage(int page) {

		if (page >= total_page) {
			page = page % total_page;
		}
		if (page < 0) {

			page += total_page;
		}
		return page;
	}

	private void showView() {
		float[] time = new float[] { 0.0f, 0.1f, 0.2f, 0.3f };
		for (int i = 0; i < per_page; i++) {

			int p = current_page * per_page + i;
			cell_arr.get(p)
					.setPos(i * (cell_width + 34) + 303 + cell_width / 2, -5);
			cell_arr.get(p).setVisible(true);

			// Delays of 0, 0.1 and 0.2 stagger the three cells so they slide in one after another.
			XMotion task = new XDelayTime(time[i]);
			task.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode to) {
					XNode tp = (XNode) to;
					XMoveBy move = new XMoveBy(0.1f, origon_x - 303
							- cell_width / 2, 0);
					move.setDelegate(new XMotionDelegate() {
						@Override
						public void onMotionFinish(XMotion motion,
								XMotionNode to) {
							move_count += 1;
							if (move_count == per_page) {
								freshView();
							}

						}
					});
					tp.runMotion(move);
				}
			});
			cell_arr.get(p).runMotion(task);

		}
		page_point_box.get(current_page).setVisible(true);
	}

	public void cleanup() {
		super.cleanup();
		// Every method that walks cell_arr fails once it is null, so none of them may run after
		// cleanup.
		cell_arr = null;
		Debug.logd("RACE_CYCLE", "SelectBar clean up");
	}

	public void cycle(float timeElip) {
		move_step(timeElip);
		for (RoutineWorkCell cell : cell_arr) {

			cell.update(timeElip);
		}
	}

	public void fresh() {
		for (RoutineWorkCell cell : cell_arr) {

			cell.fresh();
		}
		// Ends true if any cell isOK; with no cells the previous value is kept.
		for (RoutineWorkCell cell : cell_arr) {
			if (cell.isOK()) {
				redpoint = true;
				break;
			} else {
				redpoint = false;
			}
		}
		UserData.instance().setRoutineFinish(redpoint);
	}

	public void freshView() {

		int page = -1;
		for (int i = 0; i < 6; i++) {
			int count = i % per_page;
			if (i % per_page == 0) {
				page++;
			}
			// Each page is 580 wide. With a cell width of 160, origon_x is -178, so slots land at
			// -178, 16 and 210, and the next page's first cell at 402 is past the bound and
			// hidden.
			float x = fixPosX(count * (cell_width + 34) + origon_x
					+ (page - current_page) * 580);
			cell_arr.get(i).setPos(x, -5);
			cell_arr.get(i).setVisible(x > left_bound && x < right_bound);
		}

		page_point_box.get(current_page).setVisible(true);
	}

	public RoutineWorkCell getChildForTeach(int i) {
		return cell_arr.elementAt(i);
	}

	public boolean getRedPoint() {

		return redpoint;
	}

	public boolean handleEvent(XMotionEvent e) {
		// a touch down picks the cell under it; later events go to that cell
		if ((e.getID() == 0) && !is_moving) {

			if (e.getAction() == 0 || current == null) {
				if (e.getAction() == 0) {

					// A touch down outside x 204 to 810 is left for other handlers.
					if (e.getX() < 204 || e.getX() > 810) {
						return false;
					}
					for (RoutineWorkCell cell : cell_arr) {
						if (cell.handleEvent(e)) {
							current = cell;
							return true;
						}
					}
				}
			} else {

				// Later events return false even when the current cell handles them.
				current.handleEvent(e);
				if (e.getAction() == 1
						|| e.getAction() == 3) {
					current = null;
				}
			}

		}
		return false;

	}

	public boolean hasNext() {

		return (current_page < (total_page - 1));
	}

	public boolean hasPre() {

		return current_page > 0;
	}

	public void init() {
		super.init();
		int[] result = new int[6];
		// When the stored daily time has passed, results are recorded and the daily data cleared
		// before the tasks are read.
		if (System.currentTimeMillis() > UserData.instance()
				.getDailyNumLastTime()) {
			Debug.loge("1111111111111111111111111111",
					"" + UserData.instance().getDailyNumLastTime());
			UserData.instance().addTaskResult();
			UserData.instance().cleanDailyTaskData();
		}
		for (int i = 0; i < result.length; i++) {
			result[i] = UserData.instance().getRoutineTask(i);
		}
		Debug.loge("result", "" + result[0] + "/" + result[1] + "/" + result[2]
				+ "/" + result[3] + "/" + result[4] + "/" + result[5]);
		for (int i = 0; i < result.length; i++) {
			RoutineWorkCell cell = RoutineWorkCell.createCell(result[i], i);
			Debug.loge("cell.isok()", "" + cell.isOK());
			// A task enters task_info in at most one of the three passes, so the six cells keep
			// the group order.
			if (cell.isOK()) {
				if (UserData.instance().isDailyTaskGet(result[i]) == false) {
					redpoint = true;
					task_info.add(task_list.get(result[i]));
				}
			}

		}
		for (int i = 0; i < result.length; i++) {
			RoutineWorkCell cell = RoutineWorkCell.createCell(result[i], i);
			if (cell.isOK() == false) {
				if (UserData.instance().isDailyTaskGet(result[i]) == false) {
					task_info.add(task_list.get(result[i]));
				}
			}
		}
		for (int i = 0; i < result.length; i++) {
			RoutineWorkCell cell = RoutineWorkCell.createCell(result[i], i);
			Debug.loge("UserData.instance().isDailyTaskGet(result[i])", ""
					+ UserData.instance().isDailyTaskGet(result[i]));
			if (UserData.instance().isDailyTaskGet(result[i])) {
				task_info.add(task_list.get(result[i]));
			}
		}

		for (int i = 0; i < result.length; i++) {

			RoutineWorkCell cell = RoutineWorkCell.createCell(
					task_info.get(i).id, i);
			cell_arr.add(cell);
			cell.setListener(listener);
			cell.setVisible(false);

			addChild(cell);

			cell_width = cell.getWidth();
			cell_hight = cell.getHeight();

			total_count += 1;
		}

		// Rounds up: six cells give two pages.
		total_page = (total_count + per_page - 1) / per_page;
		current_page = 0;
		// Always 0 here, since min(0, 5) / 3 is 0.
		current_page = Math.min(current_page, total_count - 1) / per_page;
		for (int i = 0; i < total_page; i++) {

			XSprite bg_sprite = new XSprite(ResDefine.SelectView.SELECT_LANDIAN_BG);

			bg_sprite.setPos(
					(i - (int) (total_page * 0.5f + 0.5f))
							* (bg_sprite.getWidth() + 25), 160);
			addChild(bg_sprite);
			page_num_box.add(bg_sprite);
			XSprite page_point = new XSprite(ResDefine.SelectView.SELECT_HUANGDIAN_BG);
			bg_sprite.addChild(page_point);
			page_point.setVisible(false);
			page_point_box.add(page_point);
		}

		// Rest x of slot 0, 45 in from the left bound of -303.
		origon_x = cell_width * 0.5f - 303 + 45;
		left_bound = -303;
		right_bound = 303;
	}

	public void moveFollow(float dx) {
		// A leftward drag, negative dx, aims at the next page; the drag is ignored when that page
		// does not exist.
		int dir = (dx < 0) ? 1 : -1;
		if (current_page + dir < 0 || current_page + dir >= total_page) {
			return;
		}
		int page = -1;
		for (int i = 0; i < 6; i++) {
			int count = i % per_page;
			if (i % per_page == 0) {
				page++;
			}
			float x = fixPosX(count * (cell_width + 34) + origon_x
					+ (page - current_page) * 580);
			// Every cell is shown while dragging, whatever the bounds.
			cell_arr.get(i).setPos(x + dx, -5);
			cell_arr.get(i).setVisible(true);
		}

		page_point_box.get(current_page).setVisible(true);
	}

	public void movePage(int dir, float lh) {

		if (current_page + dir < 0 || current_page + dir >= total_page
				|| is_moving) {
			return;
		}
		is_moving = true;
		page_point_box.get(current_page).setVisible(false);
		// With dir 1 and lh 100, total_move is -480, so the cells slide 480 to the left; dir must
		// not be 0, since the integer division below would throw.
		total_move = -dir * (580.0f - lh);
		move_dir = -dir / Math.abs(dir);
		current_page += dir;
		current_page = normalPage(current_page);
		page_point_box.get(current_page).setVisible(true);

	}

	public void nextPage(int dir, float lh) {
		movePage(dir, lh);
	}

	public void onStart() {
		freshView();
	}

	public void prePage(int dir, float lh) {
		// Flips both signs: prePage(1, 100) becomes movePage(-1, -100), a slide of 680 to the
		// right.
		movePage(-dir, -lh);
	}

	public void setPage(int page) {

		// Hides the old page dot; freshView then shows the new one.
		page_point_box.get(current_page).setVisible(false);
		current_page = normalPage(page);
		freshView();
	}

	public void stopMotion() {
		for (RoutineWorkCell cell : cell_arr) {

			cell.stopMotion();
		}
	}

}
