/*
 * A vertically scrolling, clipped list of item cells for one stage, built from the stage's item
 * ids in config. Dragging inside a fixed rect moves every cell. On release, checkLine and
 * checkSelectLine set up a constant-speed snap, and cycle applies it over f_time. A selection
 * reported by any cell is pushed to all cells and forwarded to the listener.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XNode;

import android.graphics.Rect;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;

import java.util.ArrayList;

public class ItemInfoBox extends XNode implements XActionListener {
	private XActionListener listener;
	private GameStateView gsv;

	/**
	 * Both lists are read from the singletons during field initialisation, before the constructor
	 * body runs.
	 */
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;

	ArrayList<ItemInfoCell> prop_list = new ArrayList<ItemInfoCell>();

	private int i_current = -1;

	private int stageNum = -1;

	/**
	 * These placeholder arrays are replaced in init by the config arrays for the stage.
	 */
	int itemNum[] = new int[18];
	int newItemId[] = new int[5];

	private boolean b_move = false;

	private float start_y = 0.0f;
	private float now_y = 0.0f;

	/**
	 * These fields describe a snap in progress: f_time is the seconds left, f_v the speed per
	 * second, and f_s the distance still to travel.
	 */
	private float f_time = 0.0f;
	private float f_v = 0.0f;
	private float f_s = 0.0f;
	private float bottom_line = 0.0f;

	public ItemInfoBox(XActionListener lis, int stageNum) {
		listener = lis;
		// stageNum must be set before init, which indexes iteminfo with it.
		this.stageNum = stageNum;
		init();
	}

	public void actionPerformed(XActionEvent arg0) {
		// 记录当前选中的项目以及弹出说明框

			if (arg0.getId() >= 0) {
				// The listener is called once, after every cell has been updated.
				for (ItemInfoCell p : prop_list) {
					p.setState(arg0.getId());
					p.setInfoState(arg0.getId());
					i_current = arg0.getId();
				}

				if (listener != null) {
					listener.actionPerformed(new XActionEvent(arg0.getId()));
				}

			}

	}

	public void checkLine() {
		// If the first cell has moved below y 40, f_s pulls it back to 40. If the last cell sits
		// above bottom_line, f_s pushes it down instead, and this second check wins. Example:
		// first cell at 70 gives f_s = -30 and f_v = -37.5 over 0.8 s.
		f_time = 0.8f;
		f_s = 0;
		if (prop_list.get(0).getPosY() > 40) {
			f_s = -prop_list.get(0).getPosY() + 40;
		}

		if (prop_list.get(prop_list.size() - 1).getPosY() < bottom_line) {
			f_s = -prop_list.get(prop_list.size() - 1).getPosY() + bottom_line;
		}

		f_v = f_s / f_time;
	}

	// 选中项自动回弹
	public void checkSelectLine() {
		// f_s keeps checkLine's value unless a case below replaces it, but f_v is recomputed over
		// 0.5 s. So f_s = -30 becomes f_v = -60. Index 2 matches neither branch.
		f_time = 0.5f;
		if (i_current >= 0) {
			if (i_current < 2) {
				if (prop_list.get(i_current).getPosY() > -30
						&& prop_list.get(i_current).getPosY() < 40) {
					f_s = -prop_list.get(i_current).getPosY() + 40;
				}
			} else {
				if (i_current >= 3) {
					if (prop_list.get(i_current).getPosY() > bottom_line
							&& prop_list.get(i_current).getPosY() < bottom_line
									+ 65) {
						f_s = -prop_list.get(i_current).getPosY()
								+ bottom_line;
					}
				}
			}
		}

		f_v = f_s / f_time;
	}

	public void cycle(float delta) {
		if (f_time > 0) {
			f_time -= delta;
			float s = delta * f_v;
			// The last step is clamped to the remaining distance so the cells land exactly on
			// target, and f_time is zeroed to stop.
			if (Math.abs(f_s) <= Math.abs(s)) {
				s = f_s;
				f_time = 0;
			}

			for (ItemInfoCell p : prop_list) {
				p.setPos(p.getPosX(), p.getPosY() + s);
				// Touch areas are recomputed after every shift so taps match the drawn cells.
				p.setuptouchRage();
			}
			f_s -= s;
		}
	}

	public void firstShow() {
		for (ItemInfoCell p : prop_list) {
			p.setState(0);
		}
	}

	public void fresh() {
		for (ItemInfoCell p : prop_list) {
			p.setuptouchRage();
		}
	}

	public ArrayList<ItemInfoCell> getArry() {
		return prop_list;
	}

	public boolean getCellInfoVisible() {
		if (i_current >= 0) {
			return prop_list.get(i_current).itemInfoBg.getVisible();
		}
		return false;
	}

	public boolean handleEvent(XMotionEvent e) {
		// Only pointer id 0 is processed; events from other pointers are consumed.
		if (e.getID() == 0) {

			for (ItemInfoCell p : prop_list) {
				p.handleEvent(e);
			}

			// 0: down, 2: move, 1: up
			if (e.getAction() == 0
					&& iteminfo.get(stageNum).item_id.length > 3) {
				if (XTool.isPointInRect(e.getX(), e.getY(), 0, 118, 85, 369)) {
					b_move = true;
					start_y = e.getY();
					f_time = 0;

					return true;
				}
			} else {
				if (e.getAction() == 2) {
					if (b_move) {
						now_y = e.getY();

						// Each move shifts the cells by the change since the previous move event,
						// and hides the selected cell's info box.
						float dy = now_y - start_y;

						for (ItemInfoCell p : prop_list) {
							p.setPos(p.getPosX(), p.getPosY() + dy);
						}

						if (i_current >= 0)
							prop_list.get(i_current).itemInfoBg
									.setVisible(false);
						start_y = now_y;

						return true;
					}
				} else if (e.getAction() == 1) {
					if (b_move) {
						b_move = false;
						// checkLine must run first, because checkSelectLine reuses the f_s it
						// leaves behind.
						checkLine();
						checkSelectLine();

						return true;
					}
				}

			}
			return false;
		}
		return true;
	}

	public void init() {
		super.init();

		// The clip rect limits drawing to the visible window of the list.
		setClipRect(new Rect(-10, 27, 350, 288));

		itemNum = iteminfo.get(stageNum).item_id;
		newItemId = iteminfo.get(stageNum).newitem_id;

		int n = iteminfo.get(stageNum).item_id.length;

		for (int i = 0; i < n; i++) {
			ItemInfoCell item = new ItemInfoCell(itemNum[i], this, i,
					newItemId);
			// Cells are spaced 98*0.7 = 68.6 apart starting at y 40, so index 2 sits at 177.2.
			item.setPos(19, 40 + (98 * 0.7f) * i);

			prop_list.add(item);
			addChild(item);
		}

		bottom_line = 220;
		firstShow();
	}

	public int isCurrent() {
		return i_current;
	}

	public void setCellInfofalse() {
		// This requires a selection; with i_current at -1, get(-1) throws.
		prop_list.get(i_current).itemInfoBg.setVisible(false);

	}

}
