/*
 * Level loading screen: init builds a LoadingLayer for the next level and, for levels below 1000,
 * three bet buttons that each carry a pulsing sprite. Pressing an unchosen button locks it, swaps
 * its sprite texture and tells the layer through normalLevel, while the other buttons are hidden.
 * cycle advances the layer and the buttons, and can hide all three depending on the static hasBtn
 * switch, UserData's come-from flag and LoadingLayer.isStart.
 */
package com.raldador.race.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XAnimationSprite;
import a5game.motion.XMotion;
import a5game.motion.XMotionNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.LoadingLayer;

public class XGSLoadingGame extends XGSGameStateBase
{
	// 作为开关：是否让加载页面的底下的猜坐标按钮和选关界面一样出现。
	public static boolean hasBtn = true;
	private LoadingLayer loading = null;

	private XButton[] bet_btn = new XButton[3];
	private XSprite[] bet_gold = new XSprite[3];
	private XButtonGroup buttons = new XButtonGroup();
	private XSprite[] bet = new XSprite[3];


	public XGSLoadingGame(GameStateView v)
	{
		super(v);
	}

	public void actionPerformed(XActionEvent actionEvent)
	{
		for (int i = 0; i < 3; i++)
		{
			// Pressing button 1 for the first time marks it with status 3 and hides buttons 0 and
			// 2. A later press on a button already at status 3 fails the check and hides that
			// button instead.
			if (actionEvent.getSource() == bet_btn[i] && bet_btn[i] != null && bet_btn[i].getStatus() != 3)
			{
				bet[i].stopAllMotions();
				bet[i].setTexture(XTextureCache.getInstance().getBitmap("img/loading/loading_hei_btn.png"));
				loading.normalLevel(i);
				bet_btn[i].setStatus((byte) 3);
			}
			else
			{
				bet_btn[i].setVisible(false);
			}

		}
	}

	public void cleanup()
	{
		super.cleanup();
	}

	public void cycle(float tick)
	{
		if (loading != null)
		{
			loading.cycle(tick);
		}
		if (buttons != null)
		{
			buttons.cycle();
		}
		if (UserData.instance().getComeFromFlag() != 4 &&
				UserData.instance().getComeFromFlag() != 5
				&& UserData.instance().getComeFromFlag() != 7
				&& hasBtn == false)
		{
			if (bet_btn != null)
			{
				if (!LoadingLayer.isStart)
				{
					bet_btn[0].setVisible(false);
					bet_btn[1].setVisible(false);
					bet_btn[2].setVisible(false);
				}

			}
		}

	}

	public boolean handleEvent(XMotionEvent me)
	{
		if (buttons != null && buttons.handleEvent(me))
		{

		}
		else if (parent != null)
		{
			if (parent.handleEvent(me))
			{

			}
		}
		// Always returns true, so the event counts as consumed whether or not the buttons or the
		// view used it.
		return true;
	}

	public void init()
	{
		super.init();
		hasBtn = true;
		loading = new LoadingLayer(UserData.instance().getCurrentLevel() + 1);
		addChild(loading);

		if (UserData.instance().getCurrentLevel() + 1 < 1000)
		{
			for (int i = 0; i < 3; i++)
			{
				// Buttons are 160 apart, starting 230 left of centre, so their left edges sit at
				// centerX-230, centerX-70 and centerX+90; each is 136 by 51 at centerY+108.
				bet_btn[i] = XButton.createNoImgButton((int) (screen.getCenterX() - 230 + i * 160),
						(int) screen.getCenterY() + 108, 136, 51);
				bet_btn[i].setActionListener(this);
				buttons.addButton(bet_btn[i]);
				addChild(bet_btn[i]);

				bet[i] = new XSprite(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
				bet[i].setPos(bet_btn[i].getWidth() / 2, bet_btn[i].getHeight() / 2);
				bet[i].setScale(0.75f);
				bet_btn[i].addChild(bet[i]);

				String picName = "img/loading/loading_" + "y" + (i + 1) + "_btn.png";

				XSprite tempSprite = new XSprite(picName);
				tempSprite.setScale(1.25f);
				tempSprite.setPos(0f, 0f);
				bet[i].addChild(tempSprite);

				// 加入悬浮效果
				XSequence upMotion = new XSequence(new XScaleTo(0.3f, 0.7f), new XScaleTo(0.3f, 0.8f));
				XRepeatForever upMotionRepeat = new XRepeatForever(upMotion);
				bet[i].runMotion(upMotionRepeat);

			}
		}

	}

	@Override
	public void onAnimationFinish(XAnimationSprite sender)
	{

	}

	@Override
	public void onMotionFinish(XMotion sender, XMotionNode node)
	{

	}

	public void setProgress(int value)
	{
		// loading exists only after init, so this must not be called before it.
		loading.setProgress(value);
	}
}
