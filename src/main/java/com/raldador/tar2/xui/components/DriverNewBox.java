/*
 * Shows a horizontally scrolling row of driver cells built from the role list passed in, with main
 * drivers moved to the front. init lays the cells out left to right, slides up to four of them in
 * from 800 pixels to the right, and derives the scroll limits line_top and line_bottom from their
 * resting positions. Three paths move every cell together: changepage steps about one cell width,
 * dragging in handleEvent follows the finger, and checkLine on release arms a short snap back that
 * cycle plays out. Cell buttons are disabled during drags and re-enabled when a move finishes or
 * the touch barely moved. set_leftright_btn must be called before cycle, which dereferences both
 * buttons.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;

import android.graphics.Rect;

import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;

import java.util.LinkedList;

public class DriverNewBox extends XNode {

	LinkedList<Role> drivers_list = null;
	/**
	 * Display order of roles; drivers holds the matching cells at the same indices.
	 */
	LinkedList<Role> drivers_index = new LinkedList<Role>();
	public LinkedList<DriverNewCell> drivers = new LinkedList<DriverNewCell>();

	/**
	 * Leftmost cell, the reference point for line_top.
	 */
	DriverNewCell first_driver = null; 
	/**
	 * Rightmost cell; set only when there are more than four drivers and null otherwise, so each
	 * use either checks it or runs only in that case.
	 */
	DriverNewCell last_driver = null;
	XActionListener listener = null;
	
	public int start_index = 0;
	public int star_count = 0;
	
	private XButton leftBtn = null;
	private XButton rightBtn = null;
	
	public DriverNewBox(XActionListener listener, LinkedList<Role> list) {
		super();
		drivers_list = list;
		this.listener = listener;
		init();
	}
	
	float tempx = 0;
	float tempy = 0;
	
	/**
	 * Counts finished slide-in moves; dragging starts only once it reaches 4, so with fewer than
	 * four drivers it never begins.
	 */
	int movein_num = 0;
	
	
	
	public void init() {
		super.init();
		// Each main driver is inserted at index 0, so with two main drivers the later one in the
		// list comes first.
		for (int i = 0; i < drivers_list.size(); i++) {
			if (drivers_list.get(i).isMainDriver()) {
				drivers_index.add(0, drivers_list.get(i));
			} else {
				drivers_index.add(drivers_list.get(i));
			}
		}
		star_count = drivers_index.size();
		
		DriverNewCell temp = null;
		if (RoleManager.instance().getMainDriver() >= 0) {
			temp = new DriverNewCell(RoleManager.instance().getRole(
					RoleManager.instance().getMainDriver()), listener);
		} else {
			temp = new DriverNewCell(0, listener);
		}
		temp.setPos(temp.getWidth() * 0.5f, 10);
		first_driver = temp;

		DriverNewCell temp2 = null;
		if (RoleManager.instance().getSecondDriver() >= 0) {
			temp2 = new DriverNewCell(RoleManager.instance().getRole(
					RoleManager.instance().getSecondDriver()), listener);
		} else {
			temp2 = new DriverNewCell(1, listener);
		}
		temp2.setPos(temp2.getWidth() * 1.5f, 10);

		// At most four cells slide in; six drivers give first_count 4.
		int first_count = drivers_index.size();
		if (drivers_index.size() > 4) {
			first_count = 4;
		}
		
		// the first cells start off screen and slide in one after another
		for (int i = 0; i < first_count; i++) {
			temp = new DriverNewCell(drivers_index.get(i), listener);
			// Resting x is i*(width+13); the extra 800 is removed by the slide-in move.
			temp.setPos(temp.getWidth() * i + i * 13 + 800, temp.getHeight() / 2);
			drivers.add(temp);
			if (i == 0) {
				first_driver = temp;
			}
			addChild(temp);
		}
		XDelayTime dt = null;
		// Cell i waits addarr[i + 1], 0.1 s times (i + 1), before its 0.1 s move of -800, so the
		// cells arrive one after another; the array covers at most four cells.
		float[] addarr = {0, 0.1f, 0.2f ,0.3f ,0.4f};
		for(int i = 0; i < first_count; i++){
			dt = new XDelayTime(addarr[i + 1]);
			dt.setDelegate(new XMotionDelegate(){
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					XMotion move = new XMoveBy(0.1f, -800, 0);
					move.setDelegate(
							new XMotionDelegate(){
								@Override
								public void onMotionFinish(XMotion motion1,
										XMotionNode node1) {
									// Each finished slide also flags a touch re-enable for cycle.
									movein_num++;
									ischangepagefinishend = true;
								}
							}
							);
					((XNode)node).runMotion(move);
				}
			});
			drivers.get(i).runMotion(dt);
			
		}
		
		for (int i = first_count; i < drivers_index.size(); i++) {
			temp = new DriverNewCell(drivers_index.get(i), listener);
			// Cells after the first four are placed at their resting positions at once, with no
			// slide.
			temp.setPos(temp.getWidth() * i + i * 13, temp.getHeight() / 2);
			drivers.add(temp);
			if (i == drivers_index.size() - 1) {
				last_driver = temp;
			}
			addChild(temp);
			
			
			tempx = temp.getWidth() * i + i * 13;
			tempy= temp.getHeight() / 2;
			new XMoveTo(0.5f, tempx, tempy);
			
		
		}
		// first_driver is still 800 to the right here, so line_top is its resting x, which is 0
		// with the positions above.
		line_top = first_driver.getPosX() - 800;
		
		if(drivers_index.size() > 4){
			// line_bottom is the fourth cell's resting x, 3*(width+13); the row stops scrolling
			// left when last_driver reaches it. With four or fewer drivers it stays 0.
			line_bottom = drivers.get(3).getPosX() - 800;
		}
		
		int page_num = (star_count % 3 == 0 ? star_count / 3 : star_count / 3 + 1) + 1;
		
		setContentSize(drivers.get(0).getWidth() * 3, drivers.get(0).getHeight() * 3);
		
		setClipRect(new Rect(-87, -drivers.get(0).getHeight() * 3 / 2, (int) (drivers.get(0).getWidth() * 4 - 36), (int) (drivers.get(0).getHeight() * 3 / 2 - 24)));
	}

	/**
	 * Set by motion delegates when a move finishes; cycle clears it and re-enables every cell's
	 * buttons.
	 */
	boolean ischangepagefinishend = false;
	
	public void set_leftright_btn(XButton leftbtn,XButton rightbtn){
		leftBtn = leftbtn;
		rightBtn = rightbtn;
	}
	
	private float start_point_y = -1;

	private float end_point_y = -1;

	private float start_point_x = -1;

	private float end_point_x = -1;

	private float now_point_y = -1;

	private float now_point_x = -1;

	private boolean b_move = false; // 判断是不是滑动

	private float f_time = 0; // 滑动的时间

	private float f_v = 0;

	private float f_s = 0;

	private float line_top = 0; // 左边界拖动不能超过的位置

	private float line_bottom = 0; // 右边界拖动不能超过的位置
	
	/**
	 * true moves all cells left to reveal later ones, false moves them right; each step is the
	 * width plus the 13 gap, shortened to land exactly on the limit. With width 150 and
	 * last_driver 100 past line_bottom, every cell moves -100 instead of -163.
	 */
	public void changepage(boolean direction) {
		if (direction == true) {
			if (last_driver != null && last_driver.getPosX() > line_bottom) {
				for (DriverNewCell r : drivers) {
					XMotion move = new XMoveBy(0.3f, -r.getWidth() - 13, 0);
					if (last_driver.getPosX() - line_bottom < r.getWidth()) {
						move = new XMoveBy(0.3f, line_bottom - last_driver.getPosX(), 0);
					}
					move.setDelegate(new XMotionDelegate() {

						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
							ischangepagefinishend = true;
						}
					});
					r.runMotion(move);
				}
			}

		} else {
			// Nothing moves when first_driver is already at or right of line_top.
			if (first_driver.getPosX() < line_top) {
				for (DriverNewCell r : drivers) {

					XMotion move = new XMoveBy(0.3f, r.getWidth() + 13, 0);
					if (line_top - first_driver.getPosX() < r.getWidth()) {
						move = new XMoveBy(0.3f, line_top - first_driver
								.getPosX(), 0);
					}
					move.setDelegate(new XMotionDelegate() {

						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
							ischangepagefinishend = true;
						}
					});
					r.runMotion(move);
				}
			}
		}

	}
	
	
	public void fresh(){
		for(DriverNewCell r : drivers){
			r.fresh();
		}
	}


	public void checkCell() {
		fresh();
	}

	public void cycle(float interval) {
		// The right button is handled only with more than four drivers, the case in which
		// last_driver exists.
		if(drivers_index.size() > 4){
			if(line_bottom >= last_driver.getPosX()){
				rightBtn.setVisible(false);
			}else{
				rightBtn.setVisible(true);
			}
		}
	
		
		if(line_top <= first_driver.getPosX()){
			leftBtn.setVisible(false);
		}else{
			leftBtn.setPosY(-50);
			leftBtn.setVisible(true);
		}
		
		if(drivers != null && drivers.size() != 0){
			for(int i = 0 ; i < drivers.size() ; ++i){
				if(drivers.get(i) == null){
					continue;
				}
				drivers.get(i).cycle(interval);
			}
		}
		
		// Any number of finished moves since the last call are handled here at once.
		if(ischangepagefinishend){
			ischangepagefinishend = false;
			for(DriverNewCell r : drivers){
				r.setEnableBtnTouch(true);
			}
		}
		
		
		// Plays the snap back armed by checkLine: each call moves all cells by f_v*interval,
		// clamped to what remains of f_s. With f_s = -60 over 0.2 s, f_v is -300, so 0.05 s steps
		// move -15 four times, and the step that uses up f_s re-enables touch.
		if (f_time > 0) {
			f_time -= interval;
			float chg = f_v * interval;
			if (Math.abs(f_s) <= Math.abs(chg)) {
				chg = f_s;
			}
			for (DriverNewCell r : drivers) {
				r.setPosX(r.getPosX() + chg);
				if (Math.abs(f_s) <= Math.abs(chg)) {
					r.setEnableBtnTouch(true);
				}
			}
			f_s -= chg;
		}
	}

	/**
	 * Cells get each touch first and a consuming cell ends handling; otherwise the touch drives
	 * dragging. Returns true for every event, so nothing behind the box receives it.
	 */
	public boolean handleEvent(XMotionEvent e) {
		// event id 0: touch
		if(e.getID() == 0){
			if(drivers != null && drivers.size() != 0)
			{
				for(DriverNewCell rcell : drivers){
					if(rcell == null){
						continue;
					}
					
					if(rcell.handleEvent(e) == true){
						return true;
					}
				}
			}
			
			// actions: 0 down, 2 move, 1 up
			if (e.getAction() == 0 && movein_num >= 4) {
				// A drag starts only when the press lands inside the rectangle given by these four
				// values.
				if (XTool.isPointInRect(e.getX(), e.getY(), 0, 102, 854,
						586)) {

					start_point_x = e.getX();
					now_point_x = e.getX();
					b_move = true;
				}
			} else if (e.getAction() == 2 && b_move && movein_num >= 4) {
				// The offset is taken from the previous move event, so cells follow the finger
				// step by step.
				float off_x = e.getX() - now_point_x;
				now_point_x = e.getX();
				
				
				for (DriverNewCell r : drivers) {
					// Past 10 pixels from the press, cell buttons are turned off so the drag does
					// not also press a cell.
					if(Math.abs(now_point_x - start_point_x) > 10){
						r.setEnableBtnTouch(false);
					}
									
					r.setPosX(r.getPosX() + off_x);

				}
				
			} else if (e.getAction() == 1) {
				if(b_move){
					end_point_x = e.getX();
					float off_ex = end_point_x - start_point_x;

					b_move = false;
					
					// Under 5 pixels counts as a tap and buttons are re-enabled; otherwise
					// checkLine may arm a snap back. Between 5 and 10 pixels the buttons were
					// never disabled.
					if(!(Math.abs(off_ex) < 5)){
						checkLine();
					} else {
						for (DriverNewCell r : drivers) {
							r.setEnableBtnTouch(true);
						}
					}
				}				
			}
		}
		return true;
	}

	/**
	 * Arms a 0.2 s snap back when the row was dragged past a limit: first_driver right of line_top
	 * pulls all cells left, last_driver left of line_bottom pushes them right. If neither holds,
	 * f_s and f_v keep their previous values while f_time restarts.
	 */
	private void checkLine() {

		f_time = 0.2f;

		if (first_driver.getPosX() > line_top) {
			f_s = -(first_driver.getPosX() - line_top);
			f_v = f_s / f_time;
		} else if (last_driver != null && last_driver.getPosX() < line_bottom) {
			f_s = line_bottom - last_driver.getPosX();
			f_v = f_s / f_time;
		}
	}
}
