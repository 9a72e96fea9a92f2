/*
 * Builds a car from cloned body and wheel parts for one car type, hangs them under an invisible
 * root so moving the root moves the whole car, adds every part to the world and textures it. The
 * constructor also starts an endless small up-and-down bobbing of the body, which only advances
 * when update is called each frame. updateWheelsRunning spins the wheels. The class also holds
 * GLSL ES shader source and one shader slot that all instances share.
 */
package com.raldador.race.componements;

import com.raldador.jpct.JPCTSurfaceView;
import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionMoveTo;
import com.raldador.jpct.action3d.ActionRepeadForever;
import com.raldador.jpct.action3d.ActionSequence;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.GameConfig;
import com.raldador.race.service.CarModelCache;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.HashMap;

public class CarModelBase extends Object3D {

	private static final long serialVersionUID = -5116094438234842432L;
	
	Object3D body = null;
	
	Object3D wheel_f_l = null;
	Object3D wheel_f_r = null;
	
	Object3D wheel_lo_l = null;
	Object3D wheel_lo_r = null;
	
	Object3D wheel_b = null;
	
	
	World world = null;
	
	private ActionExecutor executor = null;
	
	private int id = -1;
		
	/**
	 * Leaves world and every part null, so setVisibility and updateWheelsRunning need parts
	 * assigned before they are called on such an instance.
	 */
	protected CarModelBase() {
		super(createDummyObj());
	}

	public CarModelBase(World world, int index) {
		super(createDummyObj());
		
		this.world = world;
		
		// The id must be set before the lookups below, because every cache key ends with
		// getCarID().
		setCarID(index);
		
		CarInfo car_info = GameConfig.instance().carTypes.get(index);
		
		HashMap<String,Object3D> car_model = CarModelCache.instance().getCarModel(index);
		
		
		// Keys are a resource name plus the car id: for car 2 the left front wheel is
		// CAR_FRONT_WHEEL + "l2". Cloning gives this car its own objects, so moving them does not
		// move the cached ones.
		body = car_model.get(ResDefine.GameModel.CAR_BODY + getCarID()).cloneObject();
		wheel_f_l = car_model.get(ResDefine.GameModel.CAR_FRONT_WHEEL + "l" + getCarID()).cloneObject();
		wheel_f_r = car_model.get(ResDefine.GameModel.CAR_FRONT_WHEEL + "r" + getCarID()).cloneObject();
		wheel_b = car_model.get(ResDefine.GameModel.CAR_BACK_WHEEL + getCarID()).cloneObject();
		
		wheel_lo_l = car_model.get("lo_l" + getCarID()).cloneObject();
		
		wheel_lo_r = car_model.get("lo_r" + getCarID()).cloneObject();
		
		// Each front wheel hangs from its lo pivot, so turning a pivot carries the wheel with it
		// while the wheel can still spin on its own X axis.
		wheel_lo_l.addChild(wheel_f_l);
		wheel_lo_r.addChild(wheel_f_r);
		
		addChild(wheel_b);
		addChild(wheel_lo_l);
		addChild(wheel_lo_r);
		addChild(body);
		
		// Child links only tie transforms together; each part must also be in the world to be
		// drawn.
		world.addObject(body);
		world.addObject(wheel_f_l);
		world.addObject(wheel_f_r);
		world.addObject(wheel_lo_l);
		world.addObject(wheel_lo_r);
		world.addObject(wheel_b);
		
		
		//設定貼圖
		String format = ".jpg";
		// The texture name gets .png under OpenGL ES 2 and .jpg otherwise, so texture "car1"
		// becomes PATH + "car1.png". The lo pivots get no texture.
		if(JPCTSurfaceView.USE_OPENGLES_2){
			format = ".png";
		}
		String tex_str = ResDefine.GameModel.PATH + car_info.texture + format;
		body.setTexture(tex_str);
		wheel_f_l.setTexture(tex_str);
		wheel_f_r.setTexture(tex_str);
		wheel_b.setTexture(tex_str);
		// This calls the override below, so all six parts are made visible.
		setVisibility(true);
		
		// With culling off, both faces of each polygon are drawn.
		body.setCulling(false);
		wheel_f_l.setCulling(false);
		wheel_f_r.setCulling(false);
		wheel_b.setCulling(false);
		
		build();		
		// The action drives only the body, from y 0 to -0.02 and back, with each leg passed 0.1 as
		// its time value, repeated forever.
		executor = new ActionExecutor(this.body);
		executor.runAction(ActionRepeadForever.create(ActionSequence.create(ActionMoveTo.create(
				new SimpleVector(0,0,0), new SimpleVector(0,-0.02f,0), 0.1f),ActionMoveTo.create(
						new SimpleVector(0,-0.02f,0), new SimpleVector(0,0,0), 0.1f))));
		
	}
	
	/**
	 * obj is attached to this root, not to body. The call does nothing while body is null, as
	 * after the protected constructor.
	 */
	public void addToBody(Object3D obj) {
		if(body != null) {
			addChild(obj);
		}
	}
	
