/*
 * A 2D sprite that copies a region of a texture onto the frame buffer, using position, animation
 * scale, alpha, color and blend mode from SAnimComponent. By default the target size and position
 * are scaled by screen width over 854 and screen height over 480. Each draw picks its source
 * region: the current frame-animation rect if one is playing, else the alternate coordinates if
 * shown and set, else the base coordinates. update advances the parent animation and the frame
 * timer, and it stores the current frame and scale axis that draw then uses.
 */
package com.raldador.race.componements;

import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.data.Rect;
import com.raldador.race.data.UI;
import com.raldador.race.service.Utils;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

public class SAnimSprite extends SAnimComponent {
    private int srcX, srcY, sourceWidth, sourceHeight;
    private int destWidth, destHeight;
    private Texture tex;
    private boolean showAlt; // 是否显示图片的另一个版本
    /**
     * -1 means there is no alternate version.
     */
    private int srcXAlt = -1, srcYAlt = -1; // 图片的另一个版本source图层

    // 帧动画相关
    private ArrayList<Rect> frameAnimSrcRects; // 源矩形集合
    private float frameAnimInterval;
    private int frameAnimWrapMode;
    /**
     * -1 in the tick and the current frame means no frame animation is playing.
     */
    private float frameAnimTick = -1; // 用于帧动画定时器
    private int frameAnimCurFrame = -1; // 用于帧动画的当前帧
    /**
     * Refreshed from the parent in each update and passed to Utils.resizeRect.
     */
    private int axis = -1; // 用于跟随SAnimComponent做的缩放
    /**
     * -1 means auto fit is off.
     */
    private float screenFitRatioInWidth = -1; // 适应屏幕的缩放比例（宽度方向 ）
    private float screenFitRatioInHeight = -1; // 适应屏幕的缩放比例 （高度方向）
    /**
     * -1 means no clipping; in setDisplayFrame clipPercentageH scales the width and
     * clipPercentageW scales the height.
     */
    private float clipPercentageH = -1; // 图片能保留的百分比（去掉竖边）
    private float clipPercentageW = -1; // 图片能保留的百分比

    public SAnimSprite(int srcX, int srcY, int sourceWidth, int sourceHeight, int worldX, int worldY, int destWidth, int destHeight, Texture tex) {
        super(worldX, worldY);
        this.srcX = srcX;
        this.srcY = srcY;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.destWidth = destWidth;
        this.destHeight = destHeight;
        this.tex = tex;
        // enableAutoFitToScreen sizes from the source size; the next two lines replace that with
        // the given target size times the ratios. For example, on a 1708-wide screen a destWidth
        // of 100 becomes 200.
        enableAutoFitToScreen(true, Utils.getScreenWidth() / 854.0f, Utils.getScreenHeight() / 480.0f); // 缺省情况下适应屏幕
        this.destWidth = Math.round(destWidth * screenFitRatioInWidth);
        this.destHeight = Math.round(destHeight * screenFitRatioInHeight);
    }

    public SAnimSprite(int srcX, int srcY, int sourceWidth, int sourceHeight, int destX, int destY, Texture tex) {
        // The target size defaults to the source size.
        this(srcX, srcY, sourceWidth, sourceHeight, destX, destY, sourceWidth, sourceHeight, tex);
    }

    public SAnimSprite(int blitIndex, Texture tex) {
        this(UI.getBlit(blitIndex), tex);
    }

    public SAnimSprite(BlitData blit, Texture tex) {
        this(blit.srcX, blit.srcY, blit.sourceWidth, blit.sourceHeight, blit.destX, blit.destY, tex);
        // Alternate coordinates are set only when the blit data has them.
        if (blit.hasAlt) {
            setAltSourceLayout(blit.srcXAlt, blit.srcYAlt);
        }
    }

    public SAnimSprite(String blitKey, String texKey) {
        this(BlitDataCache.get(blitKey), TextureManager.getInstance().getTexture(texKey));
    }

