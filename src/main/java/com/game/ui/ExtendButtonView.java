/*
 * A MyCanvasView holding one MyImageButton whose position is given as a percentage of the view's
 * size. x and y are multiplied by the inherited mnwidth and mnheight and divided by 100, read
 * right after setWH(w, h); for example, x of 50 with mnwidth 800 places the button at 400. A click
 * on the button runs the caller's Callback. The other methods pass movement, animation, image,
 * position and visibility on to that button.
 */
package com.game.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class ExtendButtonView extends MyCanvasView{
       /**
        * Starts false and changes only through show and hide.
        */
       boolean isVisiable;
	   MyImageButton mb;
	   
	/**
	 * This constructor creates no button, so mb stays null. Every method that touches mb needs one
	 * of the other constructors.
	 */
	public ExtendButtonView(Context context) {
		super(context);
	}
	public boolean isVisiable(){
		return isVisiable;
	}
	public ExtendButtonView(Context context, String bitmapPath,final Callback cb,float x,float y,int w, int h) {
		super(context);
		this.setWH(w, h);
		mb = new MyImageButton(context, bitmapPath, mnwidth*x/100, mnheight*y/100);
		this.addImageButton(mb);
		mb.setOnClickListen(new ClickListn() {
			@Override
			public void onclick() {
				cb.doCallBack();
			}
		});	
	}
	public ExtendButtonView(Context context, Bitmap bitmapPath,final Callback cb,float x,float y,int w, int h,boolean isscalwh) {
		super(context);
		this.setWH(w, h);
		mb = new MyImageButton(context, bitmapPath, mnwidth*x/100, mnheight*y/100,isscalwh);
		this.addImageButton(mb);
		mb.setOnClickListen(new ClickListn() {
			@Override
			public void onclick() {
				cb.doCallBack();
			}
		});
	}
	public void stopMoveAction() {
		mb.stopMoveAciton();
	}
	public void resumeMoveAction() {
		mb.resumeMoveAciton();
	}
	public void runActionMove(Positon p,int mt,Callback c) {
		mb.actionMove(p,mt, c);
	}
	public void runAcitonAnimation(Bitmap[] bitarr,boolean isloop) {
		mb.animationAction(bitarr, isloop);
	}
    public void changeImage(Bitmap bit) {
    	mb.changeImage(bit);
    }
    public void hide() {
    	isVisiable=false;
    	mb.setVisiable(false);
    }
    public void show() {
    	isVisiable=true;
    	mb.setVisiable(true);
    }
    public void setPy(int py) {
    	mb.setPositionY(py);
    }
    public void setPx(int px) {
    	mb.setPositionX(px);
    }
	/**
	 * Reads the button's coordinates, which are in pixels rather than the percentages given to the
	 * constructors.
	 */
	public float getX(){
		return mb.x;
	}
	public float getY(){
		return mb.y;
	}
}
