/*
 * Extends the base car with a ground shadow, an extra glowing model for car type 5, one optional
 * attached role object and its own action executor. The executor runs actions on the whole car,
 * while the base executor bobs only the body. update advances this executor, refreshes the shared
 * shader's light uniforms, then runs the base update. setVisibility passes visibility on to every
 * extra object that exists.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.jpct.action3d.ActionBase;
import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.race.service.CarModelCache;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class CarModelHome extends CarModelBase {

    private static final long serialVersionUID = -5185382287014811600L;
    private ActionExecutor executor = new ActionExecutor(this);
    private Object3D shadow = null;
    private Object3D real_shadow = null;
    private int id = 0;
    private Object3D role_obj = null;
    private float showTime = 2.0f;

    private Object3D pan_obj = null;

    public CarModelHome(World world, int index) {
        super(world, index);
        id = index;

        shadow = CarModelCache.instance().getShadow();
        shadow.translate(0, 0, 0);
        // Car type 3 gets a shadow scaled by 1.2.
        if (index == 3) {
            shadow.setScale(1.2f);
        }

        world.addObject(shadow);
        addToBody(shadow);

        if (index == 5) {
            TextureCache3D.addTexture("img/3d/egoista.png");
            // If the file holds several objects, only the last one is kept in pan_obj. If it holds
            // none, pan_obj stays null and the next line throws.
            for (Object3D obj3d : XTool.LoadObjs("img/3d/egoista.obj")) {
                obj3d.setTexture("img/3d/egoista.png");
                pan_obj = obj3d;
            }
            pan_obj.setCulling(false);
            pan_obj.setTransparency(255);
            pan_obj.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);

            world.addObject(pan_obj);

            body.addChild(pan_obj);
        }

    }

    boolean hasRole = false;

    /**
     * Only the first role is attached; later calls do nothing until removeRole clears hasRole.
     */
    public void addRole(Object3D role_obj) {
        if (!hasRole) {
            body.addChild(role_obj);
            this.role_obj = role_obj;
            hasRole = true;
        }
    }


    /**
     * With true, the first call swaps the shadow for a fresh one from the cache; later calls and
     * any call with false do nothing.
     */
    public void hide_gunobj(boolean bset) {
        if (bset) {
            if (real_shadow == null) {
                real_shadow = CarModelCache.instance().getShadow();
                real_shadow.translate(0, 0, 0);
                world.addObject(real_shadow);
                addToBody(real_shadow);
                body.removeChild(shadow);
                world.removeObject(shadow);

            }
        }
    }

    public void onResume() {
        if (g_shader != null) {
            Debug.loge("modelhome", "onResume");
        }
    }

    /**
     * hasRole is cleared whatever object is passed, and role_obj keeps its old value, so
     * setVisibility still reaches that object.
     */
    public void removeRole(Object3D role_obj) {
        if (hasRole) {
            body.removeChild(role_obj);
            hasRole = false;
        }
    }

    public void runAction(ActionBase action) {
        executor.runAction(action);
    }

    public void setVisibility(boolean enable) {
        super.setVisibility(enable);
        if (shadow != null) {
            shadow.setVisibility(enable);
        }
        if (real_shadow != null) {
            real_shadow.setVisibility(enable);
        }
        if (pan_obj != null) {
            pan_obj.setVisibility(enable);
        }
        if (role_obj != null) {
            role_obj.setVisibility(enable);
        }
    }

    public void stopAction() {
        executor.stopAction();
    }

    float ind = 0.0f;

    public void update(float fDt) {
        executor.update(fDt);
        if (g_shader != null) {
            g_shader.setStaticUniform("lightPosition", new SimpleVector(3f, -5f, 2f));
            g_shader.setStaticUniform("lightDistance", 2f);
        }
        super.update(fDt);
    }


}
