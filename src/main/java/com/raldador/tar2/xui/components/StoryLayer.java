/*
 * Runs a scripted story scene over a dimmed screen: an intro animation, then a phone sprite, a row
 * of character animations and a speech bubble that steps through dialogue records loaded from a
 * data file. The constructor reads every record into storyDataList before init builds the intro.
 * Timed motion delegates and taps on cell_btn move the scene from the intro to initStory and then
 * page by page through showNextPage. A null cell_am2 marks the intro as over, and showFinish holds
 * back taps until the next screen is ready. When the records run out or skip is pressed, the
 * listener, if any, gets null and the layer removes itself.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

/**
 * 话新手引导对话框
 * 
 */
public class StoryLayer extends ComponentBase implements XActionListener {

    private XActionListener listener = null;
    // 按钮组
    private XButtonGroup buttons = null;
    // 退出按钮
    private XButton skip_btn = null;
    // 节点按钮
    private XButton cell_btn = null;

    /**
     * Only true when the current screen can accept a tap; actionPerformed ignores cell_btn while
     * it is false, which keeps taps from reaching showNextPage before showKuang exists.
     */
    private boolean showFinish = false;

    private float centerX = ScreenManager.sharedScreenManager().getCenterX();
    private float centerY = ScreenManager.sharedScreenManager().getCenterY();

    private XAnimationSprite cell_am1 = null;
    private XAnimationSprite cell_am2 = null;
    private XAnimationSprite cell_am3 = null;
    private XAnimationSprite cell_am4 = null;
    private XNode roleNode = null;
	private XSprite showKuang = null;
	private XSprite showName = null;
	private XLabel showLabel = null;
    private ArrayList<StoryData>  storyDataList = new ArrayList<StoryLayer.StoryData>();
    private ArrayList<RoleCell>   roleCellList = new ArrayList<StoryLayer.RoleCell>();
	// 创建提示
	private XSprite jixu_tips = null;
	private RoleCell cell = null;

    /**
     * 加载组件
     * 
     * @param reader - 加载路径
     * @param listener - 回调接口
     */
    public StoryLayer(XDReader reader, XActionListener listener) {
        this.listener = listener;
        // Builds one StoryData per record, and each constructor call reads that record's fields
        // from the reader in order.
        for (int i = 0; i < reader.getRecordCount(); i ++) {
            storyDataList.add(new StoryData(reader));
        }
        reader.close();
        init();
    }

    /**
     * 创建组件
     * 
     * @param resId - 加载路径
     * @param listener - 回调接口
     * @return null--<code>create_fail</code>
     */
    public static StoryLayer create(int resId, XActionListener listener) {
        // Returns null when the data file for resId cannot be opened; for example, resId 3 reads
        // data/story3_data.xd.
        XDReader reader = XDReader.create("data/story" + resId + "_data.xd");
        return reader == null ? null : new StoryLayer(reader, listener);
    }

    public void actionPerformed(XActionEvent e) {
        // 判断来自哪一个移动事件
        if (e.getSource() == cell_btn && showFinish) {
            if (cell_am2 != null) {
                showFinish = false;
                initStory();
            } else {
            	showNextPage(false);
            }
        } else if (e.getSource() == skip_btn) {
            if (listener != null)
                listener.actionPerformed(null);
            removeFromParent();
        }
    }

    public void cycle(float elapsed) {
        if (cell_am1 != null) {
            cell_am1.cycle(elapsed);
        }
        if (cell_am2 != null) {
            cell_am2.cycle(elapsed);
        }
        if (cell_am3 != null) {
            cell_am3.cycle(elapsed);
        }
        if (cell_am4 != null) {
            cell_am4.cycle(elapsed);
        }
        if (buttons != null) {
            buttons.cycle();
        }
        if (roleCellList != null) {
        	for (RoleCell cell : roleCellList) {
				cell.cycle(elapsed);
			}
		}
    }

    public boolean handleEvent(XMotionEvent e) {
        if (super.handleEvent(e)) {
            return true;
        } else if (buttons != null && buttons.handleEvent(e)) {
            return true;
        }
        // Returns true whether or not anything handled the event, so touches never pass through to
        // nodes beneath this layer.
        return true;
    }

