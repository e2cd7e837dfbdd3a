package com.game.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A bitmap that a MyCanvasView draws with its top left at x, y. It can move to a point over a time,
 * play frames, change its image and hide.
 */
public class MyImageButton {
	static final int FRAME_TIME = 100;
	static final int MOVE_TIME = 16;

	public float x;
	public float y;
	Bitmap bitmap;
	boolean visiable = true;
	ClickListn clickListn;
	/**
	 * The MyCanvasView that draws this button, set by addImageButton.
	 */
	View view;
	final Handler handler = new Handler(Looper.getMainLooper());
	Runnable moving;
	Runnable playing;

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
	 * Moves in a straight line to p over mt milliseconds, a step every MOVE_TIME ms on the UI thread,
	 * then calls cb. A new move replaces one still running, without its callback.
	 */
	public void actionMove(Positon p, final int mt, final Callback cb) {
		final float fromX = x;
		final float fromY = y;
		final float toX = p.x;
		final float toY = p.y;
		handler.removeCallbacks(moving);
		moving = new Runnable() {
			int passed;

			@Override
			public void run() {
				float f = mt > 0 ? Math.min(1f, (float) passed / mt) : 1f;
				x = fromX + (toX - fromX) * f;
				y = fromY + (toY - fromY) * f;
				redraw();
				if (f < 1f) {
					passed += MOVE_TIME;
					handler.postDelayed(this, MOVE_TIME);
				} else {
					moving = null;
					cb.doCallBack();
				}
			}
		};
		handler.post(moving);
	}

	public void stopMoveAciton() {
		handler.removeCallbacks(moving);
	}

	public void resumeMoveAciton() {
		if (moving != null) {
			handler.removeCallbacks(moving);
			handler.postDelayed(moving, MOVE_TIME);
		}
	}

	/**
	 * Shows the frames one after another, FRAME_TIME ms each; once, ending on the last, or in a loop.
	 */
	public void animationAction(final Bitmap[] frames, final boolean isloop) {
		handler.removeCallbacks(playing);
		playing = new Runnable() {
			int frame;

			@Override
			public void run() {
				bitmap = frames[frame++];
				redraw();
				if (isloop && frame == frames.length) {
					frame = 0;
				}
				if (frame < frames.length) {
					handler.postDelayed(this, FRAME_TIME);
				}
			}
		};
		handler.post(playing);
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
