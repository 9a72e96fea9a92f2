/*
 * Shows the player's achievements as a grid of cards, four per page in two rows of two, with a row
 * of page dots and horizontal paging. fresh2 builds one card per achievement, ordered claimable
 * first, then in progress, then finished. freshView lays out every page side by side, each 560
 * units from the next, and shows only cards inside the left and right bounds. A drag offsets cards
 * through moveFollow, then nextPage or prePage starts a slide that cycle advances each frame until
 * freshView snaps the final layout. Touches are passed to the card that took the touch-down.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.AchiInfo2;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

/**
 * 成就栏
 */
public class AchieveBar extends XNode {
	static final int per_page = 4; // 每页的成就数
	ArrayList<AchiInfo2> achi_list = UserData.instance().achi_lists;
	/**
	 * Achievements in display order as built by fresh2; fresh2 appends to it, so calling it twice
	 * would duplicate entries.
	 */
	LinkedList<AchiInfo2> achi_info = new LinkedList<AchiInfo2>();
	/**
	 * Cards in the same order as achi_info; index / per_page is the page and index % per_page is
	 * the slot.
	 */
	Vector<AchieveCell> cell_arr = new Vector<AchieveCell>();
	/**
	 * One hidden highlight sprite per page, each a child of the matching dot in page_num_box; only
	 * the current page's one is shown.
	 */
	Vector<XSprite> page_point_box = new Vector<XSprite>(); // 滚动的点
	Vector<XSprite> page_num_box = new Vector<XSprite>();
	XActionListener listener = null; // 点击完成的监听器
	int total_count = 0; // 加到cell中total_count个
	int total_page = 0; // 一共有多少页
	int current_page = 0; // 当前第几页
	float cell_width = 0; // 成就cell的宽度
	float cell_hight = 0; // 成就cell的高度

	boolean is_moving = false;
	float origon_x = 0; // 初始坐标
	final float move_speed = 1500f; // 翻页移动速度
	/**
	 * Cards whose x falls outside (left_bound, right_bound) are hidden; init sets these to -231
	 * and 362.
	 */
	float left_bound = 0; // 边界
	float right_bound = 0;
	public boolean redpoint = false;

	public AchieveBar(XActionListener listener) {
		this.listener = listener;
		init();
	}

	private float fixPosX(float x) {
		return x;
	}

	/**
	 * 移动所有成就栏
	 * 
	 * @param delta
	 */
	private void move(float delta) {
		for (int i = 0; i < cell_arr.size(); i++) {
			float _x = fixPosX(cell_arr.get(i).getPosX() + delta);
			cell_arr.get(i).setPosX(_x);
			cell_arr.get(i).setVisible(_x > left_bound && _x < right_bound);
		}
	}

	/**
	 * The card that took the last touch-down and receives the following move, up or cancel events.
	 */
	AchieveCell current = null;

	// 由cycle调用的，在update中处理一次翻页的动画效果
	float total_move = 0; // 动画移动的总距离
	int move_dir = 0; // 移动的方向left/right

	/**
	 * 成就栏的移动动作
	 * 
	 * @param dt
	 */
	private void move_step(float dt) {
		// The test divides the remaining distance by the signed speed, giving the time left. For
		// one page forward with no drag, total_move is -560 and move_dir is -1, so the slide lasts
		// 560/1500 ≈ 0.37 s, about 24 units per 16 ms frame. When less than one frame is left,
		// freshView snaps the cards to their exact positions.
		if (is_moving && Math.abs(total_move) > 0.01f) { // 如果上一次移动没有播放完，则继续播放
			if (total_move / (move_dir * move_speed) > dt) { // 还没move到final，累计移动dt*speed的值
				float delta = dt * move_speed * move_dir;
				total_move -= delta;
				move(delta);
			} else { // 动画移动完毕
				is_moving = false;
				total_move = 0;
				freshView();
			}
		}
	}

	/**
	 * 将页码规范到 [0, total_page) 范围内
	 * 
	 * @param page
	 * @return
	 */
	private int normalPage(int page) {

		// Wraps the page into [0, total_page): with 3 pages, 4 becomes 1 and -1 becomes 2.
		if (page >= total_page) {
			page = page % total_page;
		}

		return page < 0 ? page + total_page : page;
	}

