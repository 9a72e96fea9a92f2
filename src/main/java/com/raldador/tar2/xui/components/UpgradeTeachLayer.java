/*
 * Teaching overlay that redraws a highlighted node on top of itself and, when there are
 * animations, plays them centred on that node; otherwise it redraws the nodes passed to addChild.
 * A touch release inside 854x480 ends the teaching, removes the layer and calls the optional
 * listener with null.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XNode;
import a5game.motion.XTeachLayer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Iterator;
import java.util.Vector;

public class UpgradeTeachLayer extends XTeachLayer {
	XNode node = null;
	XActionListener listener = null;
	Vector<XNode> children = new Vector<XNode>();

	public UpgradeTeachLayer(XNode node, XActionListener l) {
		this.node = node;
		this.listener = l;
	}
	
	/**
	 * Children go into this layer's own list, not to the superclass, and are drawn only when anims
	 * is null.
	 */
	@Override
	public void addChild(XNode child){
		if(child != null){
			children.add(child);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
		
		canvas.save();
		
		if (node != null) {
			// Adds up every ancestor's position so the node draws where it sits on screen, then
			// moves to its centre (width and height halved by the shift).
			XNode dep = node.getParent();
			while (dep != null) {
				canvas.translate(dep.getPosX(), dep.getPosY());
				dep = dep.getParent();
			}
			node.visit(canvas, paint);
			canvas.translate(node.getPosX(), node.getPosY());
			canvas.translate(node.getWidth() >> 1, node.getHeight() >> 1);
		}

		if (anims != null) {
			Iterator<AnimationElement> item = anims.iterator();
			while (item.hasNext()) {
				AnimationElement temp = item.next();
				temp.cycle();
				temp.draw(canvas);
			}			
		}else{
			// Restoring drops that offset, so each child is placed only by its own ancestors'
			// positions.
			canvas.restore();
			canvas.save();
			Iterator<XNode> it = children.iterator();
			while (it.hasNext()) {
				XNode node = it.next();
				canvas.save();
				XNode dep = node.getParent();
				while(dep != null){
					canvas.translate(dep.getPosX(), dep.getPosY());
					dep = dep.getParent();
				}
				node.visit(canvas, paint);
				canvas.restore();
			}
		}
		

		canvas.restore();
	}

	@Override
	public void handleEvent(XMotionEvent event) {
		// action 1 is a touch release anywhere on the 854x480 screen
		if (event.getAction() == 1
				&& XTool.isPointInRect(event.getX(), event.getY(), 0, 0,
						854, 480)) {
			is_teach_finished = true;
			this.removeFromParent();
			if (listener != null) {
				this.listener.actionPerformed(null);
			}
		}
	}
}