    public void init() {
        super.init();
        XColorRect cb = new XColorRect(0, 0,
            (int) (ScreenManager.sharedScreenManager().getWidth()),
            (int) (ScreenManager.sharedScreenManager().getHeight()), 0xff000000);
        addChild(cb);
        cb.setAlpha(0.65f);
        buttons = new XButtonGroup();

        // The four intro sprites share one animation file and one position, and each plays a
        // different animation index from 0 to 3; only cell_am1 starts right away.
        cell_am1 = new XAnimationSprite(ResDefine.StoryLayerView.AM, ResDefine.StoryLayerView.UI);
        cell_am1.setPos(centerX - 10, centerY);
        addChild(cell_am1);
        cell_am1.getAnimationElement().startAnimation(0, false);
        cell_am2 = new XAnimationSprite(ResDefine.StoryLayerView.AM, ResDefine.StoryLayerView.UI);
        cell_am2.setPos(centerX - 10, centerY);
        addChild(cell_am2);
        cell_am3 = new XAnimationSprite(ResDefine.StoryLayerView.AM, ResDefine.StoryLayerView.UI);
        cell_am3.setPos(centerX - 10, centerY);
        addChild(cell_am3);
        cell_am4 = new XAnimationSprite(ResDefine.StoryLayerView.AM, ResDefine.StoryLayerView.UI);
        cell_am4.setPos(centerX - 10, centerY);
        addChild(cell_am4);
        // 节点按钮
        cell_btn = XButton.createNoImgButton(0, 80, 854, 400);
        cell_btn.setActionListener(this);
        buttons.addButton(cell_btn);
        addChild(cell_btn);
        // 退出按钮
        skip_btn = XButton.createImgsButton(ResDefine.RemindView.BTN3);
        skip_btn.setPos(centerX - 10 + 296 + 7, centerY - 216.5f - 28);
        skip_btn.setActionListener(this);
        skip_btn.setScale(0.7f);
        buttons.addButton(skip_btn);
        addChild(skip_btn);
        XSprite skip_img = new XSprite(ResDefine.StoryLayerView.SKIP);
        skip_img.setPos(skip_btn.getWidth() / 2 - 30, skip_btn.getHeight() / 2 - 11);
        skip_btn.addChild(skip_img);

        // Intro timeline: after 0.3 s, taps are enabled and cell_am2 plays animation 1 once. When
        // that finishes, its delegate loops animations 2 and 3, plays the phone sound and starts
        // delay02, so the story opens by itself 2 s later if no tap came first.
        XDelayTime delay_01 = new XDelayTime(0.3f);
        delay_01.setDelegate(new XMotionDelegate() {
            public void onMotionFinish(XMotion motion, XMotionNode node) {
                showFinish = true;
                cell_am2.getAnimationElement().startAnimation(1, false);
            }
        });
        cell_am2.runMotion(delay_01);

        delay02 = new XDelayTime(2.0f);
        delay02.setDelegate(new XMotionDelegate() {
            public void onMotionFinish(XMotion motion, XMotionNode node) {
                // If a tap already ran initStory, cell_am2 is null and this moves on one page
                // instead of rebuilding the scene.
                if (cell_am2 != null) {
                    showFinish = false;
                    initStory();
                } else {
                	showNextPage(false);
                }
            }
        });

        cell_am2.setDelegate(new XAnimationSpriteDelegate() {
            public void onAnimationFinish(XAnimationSprite spr) {
                cell_am3.getAnimationElement().startAnimation(2, true);
                cell_am4.getAnimationElement().startAnimation(3, true);
                SoundManager.instance().playSound("tar2_sound/game_phone.ogg");
                cell_am4.runMotion(delay02);
            }
        });
    }

    XDelayTime delay02 = null;

