package com.game.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A mnwidth x mnheight view that draws its image buttons. A touch that lifts on a shown button calls
 * that button's click listener; touches beside the buttons pass on to the views below.
 */
public class MyCanvasView extends View {
	public int mnwidth;
	public int mnheight;
	List<MyImageButton> buttons = new ArrayList<MyImageButton>();

	public MyCanvasView(Context context) {
		super(context);
	}

	public void setWH(int w, int h) {
		mnwidth = w;
		mnheight = h;
		requestLayout();
	}

	public void addImageButton(MyImageButton mb) {
		mb.view = this;
		buttons.add(mb);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mnwidth, mnheight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (MyImageButton mb : buttons) {
			if (mb.visiable && mb.bitmap != null) {
				canvas.drawBitmap(mb.bitmap, mb.x, mb.y, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = buttons.size() - 1; i >= 0; i--) {
			MyImageButton mb = buttons.get(i);
			if (mb.contains(event.getX(), event.getY())) {
				if (event.getAction() == MotionEvent.ACTION_UP && mb.clickListn != null) {
					mb.clickListn.onclick();
				}
				return true;
			}
		}
		return false;
	}
}
