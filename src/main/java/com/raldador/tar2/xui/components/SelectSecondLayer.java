/*
 * Builds a modal stage-preparation popup for one stage. It shows a dimmed backdrop, a centred
 * panel with star slots, chapter and level number, power cost and clear award, and a left panel
 * holding an ItemInfoBox and a take-item button. The constructor builds everything through init(),
 * and the per-frame cycle() drives the button group, item box and go-button animation. handleEvent
 * sends input to a teaching overlay when one exists; otherwise it goes to the buttons, then the
 * item box, and last a release outside the left rectangle. The go button spends power and switches
 * to GameView. Back and outside taps call the listener from setListener with a null event and
 * detach the popup, so setListener must run before the user can close it.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.Color;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.GameView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

/**
 * Popup component that listens to its own go, back and take buttons; all three share one
 * actionPerformed, which dispatches by event source.
 */
public class SelectSecondLayer extends ComponentBase implements XActionListener
{
    /**
     * Passed to ShoppingLayer when the take button is pressed.
     */
    private GameStateView parent = null;
    
    /**
     * Placed at the screen centre, so children use coordinates relative to the centre; the 854x480
     * content size places the go button.
     */
    private XNode normalNode = null;//弹出层
    private XNode leftNode = null;//左边的节点
    private XNode itemNode = null;
    private XSprite bg = null;
    private XSprite awardIcon = null;//关卡的奖励的图标
    private XButton btn_go = null;//上场的按钮
    private XButton btn_take = null;//配置道具的按钮
    private XSprite takeItem = null;//配置道具
    private XSprite hongdian = null;//红点
    private XLabelAtlas ItemCount = null;//配置道具的数目
    /**
     * Only buttons added here receive touches from handleEvent and updates from cycle; btn_take
     * joins only once teach flag 23 is set.
     */
    private XButtonGroup buttons = new XButtonGroup();
    private XButton btn_back = null;
    /**
     * Gets a null event each time the popup closes, by the back button or by an outside release.
     */
    XActionListener listener = null;
    private XButton[] pro = new XButton[15];
    private XSprite[] bg_guangAn = new XSprite[15];
    int itemNum[] = new int[18]; // 单个道具的数量
    private XLabel shuoming = null;
    ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
    /**
     * Non-null only when teach flag 16 or 30 is unset; while set, it takes every event in place of
     * the buttons.
     */
    XTeachLayer teachLayer = null;
    private ItemInfoBox item_box = null;
    private XAnimationSprite am_go = null;
    ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;
    private float f_time = 0.0f;
    private boolean b_move = false;
    private float start_x = 0.0f;
    private float now_x = 0.0f;
    private float f_v = 0.0f;
    private float f_s = 0.0f;
    private float bottom_line = 0.0f;
    private GameTaskResult result;
    private float centerX;
    private float centerY;
    private int stageNum;
    
    /**
     * init() runs inside the constructor, so stageNum and parent must be assigned first because
     * init reads them.
     */
    public SelectSecondLayer(GameTaskResult result, GameStateView parent, int stageNum)
    {
        this.result = result;
        this.stageNum = stageNum;
        this.parent = parent;
        init();
    }
    
