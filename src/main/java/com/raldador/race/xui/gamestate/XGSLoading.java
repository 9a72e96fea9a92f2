/*
 * Startup loading state: init creates a LittleLoadingLayer, registers it as a component and starts
 * a background thread that preloads the sound list, pushing progress to the layer as it goes.
 * After loading, the thread refreshes the gold-mode ticket through UIHelper, requests garbage
 * collection and posts a task, with a delay argument of 700, that switches the activity to
 * CoverView.
 */
package com.raldador.race.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XMotion;
import a5game.motion.XMotionNode;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.CoverView;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.LittleLoadingLayer;
import com.raldador.tools.Debug;
import com.raldador.tools.UIHelper;

/**
 * @ClassName: XGSLoading
 * @Description: 游戏状态:加载
 */
public class XGSLoading extends XGSGameStateBase implements Runnable
{
	private LittleLoadingLayer littleLoading = null;

	public XGSLoading(GameStateView v)
	{
		super(v);
	}

	public void actionPerformed(XActionEvent actionEvent)
	{
	}

	public boolean handleEvent(XMotionEvent me)
	{
		if (super.handleEvent(me))
		{
			return true;
		}

		return false;
	}

	public void cycle(float tick)
	{
		// The base cycle is not called, so only the loading layer is advanced each tick, even
		// though it is also in the components list.
		if (littleLoading != null)
		{
			littleLoading.cycle(tick);
		}
	}

	public void init()
	{
		super.init();
		littleLoading = new LittleLoadingLayer();
		addComponent(littleLoading);
		Debug.logd("RACE_LOADING", "this is loading init function.");

		new Thread(this).start();
	}

	@Override
	public void onAnimationFinish(XAnimationSprite sender)
	{

	}

	@Override
	public void onMotionFinish(XMotion sender, XMotionNode node)
	{

	}

	@Override
	public void cleanup()
	{
		removeChild(littleLoading);
		littleLoading = null;
		super.cleanup();
	}

	@Override
	public void run()
	{

		long start_time = 0;
		long pass_time = 0;
		if (true)
		{
			float mCurrentPercent = 0;
			Debug.logd("RACE_PRELOAD", "3D地球资源加载");
			start_time = System.currentTimeMillis();

			littleLoading.setPercent((int) (mCurrentPercent += 5));

			littleLoading.setPercent((int) (mCurrentPercent += 5));
			pass_time = System.currentTimeMillis() - start_time;
			Debug.logd("RACE_PRELOAD", "3D地球资源加载完成," + "用时" + pass_time + "ms");

			// 加载音效资源
			Debug.logd("RACE_PRELOAD", "音效资源加载");
			start_time = System.currentTimeMillis();
			for (String sound_name : ResDefine.SoundList.PRELOAD_LIST)
			{
				// The 80 percent reserved for sounds is split evenly. With 4 sounds each adds 20,
				// taking the bar from 10 through 30, 50 and 70 to 90; with an empty list the loop
				// is skipped and the bar goes from 10 to 20 and then 100.
				mCurrentPercent += 80f / ResDefine.SoundList.PRELOAD_LIST.length;
				SoundManager.instance().addSound(sound_name);
				littleLoading.setPercent((int) mCurrentPercent);
			}
			pass_time = System.currentTimeMillis() - start_time;
			Debug.logd("RACE_PRELOAD", "音效资源加载完成," + "用时" + pass_time + "ms");

			littleLoading.setPercent((int) (mCurrentPercent += 5));
			littleLoading.setPercent((int) (mCurrentPercent += 5));
			// Truncating a float sum can leave the bar a point short, for example with an 80/3
			// step for three sounds, so 100 is set explicitly.
			littleLoading.setPercent(100);
		}

		// 加入新手免费金券
		UIHelper.freshGoldModeTicket();

		System.gc();
		parent.postMessage(new Runnable()
		{

			@Override
			public void run()
			{
				RaceActivity.getInstance().changeGameState(new CoverView());
			}
		}, 700);
	}

}