    // 移开动画
    public void initStory() {
        // Nulling cell_am2 to cell_am4 here is what marks the intro as finished for
        // actionPerformed, delay02 and cycle.
        cell_am2.setVisible(false);
        cell_am3.setVisible(false);
        cell_am4.setVisible(false);
        cell_am2.removeFromParent();
        cell_am3.removeFromParent();
        cell_am4.removeFromParent();
        cell_am2 = null;
        cell_am3 = null;
        cell_am4 = null;
        // cell_am1 shrinks to scale 0 and fades out over 0.4 s, with both motions running in
        // parallel on the same sprite.
        XScaleTo scal1 = new XScaleTo(0.4f, 0);
        XFadeTo fade = new XFadeTo(0.4f, 0);
        cell_am1.runMotion(scal1);
        cell_am1.runMotion(fade);
        XSprite phone = new XSprite(ResDefine.StoryLayerView.JUQING_XILA);
        phone.setPos(centerX - 10, centerY);
        addChild(phone);
        // The phone slides over 0.4 s from the centre to x = width - 20, y = 480 - height/2 - 10;
        // its arrival triggers the bubble setup in the delegate below.
        XMoveTo mov2 = new XMoveTo(0.4f,
            phone.getWidth() - 20,
            480 - phone.getHeight() / 2 - 10);
        phone.runMotion(mov2);
        roleNode = new XNode();
        roleNode.init();
        roleNode.setPos(centerX, centerY);
        // Rect takes left, top, right and bottom, so the role sprites are clipped to an area 854
        // wide and 278 tall around roleNode's origin.
        roleNode.setClipRect(new Rect(-427, -240, 427, 38));
        addChild(roleNode);
        
        // 读取角色的个数
        int role_delay = 0;
        // Makes one RoleCell per distinct roleID, in order of first appearance; for example,
        // records with roles 2, 0, 2, 5 give cells for 2, 0 and 5.
        for (StoryData data : storyDataList) {
			boolean has = false;
			for (RoleCell cell : roleCellList) {
				if (cell.roleID == data.roleID) {
					has = true;
					break;
				}
			}
			if (!has) {
				cell = new RoleCell(data.roleID);
				cell.addToParent(roleNode);
				roleCellList.add(cell);
				role_delay ++;
			}
		}
        // Two roles sit at x = -85 and 130. Otherwise cells are spaced 185 apart starting at -165,
        // so three roles sit at -165, 20 and 205, all at y = 170.
        for (int i = 0; i < roleCellList.size(); i ++) {
        	if (roleCellList.size() == 2) {
        		roleCellList.get(i).setPos( i * 215 - 85, 170);
			} else {
				roleCellList.get(i).setPos( i * 185 - 165, 170);
			}
        	
		}
        // 执行完飘字后, 加入聊天框
        mov2.setDelegate(new XMotionDelegate() {
			

        	public void onMotionFinish(XMotion motion, XMotionNode node) {
        		// Runs once, when the phone arrives. It creates the bubble, bounces it from scale
        		// 0.4 through 1.1 and 0.9 to 1.0 over 0.2 s, and fills it with the first page.
        		showKuang = new XSprite(ResDefine.StoryLayerView.JUQING_FANYI);
        		showKuang.setAnchorPoint(0.1f, 0.8f);
        		showKuang.setPos(phone.getWidth() - 20 + 115, (480 - phone.getHeight() / 2 + 25));
        		addChild(showKuang);
        		showKuang.setScale(0.4f);
        		XScaleTo tiao1 = new XScaleTo(0.1f, 1.1f);
        		XScaleTo tiao2 = new XScaleTo(0.05f, 0.9f);
        		XScaleTo tiao3 = new XScaleTo(0.05f, 1.0f);
        		XFiniteTimeMotion [] motions = new XFiniteTimeMotion[] {
        				tiao1,tiao2,tiao3
        		};
        		XSequence seq = new XSequence(motions);
        		showKuang.runMotion(seq);
        		// Passing true fills the first page without touching role states, because the
        		// roles are brought in by showStart below.
        		showNextPage(true);
        		tiao1.setDelegate(new XMotionDelegate() {
        			@Override
        			public void onMotionFinish(XMotion motion, XMotionNode node) {
        				showFinish = true;
        				// Staggered entrance: the delays run from (n - 1) * 0.2 s down to 0, and
        				// the first cell, which has the longest delay, starts speaking. For three
        				// roles the delays are 0.4, 0.2 and 0.0 s.
        				int role_delay = roleCellList.size() - 1;
        				for (int i = 0 ; i < roleCellList.size(); i ++) {
        					RoleCell cell = roleCellList.get(i);
        					if (i == 0) {
        						cell.showStart(role_delay * 0.2f,true);
							} else {
								cell.showStart(role_delay * 0.2f,false);
							}
            				role_delay --;
						}
        				// The null check keeps a single continue hint, which bobs 15 px up and
        				// back every 0.6 s.
        				if(jixu_tips == null){
        					// 继续按钮
        					jixu_tips = new XSprite(ResDefine.StoryLayerView.JIXU);
							jixu_tips.setPos(804 - jixu_tips.getWidth(), 450 - jixu_tips.getHeight()); 
							addChild(jixu_tips);
							XMoveTo j1 = new XMoveTo(0.3f, 804 - jixu_tips.getWidth(), 
									450 - jixu_tips.getHeight() - 15); 
							XMoveTo j2 = new XMoveTo(0.3f, 804 - jixu_tips.getWidth(), 
									450 - jixu_tips.getHeight()); 
									XSequence seq = new XSequence(j1, j2);
									XRepeatForever f = new XRepeatForever(seq);
									jixu_tips.runMotion(f);
        				}
        				
        			}
        		});
        	}
        });
	}