    public void actionPerformed(XActionEvent e)
    {
        if (e.getSource() == btn_back)
        {
            // The listener is told before the popup detaches itself.
            listener.actionPerformed(null);
            removeFromParent();
        }
        else if (e.getSource() == btn_take)
        {
            // The callback given to ShoppingLayer re-reads the take item ID and its count from
            // UserData and refreshes the icon, count label and red dot.
            ShoppingLayer scl = new ShoppingLayer(new XActionListener() {
                public void actionPerformed(XActionEvent arg0)
                {
                    ItemCount.setString(""
                            + UserData.instance().getItemCount(UserData.instance().getTakeItemID()));
                    takeItem.setTexture(XTextureCache.getInstance().getBitmap(
                            ResDefine.SelectView.SELECT_AWARD[UserData.instance()
                                    .getTakeItemID()]));
                    // Reapplies the offsets used in init after the texture swap.
                    takeItem.setPos(btn_take.getWidth() / 2 - 2, btn_take.getHeight() / 2 - 2);
                    // The red dot shows only for an empty stock: a count of 0 shows it, and a
                    // count of 3 hides it.
                    if (UserData.instance().getItemCount(UserData.instance().getTakeItemID()) == 0)
                    {
                        hongdian.setVisible(true);
                    }
                    else
                    {
                        hongdian.setVisible(false);
                    }
                }
            }, parent, true);
            getXGS().addComponent(scl);
        }
        else if (e.getSource() == btn_go)
        {
            {
                // Teach flags are written before the power check, so they are recorded even when
                // power runs short. Stage 0 sets only 16, and any stage from 1 up sets both 16 and
                // 30.
                UserData.instance().setGameTeach(16);
                if (stageNum >= 1)
                {
                    UserData.instance().setGameTeach(30);
                }
                // Power is charged by adding the negated stage cost; a cost of 5 calls
                // addPower(-5). The boolean result picks between starting the race and the
                // no-power dialog.
                if (UserData.instance().addPower(-GameConfig.instance().getLevelInfo(stageNum).power))
                {
                    // Saves right after the power deduction, then sets the current level and
                    // come-from flag before the state change.
                    UserData.instance().save();
                    UserData.instance().setCurrentLevel(stageNum);
                    UserData.instance().setComeFromFlag(0);
                    RaceActivity.getInstance().changeGameState(new GameView());
                }
                else
                {
                    // The no-power dialog is stacked on top while this popup stays open
                    // underneath.
                    CommScendLayer layer = new CommScendLayer(CommScendLayer.STATE_POWERLESS, 0,
                            null);
                    getXGS().addComponent(layer);
                }
            }
        }
        else
        {
            int id = e.getId();
        }
        
    }
    
    /**
     * Called every frame; am_go needs this call because the popup drives its animation by hand.
     */
    public void cycle(float dt)
    {
        if (buttons != null)
        {
            buttons.cycle();
        }
        if (item_box != null)
        {
            item_box.cycle(dt);
        }
        if (am_go != null)
        {
            am_go.cycle(dt);
        }
    }
    
    /**
     * Always returns true, so components below this popup never receive touches while it is shown.
     */
    public boolean handleEvent(XMotionEvent event)
    {
        // Only events whose ID is 0 are processed; all others are swallowed.
        if (event.getID() == 0)
        {
            if (teachLayer != null)
                teachLayer.handleEvent(event);
            else
            {
                // 按钮
                if (buttons != null && buttons.handleEvent(event))
                    return true;
                // The item box sees the event only when no button consumed it.
                if (item_box != null && item_box.handleEvent(event) == true)
                {
                    return true;
                }
                
                // Only action 1 can dismiss. Inside the rectangle at 0,95,110,300 nothing happens;
                // elsewhere the first release hides an open cell info and the next one closes the
                // popup.
                if (event.getAction() == 1)
                {
                    // 点在左侧道具区域内时不关闭
                    if (XTool.isPointInRect(event.getX(), event.getY(), 0,
                            95, 110, 300))
                    {
                        
                    }
                    else if (item_box.getCellInfoVisible())
                    {
                        item_box.setCellInfofalse();
                    }
                    else
                    {
                        listener.actionPerformed(null);
                        removeFromParent();
                    }
                }
            }
        }
        return true;
    }
    