    // 添加帧动画一帧的源图片坐标
    public void addFrameAnimationSourceLayout(int srcX, int srcY) {
        if (frameAnimSrcRects == null) {
            frameAnimSrcRects = new ArrayList<Rect>();
        }
        // Every frame uses the current source size; draw takes only x and y from the rect.
        Rect r = new Rect(srcX, srcY, sourceWidth, sourceHeight);
        frameAnimSrcRects.add(r);
    }

    // 清理帧动画信息
    public void clearFrameAnimation() {
        // Also stops playback, so draw does not index the cleared list.
        frameAnimSrcRects = null;
        stopFrameAnimation();
    }

    @Override
    public void draw(FrameBuffer fb) {
        if (!visible)
            return;

        int srcXDraw = srcX;
        int srcYDraw = srcY;
        // A playing frame animation takes priority over the alternate image.
        if (frameAnimCurFrame >= 0) { // 播放帧动画，使用帧动画提供的源坐标
            Rect r = frameAnimSrcRects.get(frameAnimCurFrame);
            srcXDraw = r.x;
            srcYDraw = r.y;
        } else if (showAlt && srcXAlt >= 0 && srcYAlt >= 0) { // 显示存在的另一个版本的图片源坐标
            srcXDraw = srcXAlt;
            srcYDraw = srcYAlt;
        }

        setDisplayFrame(fb, srcXDraw, srcYDraw);
    }

    public void enableAutoFitToScreen(boolean enabled, float widthRatio, float heightRatio) {
        if (enabled) {
            screenFitRatioInWidth = widthRatio;
            screenFitRatioInHeight = heightRatio;
            // Computed from the source size, not the target size. For example, a source 64 wide
            // with ratio 1.5 gives 96.
            destWidth = Math.round(sourceWidth * screenFitRatioInWidth);
            destHeight = Math.round(sourceHeight * screenFitRatioInHeight);
        } else {
            screenFitRatioInWidth = -1;
            screenFitRatioInHeight = -1;
            destWidth = sourceWidth;
            destHeight = sourceHeight;
        }
    }

    public int getSrcHeight() {
        return sourceHeight;
    }

    public int getSrcWidth() {
        return sourceWidth;
    }

    public void playFrameAnimation(float interval, int wrapMode) {
        frameAnimInterval = interval;
        frameAnimWrapMode = wrapMode;
        // Playback starts at frame 0, so frames must be added first; draw reads frameAnimSrcRects
        // directly.
        frameAnimTick = 0;
        frameAnimCurFrame = 0;
    }

    public void reset(BlitData blit, Texture tex) {
        setTexture(tex);
        // setBlitData resets the target size and turns auto fit back on, even if it was disabled
        // before.
        setBlitData(blit);
    }

    @Override
    public void setAlpha(int _alpha) {
        this.alpha = _alpha;
    }

    public void setAltSourceLayout(int x, int y) {
        srcXAlt = x;
        srcYAlt = y;
    }

    public void setBlitData(BlitData blit) {
        srcX = blit.srcX;
        srcY = blit.srcY;
        sourceWidth = blit.sourceWidth;
        sourceHeight = blit.sourceHeight;
        destWidth = blit.sourceWidth;
        destHeight = blit.sourceHeight;
        enableAutoFitToScreen(true, Utils.getScreenWidth() / 854.0f, Utils.getScreenHeight() / 480.0f);
    }

    public void setClipPercentageH(float percentage) {
        clipPercentageH = percentage;
    }

    public void setClipPercentageW(float percentage) {
        clipPercentageW = percentage;
    }

