/*
 * In-game UI state: constructing it starts the game background music and resets UserData's
 * diamond_buy_index to 0. Touch input goes first to the base class's components and then to the
 * owning view, but only once that view reports loading complete.
 */
package com.raldador.race.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XMotion;
import a5game.motion.XMotionNode;

import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.GameStateView;

public class XGSGame extends XGSGameStateBase
{
    public XGSGame(GameStateView v)
    {
        super(v);
        SoundManager.instance().playBackgroundMusic("tar2_bgm/Music_game_1.ogg");
        UserData.instance().diamond_buy_index = 0;
    }

    public void actionPerformed(XActionEvent actionEvent)
    {
    }

    public boolean handleEvent(XMotionEvent me)
    {
        if (parent.isCompleteLoaded() == true)
        {
            // Components get the event first, and the view sees it only if none of them consumed
            // it; false is returned when neither handled it or the view is still loading.
            if (super.handleEvent(me))
            {

                return true;
            }
            if (parent != null)
            {
                if (parent.handleEvent(me))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void cycle(float tick)
    {
        super.cycle(tick);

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
        super.cleanup();
    }

}