    // 初始化二级选关界面
    public void init()
    {
        // Base setup runs before any children are added.
        super.init();
        UserData.instance().setComeFromFlag(0);
        // The take item ID is written before takeItem and ItemCount read getTakeItemID further
        // down.
        UserData.instance().setTakeItemID(UserData.instance().TakeItemID());
        // Cached centre, used to place normalNode and to turn the back button's screen offset into
        // node-relative coordinates.
        this.centerX = ScreenManager.sharedScreenManager().getCenterX();
        this.centerY = ScreenManager.sharedScreenManager().getCenterY();
        // 背景层
        XColorRect bg_2 = new XColorRect(0, 0,
                (int) ScreenManager.sharedScreenManager().getWidth(),
                (int) ScreenManager.sharedScreenManager().getHeight(), Color.BLACK);
        this.addChild(bg_2);
        // A screen-sized black rectangle at half alpha dims everything behind the popup.
        bg_2.setAlpha(0.5f);// 半透明
        
        // 弹出的二级选关页面节点
        normalNode = new XNode();
        normalNode.init();
        normalNode.setContentSize(854, 480);
        normalNode.setPos(centerX, centerY);
        addChild(normalNode);
        
        bg = new XSprite(ResDefine.SelectView.SELECT_ERJI_BG);// 弹出二级选关页面的背景
        // Stays hidden until the entry delay ends, then scales in from 0.
        bg.setVisible(false);
        bg.setPos(0, 0);
        normalNode.addChild(bg);
        // Three empty star slots at x -68, 0 and 68, y -28, with z order 3 - i.
        for (int i = 0; i < 3; i++)
        {
            XSprite sp = new XSprite(ResDefine.SelectView.SELECT_BIGSTAR2);
            if (i == 0)
            {
                sp.setPos(0.0f, -28.0f);
            }
            if (i == 1)
            {
                sp.setPos(-68.0f, -28.0f);
            }
            if (i == 2)
            {
                sp.setPos(68.0f, -28.0f);
            }
            bg.addChild(sp, 3 - i);
        }
        // Filled stars go over the slots in an order chosen by the star count: 1 star fills the
        // centre, 2 fill -68 and 68, and 3 fill all three.
        for (int i = 0; i < UserData.instance().getLevelStar(stageNum); i++) // 星级数
        {
            XSprite sp = new XSprite(ResDefine.SelectView.SELECT_BIGSTAR);
            if (UserData.instance().getLevelStar(stageNum) == 1)
            {
                if (i == 0)
                {
                    sp.setPos(0.0f, -28.0f);
                }
            }
            else if (UserData.instance().getLevelStar(stageNum) == 2)
            {
                if (i == 0)
                {
                    sp.setPos(-68.0f, -28.0f);
                }
                if (i == 1)
                {
                    sp.setPos(68.0f, -28.0f);
                }
            }
            else if (UserData.instance().getLevelStar(stageNum) == 3)
            {
                if (i == 0)
                {
                    sp.setPos(0.0f, -28.0f);
                }
                if (i == 1)
                {
                    sp.setPos(-68.0f, -28.0f);
                }
                if (i == 2)
                {
                    sp.setPos(68.0f, -28.0f);
                }
            }
            bg.addChild(sp, 3 - i);
        }
        // 关卡
        XSprite jinbi = new XSprite("img/loading/loading_stage.png");// 关卡图标
        jinbi.setScale(0.8f);
        // Puts the icon in bg's top-left corner: half the panel width left, plus a 23 inset, plus
        // half the icon width.
        jinbi.setPos(-bg.getWidth() / 2 + 23 + jinbi.getWidth() / 2, -bg.getHeight() / 2
                + jinbi.getHeight() / 2 + 14);
        bg.addChild(jinbi);
        // Config chapter and level are 0-based and shown 1-based; chapters 0 and levelNum 4
        // display as "1:5".
        XLabelAtlas jin_num = new XLabelAtlas(48, ResDefine.SelectView.SELECT_COMM,
                (GameConfig.instance().getLevelInfo(stageNum).chapters + 1) + ":"
                        + (GameConfig.instance().getLevelInfo(stageNum).levelNum + 1), 12);// 显示章节和关卡号
        jin_num.setScale(0.8f);
        jin_num.setPos(jinbi.getPosX() + jinbi.getWidth() / 2 + jin_num.getWidth() / 2 + 5,
                jinbi.getPosY() - 1);
        bg.addChild(jin_num);
        
        // 关卡消耗的体力
        XLabelAtlas liji_num = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":"
                + GameConfig.instance().getLevelInfo(stageNum).power, 12);// 显示体力数
        // Right-aligned with a 17 inset from bg's right edge, 25 below its top.
        liji_num.setPos(bg.getWidth() / 2 - liji_num.getWidth() / 2 - 17, -bg.getHeight() / 2 + 25);
        bg.addChild(liji_num);
        