    /**
     * Clipping shrinks the source region and the target by the same factor, so the kept part is
     * not stretched. For example, clipPercentageH 0.5 with source width 100 and target 150 gives
     * 50 and 75.
     */
    protected void setDisplayFrame(FrameBuffer fb, int srcXDraw, int srcYDraw) {
        int srcWidth = sourceWidth;
        int srcHeight = sourceHeight;
        if (clipPercentageH >= 0) {
            srcWidth = Math.round(sourceWidth * clipPercentageH);
        }

        if (clipPercentageW >= 0) {
            srcHeight = Math.round(sourceHeight * clipPercentageW);
        }

        int worldX = super.getWorldPosX();
        int worldY = super.getWorldPosY();
        // The position is scaled by the same ratios, so coordinates laid out for 854 by 480 land
        // in the same place on the real screen.
        if (screenFitRatioInWidth > 0) {
            worldX = Math.round(worldX * screenFitRatioInWidth);
        }
        if (screenFitRatioInHeight > 0) {
            worldY = Math.round(worldY * screenFitRatioInHeight);
        }

        int destWidth = this.destWidth;
        int destHeight = this.destHeight;
        if (clipPercentageH >= 0) {
            destWidth = Math.round(destWidth * clipPercentageH);
        }
        if (clipPercentageW >= 0) {
            destHeight = Math.round(destHeight * clipPercentageW);
        }

        // 按动画缩放调整目标矩形
        Rect rectX = Utils.resizeRect(worldX, worldY, destWidth, destHeight, scalex * super.getAnimScaleX(), axis);
        Rect rectY = Utils.resizeRect(worldX, worldY, destWidth, destHeight, scaley * super.getAnimScaleY(), axis);
        int destWorldX = rectX.x;
        int destWorldY = rectY.y;
        int destWdith = rectX.width;
        int destHeightScaled = rectY.height;

        fb.blit(tex, srcXDraw, srcYDraw, destWorldX, destWorldY, srcWidth, srcHeight, destWdith, destHeightScaled, alpha, transparency_add_mode, color);
    }

    // 设置源图片位置信息，用于同一张图片频繁切换图像的情况
    public void setSourceLayout(int sx, int sy, int width, int height) {
        srcX = sx;
        srcY = sy;
        sourceWidth = width;
        sourceHeight = height;
        // Keeps any active fit ratio when the source region changes.
        destWidth = screenFitRatioInWidth > 0 ? Math.round(sourceWidth * screenFitRatioInWidth) : sourceWidth; // 图片位置改变，重新计算目标大小
        destHeight = screenFitRatioInHeight > 0 ? Math.round(sourceHeight * screenFitRatioInHeight) : sourceHeight;
    }

    public void setTexture(Texture tex) {
        this.tex = tex;
    }

    public void showHideAltImage(boolean show) {
        showAlt = show;
    }

    public void stopFrameAnimation() {
        frameAnimTick = -1;
        frameAnimCurFrame = -1;
    }

    @Override
    public boolean update(float dt) {
        // An invisible sprite pauses both the parent animation and the frame timer.
        if (!visible)
            return false;

        boolean updated = false;
        boolean shouldStopFrameAnim = false;

        if (super.update(dt)) { // 更新动画参数
            updated = true;
        }

        if (frameAnimTick >= 0) {
            // 如果播放帧动画
            frameAnimTick += dt;
            // When the tick reaches the interval it resets to 0, dropping any leftover time. With
            // interval 0.1 and dt 0.016 the frame changes every 7th update, since 0.112 ≥ 0.1.
            if (frameAnimTick >= frameAnimInterval) { // 切换帧
                frameAnimTick = 0;
                frameAnimCurFrame++;
                // Wrap mode 512 loops with modulo, so with 4 frames frame 4 becomes 0. Any other
                // mode clamps to the last frame, which then holds.
                if (frameAnimWrapMode == 512) {
                    frameAnimCurFrame %= frameAnimSrcRects.size();
                } else {
                    frameAnimCurFrame = Utils.clamp(0, frameAnimSrcRects.size() - 1, frameAnimCurFrame);
                    if (frameAnimCurFrame >= frameAnimSrcRects.size()) // 播放一次后停止动画
                        shouldStopFrameAnim = true;
                }
            }
            updated = true;
        }

        if (shouldStopFrameAnim) {
            stopFrameAnimation();
        } else {
            // The scale axis is refreshed only while the animation continues.
            axis = super.getAnimScaleAxis();
        }

        // True when the parent changed or a frame animation is running.
        return updated;
    }
}