	// 显示下一页
	public void showNextPage(boolean action){
    	// Each call uses up the head of storyDataList; once the list is empty, the listener is
    	// called with null and the layer removes itself.
    	if (storyDataList.size() > 0) {
    		StoryData data = storyDataList.get(0);
    		// 刷新人物状态
    		if (!action) {
				for (RoleCell cell : roleCellList) {
					if (cell.roleID == data.roleID) {
						cell.showSpeak();
					} else {
						cell.stop();
					}
				}
			}
    		// 创建名字
    		if (showName == null) {
    			// The name and the label are created on the first page and only updated after
    			// that; showKuang must already exist as their parent.
    			showName = new XSprite("img/new_teach/ren_renming0" + data.roleID + ".png");
    			showName.setAnchorPoint(0, 0.5f);
    			showName.setPos(-20, -100);
    			showKuang.addChild(showName);
			} else {
				showName.setTexture("img/new_teach/ren_renming0" + data.roleID + ".png");
			}
    		if (showLabel == null) {
    			showLabel = new XLabel(data.font, 22);
    			showLabel.setContentSize(590, 87);
    			showLabel.setAnchorPoint(0, 0);
        		showLabel.setMaxWidth(520);
    			showLabel.setPos(15, -75);
    			showKuang.addChild(showLabel);
			} else {
				showLabel.setString(data.font);
				// Text that wraps to three lines uses y = -62 instead of -75; the first page,
				// which creates the label, always uses -75.
				if (showLabel.getLineNum() == 3) {
					showLabel.setPos(15, -62);
				} else {
					showLabel.setPos(15, -75);
				}
			}
			storyDataList.remove(0);
		} else {
			if (listener != null)  listener.actionPerformed(null);
			removeFromParent();
		}
		// Each tapped page replays the bubble bounce from scale 0.4, and stopAllMotions runs first
		// so a bounce still in progress does not overlap the new one.
		if (showKuang != null && !action) {
			showKuang.stopAllMotions();
			showKuang.setScale(0.4f);
    		XScaleTo tiao1 = new XScaleTo(0.1f, 1.1f);
    		XScaleTo tiao2 = new XScaleTo(0.05f, 0.9f);
    		XScaleTo tiao3 = new XScaleTo(0.05f, 1.0f);
    		XFiniteTimeMotion [] motions = new XFiniteTimeMotion[] {
    				tiao1,tiao2,tiao3
    		};
    		XSequence seq = new XSequence(motions);
    		showKuang.runMotion(seq);
		}
	}
    class StoryData {
		/**
		 * 编号
		 */
    	public int id;
		/**
		 * 角色编号
		 */
    	public int roleID; 
		/**
		 * 角色名字  -- 不使用
		 */
		public String name;
		/**
		 * 角色需要显示的文字
		 */
		public String font;
		/**
		 * 角色方向 
		 */
		public int left;
		/**
		 * 角色颜色编号, 不使用
		 */
		public int colorID; 
		/**
		 * Fields are read in file order: id, roleID, name, font, left, colorID; changing this
		 * order misreads every later record.
		 */
		public StoryData(XDReader reader){
			id = reader.readInt();
			roleID = reader.readInt();
			name = reader.readString();
			font = reader.readString();
			left = reader.readInt();
			colorID = reader.readInt();
    	}
    }
    /**
     * 角色类, 在不同的位置出现
     */
    class RoleCell{
    	public int roleID; 
		public float posX = 0;
		public float posY = 0;
		public float role_am_time = 0;
		public XAnimationSprite role_spr = null;
		boolean speak = false;