        // 通关奖励
        if (GameConfig.instance().getLevelInfo(stageNum).award_type >= 0
                && UserData.instance().getLevelStar(stageNum) < 3)
        {
            // 通关奖励文字
            XSprite tongguanTxt = new XSprite(ResDefine.SelectView.SELECT_AWARD_TXT);
            tongguanTxt.setPos(0.0f, 18);
            bg.addChild(tongguanTxt);
            // 通关奖励
            int give = GameConfig.instance().getLevelInfo(stageNum).give;
            String ItemImgPath = "";
            String awardNamePath = "";
            int awardNum = GameConfig.instance().getLevelInfo(stageNum).give_num;
            float awardNameScale = 0.0f;
            float awardNumScale = 0.0f;
            // give selects the award kind by range: 0 to 99 items, 100 to 199 roles, 300 to 399
            // cards, -2 ZUANSHI_4 and -1 JINBI_4. Values outside these leave both scales at 0.
            if (give >= 0 && give <= 99)
            {
                ItemImgPath = ResDefine.SelectView.SELECT_AWARD[give];
                awardNamePath = ResDefine.SelectView.SELECT_AWARD_NAME[give];
                awardNameScale = 1.2f;
                awardNumScale = 0.8f;
            }
            else if (100 <= give && give <= 199)// 人
            {
                // 已解锁
                if (RoleManager.instance().getRole(give - 100).isUnlocked())
                {
                    // pay_type 0 shows JINBI_4 and pay_type 1 shows ZUANSHI_4; any other pay_type
                    // leaves the path empty.
                    if (RoleManager.instance().getRole(give - 100).pay_type == 0)
                    {
                        ItemImgPath = ResDefine.MoneyBuyView.JINBI_4;
                        awardNumScale = 0.7f;
                        awardNameScale = 1.4f;
                    }
                    else if (RoleManager.instance().getRole(give - 100).pay_type == 1)
                    {
                        ItemImgPath = ResDefine.MoneyBuyView.ZUANSHI_4;
                        awardNumScale = 1.0f;
                        awardNameScale = 1.0f;
                    }
                    // 已解锁的人物按价格的七成折算
                    awardNum = (int) (RoleManager.instance().getRole(give - 100).getRolePrice() * 0.7f);
                }
                else
                {// 未解锁
                    // A locked role shows its card image, indexed by give minus 100 (give 103 uses
                    // CARDS[3]), and keeps give_num as the count.
                    ItemImgPath = ResDefine.ChooseView.CARDS[give - 100];
                    awardNameScale = 1.4f;
                    awardNumScale = 0.65f;
                }
            }
            else if (300 <= give && give <= 399)// 卡片
            {
                // The card image index is give minus 300, so give 305 loads ren_kapai5.png.
                ItemImgPath = "img/new_teach/ren_kapai" + (give - 300) + ".png";
                awardNameScale = 1.8f;
                awardNumScale = 0.57f;
            }
            else if (give == -2)// 钻石
            {
                ItemImgPath = ResDefine.MoneyBuyView.ZUANSHI_4;
                awardNumScale = 1.0f;
                awardNameScale = 1.0f;
            }
            else if (give == -1)// 金币
            {
                ItemImgPath = ResDefine.MoneyBuyView.JINBI_4;
                awardNameScale = 1.4f;
                awardNumScale = 0.7f;
            }
            XSprite jinbi2 = new XSprite(ItemImgPath);// 奖励图标
            XLabelAtlas jinbi_num2 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":"
                    + awardNum, 12);// 显示奖励数量
            // awardNumScale is applied to the icon and awardNameScale to the count label.
            jinbi2.setScale(awardNumScale);
            // Shifts the icon left by a quarter of the icon-plus-label width, times the icon
            // scale, so the pair sits roughly centred.
            jinbi2.setPos(-(jinbi2.getWidth() + jinbi_num2.getWidth()) * awardNumScale / 4,
                    bg.getHeight() / 2 - 67);
            jinbi_num2.setScale(awardNameScale);
            jinbi_num2.setPos(jinbi2.getWidth() / 2 + jinbi_num2.getWidth() * awardNameScale / 2
                    + 9, 0);
            bg.addChild(jinbi2);
            // The label is a child of the icon, so its position is relative to the icon and it
            // inherits the icon's scale on top of its own.
            jinbi2.addChild(jinbi_num2);
            // 奖励名字
            XSprite scale2 = new XSprite(awardNamePath);
            scale2.setScale(1.1f);
            // The name sprite sits below the icon's centre as another icon child.
            scale2.setPos(0, jinbi2.getHeight() / 2 + 5);
            jinbi2.addChild(scale2);
        }
        else
        {
            // 通关奖励文字
            XSprite tongguanTxt = new XSprite(ResDefine.SelectView.SELECT_TONGGUANGIVE_TXT);
            tongguanTxt.setPos(0.0f, 18);
            bg.addChild(tongguanTxt);
            // 三星通关奖励
            XSprite jinbi2 = new XSprite(ResDefine.MoneyBuyView.JINBI_4);// 奖励金币图标
            XLabelAtlas jinbi_num2 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":"
                    + GameConfig.instance().getLevelInfo(stageNum).award_num, 12);// 显示金币数
            jinbi2.setScale(0.7f);
            // Same centring idea as the award branch, without the scale factor, placed 72 below
            // the panel's top edge instead of 67.
            jinbi2.setPos(-(jinbi2.getWidth() + jinbi_num2.getWidth()) / 4,
                    bg.getHeight() / 2 - 72);
            bg.addChild(jinbi2);
            jinbi_num2.setPos(jinbi2.getWidth() / 2 + jinbi_num2.getWidth() / 2 + 22, 6);
            jinbi_num2.setScale(1.4f);
            jinbi2.addChild(jinbi_num2);
        }
        // 上场的按钮
        btn_go = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GO);
        // With positions relative to the node centre, this puts the button's corner at (427 -
        // width, 240 - height), the lower-right of the 854x480 area.
        btn_go.setPos((int) (normalNode.getWidth() * 0.5f) - btn_go.getWidth(),
                (int) (normalNode.getHeight() * 0.5f) - btn_go.getHeight());
        btn_go.setActionListener(this);
        buttons.addButton(btn_go);
        normalNode.addChild(btn_go);
        am_go = new XAnimationSprite(ResDefine.HOMEVIEW.AM_CHUFA, ResDefine.HOMEVIEW.PNG_CHUFA);
        am_go.setPos(116, 44);
        btn_go.addChild(am_go);
        // Loops animation 0 on the go button; cycle() advances it.
        am_go.getAnimationElement().startAnimation(0, true);
        
        // 返回的按钮
        btn_back = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
        // Because normalNode sits at the screen centre, subtracting centerX and centerY places the
        // button at absolute (9, 6). It stays hidden until bg finishes scaling in.
        btn_back.setPos(9 - centerX, 6 - centerY);
        btn_back.setActionListener(this);
        btn_back.setVisible(false);
        buttons.addButton(btn_back);
        normalNode.addChild(btn_back);
        
        // 左边道具选择的节点、
        leftNode = new XNode();
        leftNode.init();
        leftNode.setContentSize(119, 392);
        // Starts 119 to the left, a full panel width, and later slides to x 0 at the same y of 86.
        leftNode.setPos(-119, 86);
        addChild(leftNode);
        // 底板
        XSprite daojubg = new XSprite(ResDefine.SelectView.SELECT_DAOJU_BG);
        daojubg.setPos(leftNode.getWidth() / 2, leftNode.getHeight() / 2);
        leftNode.addChild(daojubg);
        
        // 道具
        item_box = new ItemInfoBox(this, stageNum);
        leftNode.addChild(item_box);
        
        // 配置道具按钮
        btn_take = XButton.createImgsButton(ResDefine.SelectView.SELECT_TAKEPRO);
        // The button is not yet in the button group; it joins only under teach flag 23 below.
        btn_take.setPos(-(int) (leftNode.getWidth() * 0.5f) + btn_take.getWidth() / 2 + 10,
                leftNode.getHeight() - btn_take.getHeight());
        leftNode.addChild(btn_take);
        
        takeItem = new XSprite(ResDefine.SelectView.SELECT_AWARD[UserData.instance()
                .getTakeItemID()]);
        takeItem.setScale(0.7f);
        takeItem.setPos(btn_take.getWidth() / 2 - 2, btn_take.getHeight() / 2 - 2);
        btn_take.addChild(takeItem);
        
        ItemCount = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""
                + UserData.instance().getItemCount(UserData.instance().getTakeItemID()), 12);// 当前的选择道具的数量
        ItemCount.setPos(btn_take.getWidth() / 2, btn_take.getHeight() - 20);
        btn_take.addChild(ItemCount);
        XSprite jiahao = new XSprite(ResDefine.SelectView.SELECT_TAKEPRO_TXT);
        jiahao.setPos(btn_take.getWidth() + 10, jiahao.getHeight() / 2 + 11);
        btn_take.addChild(jiahao);
        
        // 红点
        hongdian = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
        hongdian.setPos(btn_take.getWidth() - 13, 15);
        btn_take.addChild(hongdian);
        // The red dot bobs 4 units along y and back, 0.2 s each way, forever.
        XSequence sequence = new XSequence(new XFiniteTimeMotion[] {
                new XMoveBy(0.2f, 0, 4),
                new XMoveBy(0.2f, 0, -4) });
        XRepeatForever repeat = new XRepeatForever(sequence);
        hongdian.runMotion(repeat);
        // 教学控制
        if (UserData.instance().isGameTeach(23))
        {
            btn_take.setActionListener(this);
            buttons.addButton(btn_take);
            // The red dot hides only when the take item is in stock and the COMEIN_SHOPPING button
            // flag is recorded.
            if (UserData.instance().getItemCount(UserData.instance().getTakeItemID()) != 0
                    && UserData.instance().isBtnGeted(ResDefine.STORE.COMEIN_SHOPPING))
            {
                hongdian.setVisible(false);
            }
            else
            {
                hongdian.setVisible(true);
            }
        }
        else
        {
            btn_take.darkMode(true);
            btn_take.setColor(Color.argb(255, 123, 123, 123));
            takeItem.darkMode(true);
            takeItem.setColor(Color.argb(255, 123, 123, 123));
            hongdian.setVisible(false);
            jiahao.darkMode(true);
            jiahao.setColor(Color.argb(255, 123, 123, 123));
        }
        // 动画
        // 延时
        XMotion delay1 = new XDelayTime(0.1f);
        delay1.setDelegate(new XMotionDelegate() {
            public void onMotionFinish(XMotion motion, XMotionNode node)
            {
                // 主层
                bg.setVisible(true);
                bg.setScale(0);
                float tt = 0.2f;
                XMotion m1 = new XScaleTo(tt, 1.0f);
                m1.setDelegate(new XMotionDelegate() {
                    public void onMotionFinish(XMotion motion, XMotionNode node)
                    {
                        // The back button appears only after the scale-in, so it cannot be hit
                        // mid-animation.
                        btn_back.setVisible(true);
                        
                    }
                });
                bg.runMotion(m1);
                // 左侧
                XMotion m6 = new XMoveTo(tt, 0, 86);
                m6.setDelegate(new XMotionDelegate() {
                    public void onMotionFinish(XMotion motion, XMotionNode node)
                    {
                        // The item box refreshes and the take button's touch area is set only once
                        // leftNode rests at its final position.
                        item_box.fresh();
                        btn_take.setUpTouchRage();
                    }
                    
                });
                leftNode.runMotion(m6);
                
            }
            
        });
        this.runMotion(delay1);
        // The teaching overlay appears while either go-related teach flag is unset. It targets
        // btn_go, and since it is added last it draws above the other children.
        if (!UserData.instance().isGameTeach(16) || !UserData.instance().isGameTeach(30))
        {
            teachLayer = new XTeachLayer(0, btn_go, 0);
            
            addChild(teachLayer);
            AnimationElement teachElement1 = new AnimationElement("img/3d_select/jiaoxue.am",
                    new String[] {
                            "img/3d_select/jidi_jiaoxue.png"
                    });
            // Both elements load the same files; the first plays animation 0 and the second plays
            // animation 2, both at the overlay's origin.
            teachElement1.startAnimation(0);
            teachElement1.setPosX(0);
            teachElement1.setPosY(0);
            teachLayer.addAnim(teachElement1);
            AnimationElement teachElement2 = new AnimationElement("img/3d_select/jiaoxue.am",
                    new String[] {
                            "img/3d_select/jidi_jiaoxue.png"
                    });
            teachElement2.startAnimation(2);
            teachElement2.setPosX(0);
            teachElement2.setPosY(0);
            teachLayer.addAnim(teachElement2);
        }
    }
    
    /**
     * Must be called before the user can press back or release outside the panel, because both
     * paths call the listener.
     */
    public void setListener(XActionListener listener)
    {
        this.listener = listener;
    }
}
