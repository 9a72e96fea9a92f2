package com.raldador.race.effects;

import com.raldador.race.service.Utils;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

/**
 * 基于jpct的帧动画
 */
public class TextureFrameAnimation {
	private float				animationInterval;
	private int					curFrame;
	private int					framesInCol, framesInRow;
	private boolean				loop;
	private Matrix				mxAnim;
	private Object3D			obj;
	private int					totalFrames;
	/**
	 * tick is -1 while stopped. Otherwise it holds the seconds since the last frame step.
	 */
	private float				tick;

	private int			frameMode		= KFrameModeSequence;
	private String		texKeyName;

	private static final int	KFrameModeSequence	= 0;
	private static final int	KFrameModeTile		= 1;

	private boolean isStopFrame = false;
	/**
	 * 构造方帧动画，用于需要sequence图片的操作
	 * @param texKeyName
	 * @param totalFrames
	 * @param animationInterval
	 * @param loop
	 */
	public TextureFrameAnimation(
			String texKeyName,
			int totalFrames,
			float animationInterval,
			boolean loop)
	{
		this.frameMode = KFrameModeSequence;
		this.tick = -1;

		this.texKeyName = texKeyName;
		this.totalFrames = totalFrames;
		this.animationInterval = animationInterval;
		this.loop = loop;
	}

	/**
	 * construct with 
	 * @param framesInCol total number of frame in X axis (col num)
	 * @param framesInRow total number of frame in Y axis (row num)
	 * @param totalFrames total frames to be animated
	 * @param animationInterval time interval of two adjecent frames
	 * @param loop true to repeat animation, false to play once
	 */
	public TextureFrameAnimation(
			int framesInCol,
			int framesInRow,
			int totalFrames,			
			float animationInterval,
			boolean loop)
	{
		// The grid must hold every frame. For example, a 4x4 grid allows at most 16.
		if(!(totalFrames <= framesInCol * framesInRow))
			throw new IllegalArgumentException();		

		this.frameMode = KFrameModeTile;
		this.tick = -1;

		this.framesInCol = framesInCol;
		this.framesInRow = framesInRow;
		this.totalFrames = totalFrames;
		this.animationInterval = animationInterval;
		this.loop = loop;
	}

	/**
	 * set the frame which was wanted to play
	 * @param frame_index which sequence wanted to display
	 */
	private void setDisplayFrame(int frame_index)
	{
		// A finished one-shot sets curFrame to totalFrames, and the clamp shows the last frame
		// instead.
		frame_index = Utils.clamp(0, totalFrames-1, frame_index);

		if(frameMode == KFrameModeSequence){
			String texName = Utils.getSequenceFileName(texKeyName, frame_index);

			obj.setTexture(texName);
		}else{
			// Frames run left to right, then top to bottom. With 4 columns and 2 rows, frame 5
			// gives col 1 and row 1, so du is 0.25 and dv is 0.5.
			int col = frame_index % this.framesInCol;
			int row = frame_index / this.framesInCol;

			float du = col * 1.0f / this.framesInCol;
			float dv = row * 1.0f / this.framesInRow;
			this.mxAnim.setRow(3, du, dv, 0f, 1f);
		}
	}
	/**
	 * 用于帧动画和texturematrix transform的基础轨道。
	 * @param obj
	 */
	public void attachToObject(Object3D obj) {
		// Call before start, stop or update. Those need obj in sequence mode and mxAnim in tile
		// mode.
		this.obj = obj;

		if(frameMode == KFrameModeSequence){
			obj.setTextureMatrix(null);
		}else{
			this.mxAnim = new Matrix();
			this.obj.setTextureMatrix(this.mxAnim);

			// These scale UVs down to one cell. Row 3, set in setDisplayFrame, shifts to the
			// chosen cell.
			mxAnim.set(0, 0, 1f/this.framesInCol);
			mxAnim.set(1, 1, 1f/this.framesInRow);
		}

		stop();
	}

	public boolean isAnimating() {
		return this.tick >= 0;
	}

	/**声明结束时停留在最后一帧*/
	public void setStopLastFrame(){
		this.isStopFrame = true;
	}

	public void start() {
		this.tick = 0f;

		this.curFrame = 0;
		this.setDisplayFrame(this.curFrame);
	}

	public void stop() {
		this.tick = -1f;
		
		// With setStopLastFrame, curFrame is kept, so a finished one-shot stays on its last frame.
		if(!isStopFrame){
			this.curFrame = 0;
		}
		
		this.setDisplayFrame(this.curFrame);
	}
	
	public void update(float second) {
		boolean activeEnd = false;
		if (this.tick >= 0) {
			this.tick += second;

			if (this.tick >= this.animationInterval) {
				// Time past the interval is dropped, so at most one frame advances per update.
				this.tick = 0;
				++curFrame;
				if(loop){
					curFrame = curFrame % totalFrames;
				}else{
					if(curFrame >= totalFrames){
						curFrame = totalFrames;
						activeEnd = true;
					}
				}

				this.setDisplayFrame(curFrame);
			}
		}
		// stop() sets tick to -1, so isAnimating() becomes false.
		if(activeEnd){
			stop();
		}		
	}

}