	public int getCarID() {
		return id;
	}

	public void setCarID(int iD) {
		id = iD;
	}
	
	/**
	 * Visibility is set on each part as well as the root, because jPCT child links do not pass
	 * visibility down.
	 */
	public void setVisibility(boolean enable) {
		super.setVisibility(enable);
		body.setVisibility(enable);		
		wheel_b.setVisibility(enable);
		wheel_f_l.setVisibility(enable);
		wheel_f_r.setVisibility(enable);
		wheel_lo_l.setVisibility(enable);
		wheel_lo_r.setVisibility(enable);
		
	}
	
	public void update(float fDt) {
		if(executor != null) {
			executor.update(fDt);
		}
	}
	
	/**
	 * fDt is used directly as the rotation angle in radians, so the spin rate follows the frame
	 * time.
	 */
	protected void updateWheelsRunning(float fDt) {
		wheel_f_l.rotateX(fDt);
		wheel_f_r.rotateX(fDt);
		wheel_b.rotateX(fDt);
	}
		
	//shader
	protected final static String  FRAGMENT_SHADER_GLES = 
	"\n"+
	"precision mediump float; \n"+
	"\n"+
	"\n"+
	"\n"+
	"\n"+
	"\n"+
	"uniform sampler2D textureUnit0; \n"+
	"uniform sampler2D textureUnit1; \n"+
	"varying vec3 vl;\n"+
	"varying vec3 vv;\n"+
	"varying vec3 vn;\n"+
	"varying vec3 ve;\n"+
	"varying vec3 ll;\n"+
	"varying vec2 texCoord;\t\n"+
	"void main () \n"+
	"{ \n"+
	"\tvec3 nn = normalize(vn); \n"+
	"\tvec3 ne = normalize(ve); \n"+
	"\tvec3 nl = normalize(vl); \n"+
	"\tvec3 nll = normalize(ll); \n"+
	"\tvec4 base = texture2D(textureUnit0, texCoord) ;\t\n"+
	" vec3 nr = normalize(reflect(ne,nn));\n"+
	" vec2 uv;\n"+
	" uv.x = 0.5 + atan(nr.z,nr.x)/6.283;\n"+
	" uv.y = 0.5 - asin(nr.y) / 3.141;\n"+
	" vec4 reflectiveColor = texture2D(textureUnit1,uv);\n"+
	" reflectiveColor *= vec4(vec3(0.8,0.8,0.8),1.0)*base.a;\n"+
	"\tfloat diffuse = clamp(max(dot(nn,nl), 0.0), 0.5, 1.0);  \n"+
	"\tvec4 diffuseColor = base * vec4(diffuse * vec3(2.0,2.0,2.0), 1.0) ;  \n"+
	"\tfloat specular = pow(max(dot(nll, nn), 0.0), 50.0);  \n"+
	"\tvec4 specularColor = vec4(specular * vec3(0.8,0.8,0.8), 1.0)*base.a;\n"+
	"\tgl_FragColor = diffuseColor + specularColor + reflectiveColor ; \n"+
	"\tgl_FragColor.a = 1.0;\t\n"+
	"}\t\t ";
	

	
	/**
	 * The vertex shader passes view-space position, eye vector, normal and light vectors to the
	 * fragment shader above. That shader adds a diffuse term clamped to 0.5–1.0 and doubled, a
	 * specular term with power 50, and a sample from textureUnit1 at spherical coordinates of the
	 * reflected eye vector. Alpha is forced to 1.
	 */
	protected final static String VERTEX_SHADER_GLES = 
	"\n"+
	"\n"+
	"uniform mat4 modelViewMatrix; \n"+
	"uniform mat4 modelViewProjectionMatrix; \n"+
	"attribute vec4 position; \n"+
	"attribute vec3 normal; \n"+
	"attribute vec2 texture0; \n"+
	"uniform vec3 lightPosition;\t\n"+
	"uniform float lightDistance;\t\n"+
	"varying vec3 vv;\n"+
	"varying vec3 vl;\n"+
	"varying vec3 ve;\n"+
	"varying vec3 vn;\n"+
	"varying vec3 ll;\n"+
	"varying vec2 texCoord;\t\n"+
	"void main(void) { \n"+
	"\tvv = vec3(modelViewMatrix * position);\n"+
	"\tve = -modelViewMatrix[3].xyz;;\n"+
	"\tvn = (modelViewMatrix * vec4(normal,0.0)).xyz;\n"+

	"\tvec3 direction = vv.xyz - lightPosition ;\n"+
	"\tvl = normalize(direction.xyz) * lightDistance - vv;\n"+
	"\tfloat vlSquare = dot(vl, vl);  \n"+
	"\tll = vl * inversesqrt(vlSquare);  \n"+
	"\tgl_Position = modelViewProjectionMatrix * position; \n"+
	"\ttexCoord = texture0.xy; \n"+
	"} ";
	
	 
	/**
	 * One shader shared by every instance; CarModelHome.update sets its light uniforms only when
	 * it is non-null.
	 */
	protected static GLSLShader g_shader = null;
}
