package com.game.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A bitmap that a MyCanvasView draws with its top left at x, y. It can move to a point over a time,
 * play frames, change its image and hide.
 */
public class MyImageButton {
	static final int FRAME_TIME = 100;

	public float x;
	public float y;
	Bitmap bitmap;
	boolean visiable = true;
	ClickListn clickListn;
	/**
	 * The MyCanvasView that draws this button, set by addImageButton.
	 */
	View view;
	ValueAnimator moveAnimator;
	ValueAnimator frameAnimator;

	public MyImageButton(Context context, String bitmapPath, float x, float y) {
		this(context, ImageUtil.getImageFromAssetsFile(context, bitmapPath), x, y, false);
	}

	/**
	 * With isscalwh the bitmap is scaled by the screen density, so its size is read as dp.
	 */
	public MyImageButton(Context context, Bitmap bitmap, float x, float y, boolean isscalwh) {
		this.bitmap = isscalwh ? ImageUtil.imgMatixBili(bitmap, context.getResources().getDisplayMetrics().density) : bitmap;
		this.x = x;
		this.y = y;
	}

	public void setOnClickListen(ClickListn clickListn) {
		this.clickListn = clickListn;
	}

	boolean contains(float px, float py) {
		return visiable && bitmap != null && px >= x && px < x + bitmap.getWidth() && py >= y && py < y + bitmap.getHeight();
	}

	/**
	 * Moves in a straight line to p over mt milliseconds, then calls cb. A new move replaces one
	 * still running, without its callback.
	 */
	public void actionMove(Positon p, int mt, final Callback cb) {
		final float fromX = x;
		final float fromY = y;
		final float toX = p.x;
		final float toY = p.y;
		if (moveAnimator != null) {
			moveAnimator.removeAllListeners();
			moveAnimator.cancel();
		}
		moveAnimator = ValueAnimator.ofFloat(0f, 1f);
		moveAnimator.setDuration(mt);
		moveAnimator.setInterpolator(new LinearInterpolator());
		moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = animation.getAnimatedFraction();
				x = fromX + (toX - fromX) * f;
				y = fromY + (toY - fromY) * f;
				redraw();
			}
		});
		moveAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				cb.doCallBack();
			}
		});
		moveAnimator.start();
	}

	public void stopMoveAciton() {
		if (moveAnimator != null) {
			moveAnimator.pause();
		}
	}

	public void resumeMoveAciton() {
		if (moveAnimator != null) {
			moveAnimator.resume();
		}
	}

	/**
	 * Shows the frames one after another, FRAME_TIME ms each; once, ending on the last, or in a loop.
	 */
	public void animationAction(final Bitmap[] frames, boolean isloop) {
		if (frameAnimator != null) {
			frameAnimator.cancel();
		}
		frameAnimator = ValueAnimator.ofInt(0, frames.length);
		frameAnimator.setDuration(frames.length * FRAME_TIME);
		frameAnimator.setInterpolator(new LinearInterpolator());
		frameAnimator.setRepeatCount(isloop ? ValueAnimator.INFINITE : 0);
		frameAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				bitmap = frames[Math.min((Integer) animation.getAnimatedValue(), frames.length - 1)];
				redraw();
			}
		});
		frameAnimator.start();
	}

	public void changeImage(Bitmap bit) {
		bitmap = bit;
		redraw();
	}

	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
		redraw();
	}

	public void setPositionX(int px) {
		x = px;
		redraw();
	}

	public void setPositionY(int py) {
		y = py;
		redraw();
	}

	private void redraw() {
		if (view != null) {
			view.postInvalidate();
		}
	}
}
