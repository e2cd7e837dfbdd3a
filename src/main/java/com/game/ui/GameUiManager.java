/*
 * A lazily created, shared holder of the game's Context. gameUiInit must set the Context before
 * any other method is called, since each one uses it. The class shows one DialogLibaoView at a
 * time, guarded by dialogLibaoShow, and runs Callbacks on the UI thread. It also shows toasts and
 * adds views to the activity's content.
 */
package com.game.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

public class GameUiManager {
	public static GameUiManager instance;
	
	DialogLibaoView dlv;
	public Context context;
	
	public boolean dialogLibaoShow;
	
	public boolean isjicheng = false;
	public boolean hasSplashActivity = true;
	
	public static GameUiManager getInstance(){
		if(instance==null){
			instance = new GameUiManager();
		}
		return instance;
	}
	
	public void gameUiInit(Context context){
		this.context = context;
	}
	
	public void showDialogView(View typeView){
		// The dialog clears this flag when it is dismissed, so a second call made while a dialog
		// is showing does nothing.
		if(!dialogLibaoShow){
			dlv = new DialogLibaoView(context,typeView);
			dlv.show();
			dialogLibaoShow=true;
		}
	}
	
	public void runUiThead(final Callback cb){
		((Activity) context).runOnUiThread(new Runnable(){

			@Override
			public void run() {
				cb.doCallBack();
			}});
	}
	public void toastShow(String toastMessage){
		Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
	}
	/**
	 * dlv stays null until showDialogView has run at least once. Dismissing the dialog also
	 * triggers its listener, which clears dialogLibaoShow.
	 */
	public void Closedialogview(){
		dlv.dismiss();
	}
	public void addViewButton(View view){
		FrameLayout.LayoutParams vlp;
		int vH = FrameLayout.LayoutParams.WRAP_CONTENT;
		int vW = FrameLayout.LayoutParams.WRAP_CONTENT;
		
		vlp = new FrameLayout.LayoutParams(vW, vH);
		
		((Activity) context).addContentView(view, vlp);
	}
}
