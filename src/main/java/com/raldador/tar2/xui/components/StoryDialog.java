/*
 * Builds one story dialog node: a character portrait with a speech bubble and text label, laid out
 * by one of two branches chosen by the page's role_station. Once time is made positive, cycle
 * types the conversation into chat3 one character every 0.05 s, and it also steps am_continue when
 * that is set.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XLabel;
import a5game.motion.XMotionDelegate;
import a5game.motion.XNode;
import a5game.motion.XSprite;
import a5game.motion.XStringSprite;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.data.StoryInfo;

public class StoryDialog extends XNode {
    private String conversation = null;
    public static int NORMAL_DISPLAY = 0;
    // 左头像显示
    public static int LEFT_DISPLAY = 1;
    // 右头像显示
    public static int RIGHT_DISPLAY = 2;
    // 左头像隐藏
    public static int LEFT_HIDE = 3;
    // 右头像隐藏
    public static int RIGHT_HIDE = 4;
    // 对话框文字颜色
    private int color_id = 0;

    /**
     * Countdown in seconds for the typing effect; the text only advances while this is above zero,
     * so its start value of 0 leaves the text static.
     */
    private float time = 0;

    public StoryInfo page = null;
    private int roleID;

    XSprite bg = null;
    XLabel chat3;
    XSprite renming1 , renming2;
    XStringSprite label_conversation = null;

    // 对话框归位回调
    XMotionDelegate fun_c = null;
    XMotionDelegate fun_hide = null;

    XAnimationSprite am_continue = null;
    int i_length = 0;


    public void changeName(){
    	int r = page.getRoleId();
    	// 只有一侧的名字精灵会被创建
    	if(renming1 != null){
    		renming1.setTexture(XTool.createImage(ResDefine.ChooseView.NAMES[r]));
    	}
    	if(renming2 != null){
    		renming2.setTexture(XTool.createImage(ResDefine.ChooseView.NAMES[r]));
    	}
    }
    /**
     * 对话框出现方法
     * @param page - 页面信息
     */
    public StoryDialog(StoryInfo page, boolean isShowBg, XMotionDelegate fun_c) {
        super();
        conversation = page.str_conversation;
        color_id = page.color_id;
        this.page = page;
        this.fun_c = fun_c;
        this.roleID = page.role_id;
        // init runs last because it reads page.role_station, roleID and conversation, which are
        // set just above.
        init();
    }

    public void cycle(float elapsed) {

        // Each time the countdown crosses zero, the label shows the first i_length characters and
        // the timer rearms at 0.05 s. For "abc" the label shows "", "a", "ab" and then "abc".
        // After that i_length is 4, the timer is not rearmed and stays at or below zero, so typing
        // stops by itself.
        if (time > 0) {
            time -= elapsed;
            if (time <= 0) {
                if (i_length <= conversation.length()) {
                    chat3.setString( conversation.substring(0, i_length));
                    i_length ++;
                    time = 0.05f;
                }
            }
        }
        if (am_continue != null) {
            am_continue.cycle(elapsed);
        }
    }

    public void init() {
        super.init();
        // 绘制对话框
        if (page.role_station == StoryRoleCell.LEFT_ROLE) {
        	renming1 = new XSprite("img/new_teach/game_ditu" + roleID + ".png");
        	renming1.setPos(500 - renming1.getWidth()/2, 190);
        	addChild(renming1);

        	XSprite storyChat= new XSprite(ResDefine.StoryLayerView.CHAT_LAN1);
        	// The x expression reduces to 450 - storyChat.getWidth()/2, which places the bubble 50
        	// px left of the portrait's centre line at 500.
        	storyChat.setPos(500 - renming1.getWidth()/2 + renming1.getWidth()/2 -storyChat.getWidth()/2-50, 165);
        	addChild(storyChat);

            XLabel chat = new XLabel("表弟，他们就要追上来了!", 19, 4);
            chat.setString(conversation);
            chat.setAnchorPoint(0.5f, 0.5f);
            chat.setPos(15 - storyChat.getWidth()/ 2, 4);
            chat.setMaxWidth(220);
            storyChat.addChild(chat);
            setContentSize(renming1.getWidth() * 5, renming1.getHeight() * 2);
            
        } else {
        	renming2 = new XSprite("img/new_teach/game_ditu" + roleID + ".png");
        	renming2.setPos(500 - renming2.getWidth()/2, 190);
        	addChild(renming2);

        	XSprite storyChat= new XSprite(ResDefine.StoryLayerView.CHAT_LAN1);
        	storyChat.setPos(500 - renming2.getWidth()/2 + renming2.getWidth()/2 -storyChat.getWidth()/2-50, 165);
        	addChild(storyChat);

            // This label is stored in chat3, which is the label that cycle writes the typed
            // prefixes into.
            chat3 = new XLabel("表哥，让他们看看我们的厉害！", 19, 4);
            chat3.setString(conversation);
            chat3.setAnchorPoint(0.5f, 0.5f);
            chat3.setPos(15 - storyChat.getWidth()/ 2, 4);
            chat3.setMaxWidth(220);
            storyChat.addChild(chat3);
            
        }
    }

    /**
     * Zeroing time freezes the typing at the current prefix; am_continue keeps cycling.
     */
    public void stopAllMotions() {
        time = 0;
    }
}
