/*
 * A full-screen, non-cancelable dialog that shows a caller-supplied view over a transparent
 * background. GameUiManager.showDialogView creates and shows one, then sets its dialogLibaoShow
 * flag. The dialog registers itself as its own dismiss listener and clears that flag on dismiss.
 * That lets showDialogView create another dialog once the current one is gone.
 */
package com.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogLibaoView extends Dialog  implements DialogInterface.OnDismissListener{
	
	/**
	 * Static, so each new dialog replaces the context that every instance sees. onCreate uses it
	 * to reach the window service for the screen size.
	 */
	static Context context;
	
	View typeView;
	
	public DialogLibaoView(Context context,View typeView) {
        super(context);
        this.context=context;
        this.typeView=typeView;
        setOnDismissListener(this);
    }
	@Override
    protected void onCreate(Bundle savedInstanceState) {
   	 super.onCreate(savedInstanceState);         
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must come before the content is set, and setContentView runs at the end
        // of onCreate.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
                 
        // A transparent background, so only typeView is visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);    
        dialogWindow.setBackgroundDrawable(dw);                 
        lp = dialogWindow.getAttributes(); 
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);  
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);        
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // Width and height are the current display's pixel size, so the layout params stretch the
        // window across the whole screen.
        int width = dm.widthPixels;     
        int height = dm.heightPixels; 
        lp.x = 0;
        lp.y = 0;
        lp.height = height;
        lp.width = width;
        // Back presses and outside taps cannot close it. Only an explicit dismiss, such as
        // GameUiManager.Closedialogview, ends it.
        this.setCancelable(false);
        this.setContentView(typeView);
        
    }
	@Override
	public void onDismiss(DialogInterface dialog) {
		System.out.println("libao show结束");
		GameUiManager.getInstance().dialogLibaoShow=false;
	}
}
