package com.raldalin.unions.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldalin.unions.mix.JoyAdUtils;

public class JoyAdJoymeng extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before any content view is set, so this and the
		// fullscreen flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
        LinearLayout myLinearLayout=new LinearLayout(this);
        super.setContentView(myLinearLayout);
        // 1 is LinearLayout.VERTICAL.
        myLinearLayout.setOrientation(1);
        ImageView image = new ImageView(this);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
		myLinearLayout.addView(image);
		
		Intent it =getIntent();
		// The "buttonValue" extra selects which image fills the screen. Only the six values below
		// set a background; any other value leaves the image blank.
		String buttonId=it.getStringExtra("buttonValue");
		
		if (buttonId.equals("gamestart"))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_GameStart.png"));
		
		
		if (buttonId.equals("gameexit"))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_QuitGame.png"));
		
		
		if (buttonId.equals("gamedefault"))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_MoreGame.png"));
		
		
		if (buttonId.equals("gamegift"))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Gift.png"));
		
		
		if (buttonId.equals("gamepause"))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Custom.png"));
		
		
		if (buttonId.equals("gamedetail"))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Rate.png"));
	}



}
