/*
 * Shared base for the game's UI states: it holds the owning view, a root XNode that draws
 * everything, and a list of ComponentBase objects that receive per-tick updates and touch events.
 * init must run before children or components can be added, because root and the list are created
 * there; before that the add methods silently do nothing. Components are linked back through
 * setXGS, and detaching one clears that link so that the next cycle or handleEvent pass prunes it
 * from the list. cleanup tears all of this down and drops every reference.
 */
package com.raldador.race.xui.gamestate;

import a5game.client.A5GameState;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XMotionDelegate;
import a5game.motion.XNode;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.raldador.race.ui.core.RaceController;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.Vector;

public abstract class XGSGameStateBase implements A5GameState, XActionListener, XMotionDelegate, XAnimationSpriteDelegate
{
    protected GameStateView parent = null;
    protected XNode root = null;
    protected ScreenManager screen = null;

    protected Vector<ComponentBase> components = null;

    protected RaceController controller = null;

    public XGSGameStateBase(GameStateView v)
    {
        parent = v;
        screen = ScreenManager.sharedScreenManager();
    }

    public void addChild(XNode child)
    {
        if (child != null && root != null)
        {
            root.addChild(child);
        }
    }

    public void addChild(XNode child, int z)
    {
        if (child != null && root != null)
        {
            root.addChild(child, z);
        }
    }

    public void addChild(XNode child, int z, int shader_name)
    {
        if (child != null && root != null)
        {
            root.addChild(child, z, shader_name);
        }
    }

    public void removeChild(XNode node)
    {
        if (root != null && node != null)
        {
            root.removeChild(node);
        }
    }

    /**
     * Clearing the XGS link is what marks the component for pruning; it stays in the components
     * list until the next cycle or handleEvent walks past it.
     */
    public void removeChild(ComponentBase component)
    {
        if (component != null)
        {
            removeChild((XNode) component);
            component.setXGS(null);
        }
    }

    public void addComponent(ComponentBase component)
    {
        // Skips a component already attached to a state (getXGS not null) and does nothing before
        // init. Inserting at index 0 means the newest component is cycled and offered events
        // first.
        if (component != null && component.getXGS() == null && this != null && components != null)
        {
            components.add(0, component);
            component.setXGS(this);
            addChild(component);
        }
    }

    public void cycle(float tick)
    {
        if (components != null)
        {
            int size = components.size();
            for (int i = 0; i < size; i++)
            {
                ComponentBase cb = components.elementAt(i);
                // Removing at i shifts later elements down, so i is stepped back and size re-read
                // to avoid skipping the next one. For example, with three components where the
                // second is detached, it is removed and the former third is handled at index 1.
                if (cb.getXGS() == null)
                {
                    components.remove(i);
                    i--;
                    size = components.size();
                    continue;
                }
                cb.cycle(tick);
            }
        }
    }

    public void draw(Canvas canvas, Paint paint)
    {
        if (root != null)
        {
            root.visit(canvas, paint);
        }
    }

    public void init()
    {
        components = new Vector<ComponentBase>();
        root = new XNode();
        root.init();
    }

    public void cleanup()
    {
        try
        {
            // All steps run in order inside one try, so an exception (for example when init never
            // ran and root is null) is swallowed and leaves the later fields as they were.
            root.removeAllChild();
            root = null;
            components.removeAllElements();
            components = null;
            controller = null;
            parent = null;
            screen = null;
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        Debug.loge("RACE_CYCLE", "对象" + this + "已被销毁");
        super.finalize();
    }

    public void setController(RaceController contorller)
    {
        this.controller = contorller;
    }

    public RaceController getController()
    {
        return controller;
    }

    public void setVisible(boolean v)
    {
        if (root != null)
        {
            root.setVisible(v);
        }
    }

    public boolean sendMessage(int what, int param1, int param2, Object obj)
    {
        return false;
    }

    public boolean handleEvent(XMotionEvent me)
    {
        if (components != null)
        {

            // Events go to components in list order and stop at the first that returns true;
            // detached components met on the way are pruned the same way as in cycle.
            int size = components.size();
            for (int i = 0; i < size; i++)
            {
                ComponentBase cp = components.elementAt(i);
                if (cp.getXGS() == null)
                {
                    components.remove(i);
                    i--;
                    size = components.size();
                }
                else if (cp.handleEvent(me) == true)
                {
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {

    }

    public void onBackPressed()
    {

    }

    public GameStateView getGSV()
    {
        return parent;
    }
}