	/**
	 * 显示view
	 */
	private void showView() {

		float[] time_delay_arr = { 0f, 0f, 0f, 0f };// 下面四个成就栏的延迟时间

		// 四个成就栏的项数
		for (int j = 0; j < 2; j++) { // 2行cell
			for (int i = 0; i < 2; i++) { // 每行2个cell
				int index = j * 2 + i + current_page * per_page;

				cell_arr.get(index).setPos(i * (cell_width + 30)
						+ 384 - 384 + origon_x - 18,
						(cell_hight + 8) * j - 58);

				cell_arr.get(index).setVisible(true);
				// 运动动作
				XDelayTime delay = new XDelayTime(time_delay_arr[i * 2 + j]);
				delay.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motion, XMotionNode target) {
						XNode cell = (XNode) target;

						XMotion _move = new XMoveBy(0, 0, 0);

						_move.setDelegate(new XMotionDelegate() {
							@Override
							public void onMotionFinish(XMotion motion,
									XMotionNode target) {
								if (++move_count == per_page) {
									freshView();
								}
							}
						});
						cell.runMotion(_move);
					}
				});
				cell_arr.get(index).runMotion(delay);
			}
		}
		page_point_box.get(current_page).setVisible(true);
	}

	// 清理函数
	public void cleanup() {
		super.cleanup();
		// The card list is dropped here, so cycle, fresh and the paging methods cannot be used
		// after cleanup.
		cell_arr = null;
		Debug.logd("RACE_CYCLE", "SelectBar clean up");
	}

	/**
	 * 每帧更新动画效果
	 * 
	 * @param dt
	 */
	public void cycle(float dt) {
		move_step(dt);
		for (AchieveCell cell : cell_arr) {
			cell.update(dt);
		}
	}

	/**
	 * 更新显示的成就信息
	 */
	public void fresh() {
		for (AchieveCell cell : cell_arr) {
			cell.fresh();
		}
	}

	/**
	 * Builds throwaway cards only to read each achievement's status, then creates the real cards
	 * in sorted order. redpoint is set if any achievement is claimable. cell_width and cell_hight
	 * come from the last card created.
	 */
	public void fresh2() {
		for (int i = 0; i < achi_list.size(); i++) {
			AchieveCell cell = AchieveCell.createCell(i);
			if (cell.isOk && !cell.isFinish) {
				redpoint = true;
				achi_info.add(achi_list.get(i));
			}
		}
		for (int i = 0; i < achi_list.size(); i++) {
			AchieveCell cell = AchieveCell.createCell(i);
			if (!cell.isOk && !cell.isFinish) {
				achi_info.add(achi_list.get(i));
			}
		}
		for (int i = 0; i < achi_list.size(); i++) {
			AchieveCell cell = AchieveCell.createCell(i);
			if (cell.isFinish) {
				achi_info.add(achi_list.get(i));
			}
		}
		for (int i = 0; i < achi_list.size(); i++) {
			AchieveCell cell = AchieveCell.createCell(achi_info.get(i).id);
			cell_arr.add(cell);
			cell.setListener(listener);
			cell.setVisible(false);
			addChild(cell);
			cell_width = cell.getWidth();
			cell_hight = cell.getHeight();
			total_count++;
		}
	}

	/**
	 * 更新任务的id
	 * 
	 * @param achi
	 */
	public void freshTaskId(int achi) {
		// Only the card whose id matches advances its stage. redpoint then becomes true if any
		// card is claimable and not finished, and false otherwise; it is left unchanged when there
		// are no cards. The result is stored in UserData.
		for (AchieveCell cell : cell_arr) {
			cell.freshTaskId(achi);
		}
		for (AchieveCell cell : cell_arr) {
			if (cell.isOk && !cell.isFinish) {
				redpoint = true;
				break;
			} else {
				redpoint = false;
			}
		}
		UserData.instance().setAchieveFinish(redpoint);
	}

	/**
	 * 
	 * 刷新所有成就栏的位置
	 */
	public void freshView() {
		int i = -1;

		for (int _page = 0; _page < total_page; _page++) { // 按页循环
			for (int j = 0; j < 2; j++) { // 每页2行
				for (int k = 0; k < 2; k++) { // 每行2列
					int index = _page * per_page + j * 2 + k;
					// i goes up at the first slot of each page, so it equals _page. The x offset
					// (page - current_page) * 560 puts the current page at its base position and
					// the next page 560 to the right.
					if (index % per_page == 0) // 每4个1个循环（因为每页只支持4个成就）
						i++;
					if (index >= cell_arr.size())
						continue;
					// Example: index 5 (page 1, row 0, column 1) with current_page 0 gives x =
					// (cell_width + 32) + origon_x - 18 + 560.
					float _x = fixPosX(k * (cell_width + 32) + origon_x - 18
							+ (i - current_page) * 560);// 滚动条的位置
					float _y = (cell_hight + 8) * j - 58;

					cell_arr.get(index).setPos(_x, _y);
					cell_arr.get(index).setVisible(
							_x > left_bound && _x < right_bound);
				}
			}
		}
		page_point_box.get(current_page).setVisible(true);
	}

	/**
	 * 获取指定位置的成就cell（用于教学引导）
	 * 
	 * @param index
	 */
	public AchieveCell getChildForTeach(int index) {
		// Indexes are positions in the sorted card list, not achievement ids.
		return cell_arr.elementAt(index);
	}

	/**
	 * 获得是否有成就完成（红点提示）
	 * 
	 * @return
	 */
	public boolean getRedPoint() {
		return redpoint;
	}

	public boolean handleEvent(XMotionEvent event) {
		// ID 0 is touch; all input is ignored while a page slide is running.
		if (event.getID() == 0) { // 这里只管touch事件
			if (!is_moving) {
				if (event.getAction() != 0 // down
						&& current != null) {

					// Forwarded events return false even when the card uses them.
					current.handleEvent(event);
					if (event.getAction() == 1 // up
							|| event.getAction() == 3) { // cancel
						current = null;
					}
				} else if (event.getAction() == 0) { // down
					// A touch-down is offered to cards only when x lies in [204, 810]; the first
					// card that claims it becomes current.
					if (!(event.getX() < 204) && !(event.getX() > 810f)) {
						for (AchieveCell cell : cell_arr) {
							if (cell.handleEvent(event)) {
								current = cell;
								return true;
							}
						}
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 检测是否有下一页
	 * 
	 * @return
	 */
	public boolean hasNext() {
		return current_page < total_page - 1;
	}

	/**检测是否有上一页
	 * 
	 * @return
	 */
	public boolean hasPre() {
		return current_page > 0;
	}

	public void init() {
		super.init();
		// fresh2 must run first: the page count comes from total_count, and origon_x comes from
		// cell_width.
		fresh2();
		// Rounds up: 10 cards gives (10 + 3) / 4 = 3 pages.
		total_page = (total_count + per_page - 1) / per_page;
		current_page = 0;
		// This is always page 0; for example, 10 cards gives min(0, 9) / 4 = 0.
		current_page = Math.min(0, total_count - 1) / per_page;

		// 最下面的分页小点
		for (int i = 0; i < total_page; i++) {
			XSprite point = new XSprite(ResDefine.SelectView.SELECT_LANDIAN_BG);
			// Dot x is (i - (int)(total_page/2 + 0.5)) * (dot width + 25) + 105; with 3 pages, the
			// offsets are -2, -1 and 0 dot steps.
			point.setPos((i - (int) (total_page * 0.5f + 0.5f))
					* (point.getWidth() + 25) + 105, 185f);
			addChild(point);
			page_num_box.add(point);

			XSprite node = new XSprite(ResDefine.SelectView.SELECT_HUANGDIAN_BG);
			point.addChild(node);
			node.setVisible(false);
			page_point_box.add(node);

		}
		// 点滚动的效果
		XNode node = new XNode();
		node.init();
		// After 0.4 s, every dot moves to y 183 over 0.1 s.
		final XDelayTime delay = new XDelayTime(0.4f);
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode target) {
				for (XSprite point : page_num_box) {
					XMotion move = new XMoveTo(0.1f, point.getPosX(), 183);
					point.runMotion(move);
				}
			}
		});
		node.runMotion(delay);

		origon_x = -cell_width * 0.5f + 70;
		left_bound = -231f;
		right_bound = 362f;

	}

	private int move_count = 0;

	public void moveFollow(float delta) {
		int i = -1;
		// Dragging left (delta < 0) previews the next page, and dragging right the previous one.
		// Nothing moves if that page does not exist.
		int dir = delta < 0 ? 1 : -1;
		if (current_page + dir >= 0 && current_page + dir < total_page) {
			for (int _page = 0; _page < total_page; _page++) {
				for (int j = 0; j < 2; j++) { // 每页2行
					for (int k = 0; k < 2; k++) { // 每行2列
						int index = _page * per_page + j * 2 + k;
						if (index % per_page == 0)
							i++;
						if (index >= cell_arr.size())
							continue;
						float _x = fixPosX(k * (cell_width + 30) + origon_x
								- 18 + (i - current_page) * 560);

						// Each card is placed at its rest x plus the drag offset. It takes its y
						// from the card in the same slot on the first page.
						cell_arr.get(index)
								.setPos(_x + delta,
										cell_arr.get(index % per_page).getPosY());
						cell_arr.get(index).setVisible(true);
					}
				}
			}
			page_point_box.get(current_page).setVisible(true);
		}
	}

	public void movePage(int pages, float step) {
		if (current_page + pages >= 0 && current_page + pages < total_page
				&& !is_moving) {
			is_moving = true;
			page_point_box.get(current_page).setVisible(false);
			// step is the distance already covered by the drag, so only 560 - step remains. For
			// pages = 1 and step = 100, the slide is -460 units with move_dir -1. current_page
			// changes at once, and the slide only moves the cards.
			total_move = -pages * (560 - step);
			move_dir = -pages / (Math.abs(pages));
			current_page += pages;

			current_page = normalPage(current_page);
			page_point_box.get(current_page).setVisible(true);
		}
	}

	public void nextPage(int pages, float step) {
		movePage(pages, step);
	}

	public void onStart() {
		freshView();
	}

	public void prePage(int pages, float step) {
		// Negates both the page count and the step, so the same formula slides the other way.
		movePage(-pages, -step);
	}

	/** 跳转到指定页
	 * 
	 * @param newPage
	 */
	public void setPage(int newPage) {
		// The old page's dot highlight is hidden before the page changes; freshView then shows the
		// new one.
		page_point_box.get(current_page).setVisible(false);
		current_page = normalPage(newPage);
		freshView();
	}

	public void stopMotion() {

	}
}