		/**
		 * roleID indexes both arrays, so it must be 0 to 7, and the .am and .png files at the same
		 * index are used together.
		 */
		private String [] ROLE_AMS = new String[]{
				"img/new_teach/dachuan.am",
				"img/new_teach/tingting.am",
				"img/new_teach/liuxiang.am",
				"img/new_teach/jinxing.am",
				"img/new_teach/jingjing.am",
				"img/new_teach/sunrui.am",
				"img/new_teach/hansi.am",
				"img/new_teach/wujianhao.am"
		};
		private String [] ROLE_TEXS = new String[]{
				"img/new_teach/dachuan.png",
				"img/new_teach/tingting.png",
				"img/new_teach/liuxiang.png",
				"img/new_teach/jinxing.png",
				"img/new_teach/jingjing.png",
				"img/new_teach/sunrui.png",
				"img/new_teach/hansi.png",
				"img/new_teach/wujianhao.png"
		};
		public RoleCell(int it){
			roleID = it;
			role_spr = new XAnimationSprite(ROLE_AMS[roleID], ROLE_TEXS[roleID]);
			role_spr.getAnimationElement().startAnimation(0, false);
			role_spr.setAnchorPoint(0.5f, 0.5f);
			// Seconds until the idle animation replays: the random value from
			// XTool.getNextFloat(3,6) plus 2.
			role_am_time  = XTool.getNextFloat(3,6) + 2;
    	}
    	public void addToParent(XNode node){
    		node.addChild(role_spr);
    	}
    	public void cycle(float elapsed){
    		// When the timer runs out, animation 0 replays and the timer rearms only while the
    		// cell is speaking. A silent cell leaves the timer at or below zero, so replays stop
    		// until showSpeak sets it to 0.5.
    		if (role_am_time > 0) {
				role_am_time -= elapsed;
				if (role_am_time <= 0) {
					if (role_spr != null && speak) {
						role_am_time  = XTool.getNextFloat(3,6) + 2;
						role_spr.getAnimationElement().startAnimation(0, false);
					}
				}
			}
			if (role_spr != null) {
				role_spr.cycle(elapsed);
			}
    	}
    	/**
    	 * 起始位置
    	 */
    	public void setPos(float x, float y){
    		posX = x;
    		posY = y;
    		// Puts the sprite 40 px left of its target and invisible, so the non-speaking path of
    		// showStart slides it 40 px right while it fades in.
    		role_spr.setPos(x - 40, y); 
    		role_spr.setAlpha(0);
    	}
    	/**
    	 * 说话状态
    	 */
    	public void showSpeak(){
    		speak = true;
    		// Cancels any pending entrance or bob motions, then snaps the sprite to its target at
    		// full alpha before it bobs 15 px up and down forever; setting role_am_time to 0.5
    		// makes the talk animation replay soon.
    		role_spr.stopAllMotions();
    		role_spr.setAlpha(1);
    		role_spr.setPos(posX, posY);
    		
    		XMoveTo m1 = new XMoveTo(0.3f, posX, posY - 15);
    		XMoveTo m2 = new XMoveTo(0.3f, posX, posY);
    		XSequence seq = new XSequence(m1, m2); 
    		XRepeatForever f = new XRepeatForever(seq);
			role_spr.runMotion(f);
			role_am_time = 0.5f;
    	}
    	/**
    	 * 开始的状态  
    	 */
    	public void showStart(float delay, boolean has_action){
    		// The speaking cell skips the slide, because showSpeak snaps it into place after the
    		// delay. Other cells run a delayed 0.2 s move and a delayed 0.2 s fade in parallel.
    		if (has_action) {
				XDelayTime delay1 = new XDelayTime(delay);
				delay1.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motion, XMotionNode node) {
						showSpeak();
					}
				});
				role_spr.runMotion(delay1);
			} else {
				// 移动
				XDelayTime delay_1 = new XDelayTime(delay);
				XMoveTo m1 = new XMoveTo(0.2f, posX,posY);
				XSequence seq = new XSequence(delay_1,m1);
				role_spr.runMotion(seq);
				// 淡入
				XDelayTime delay_2 = new XDelayTime(delay);
				XFadeTo f1 = new XFadeTo(0.2f, 1);
				XSequence f_seq = new XSequence(delay_2,f1);
				role_spr.runMotion(f_seq);
			}
    	}
    	/**
    	 * 停止
    	 */
    	public void stop(){
    		// Stopping motions partway through the entrance still leaves the cell fully visible at
    		// its target, and speak = false ends idle replays once the timer runs out.
    		role_spr.stopAllMotions();
    		speak = false;
    		role_spr.setAlpha(1);
    		role_spr.setPos(posX, posY);
    	}
    }
}
