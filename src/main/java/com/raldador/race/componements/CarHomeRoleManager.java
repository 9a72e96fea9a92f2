/*
 * Keeps one RoleModelHome per role that RoleManager counts, each built with the world and this
 * object as its parent, and remembers which role is shown; showRole swaps the visible role by
 * index.
 */
package com.raldador.race.componements;

import com.raldador.race.service.RoleModelHome;
import com.raldador.tar2.role.RoleManager;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class CarHomeRoleManager extends Object3D {

	private static final long serialVersionUID = 1L;
	public RoleModelHome[] roles = null;
	private int roleIndex;

	public CarHomeRoleManager(World world, int index) {
		super(createDummyObj());
	
		roles = new RoleModelHome[RoleManager.instance().getRoleCount()];
		for (int i = 0; i < roles.length; i++) {
			roles[i] = new RoleModelHome(world, this, i);
		}
		
		roleIndex = index;
	}

	public void hideRole(int index) {
		roles[index].setVisibility(false);
	}

	public void showRole(int index) {
		// The role at the stored index is hidden first so the old choice does not stay visible; an
		// index outside roles throws ArrayIndexOutOfBoundsException.
		roles[roleIndex].setVisibility(false);
		
		roleIndex = index;
		roles[roleIndex].setVisibility(true);
	}

}
