/*
 * Shows a full-screen, title-less activity whose only view is an image filled with one bundled
 * picture, chosen by a string extra of the launching intent and loaded through
 * JoyAdUtils.GetPicFromFile.
 */
package com.raldalin.unions.ads;

import android.app.Activity;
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
		
		// Window features and flags are set before super.onCreate and before any content view,
		// since a feature can't be requested once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
        LinearLayout myLinearLayout=new LinearLayout(this);
        super.setContentView(myLinearLayout);
        myLinearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        // The image fills the layout both ways, so the chosen picture is stretched as a background
        // over the whole screen.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
		myLinearLayout.addView(image);
		
		// The "buttonValue" extra selects which image fills the screen. Only the six values below
		// set a background; any other value, or none, leaves the image blank.
		String buttonId=getIntent().getStringExtra("buttonValue");
		
		// The literal is the receiver of equals, so a missing extra (null) fails every test
		// instead of throwing; the ifs are separate, but the values differ, so at most one picture
		// is set.
		if ("gamestart".equals(buttonId))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_GameStart.png"));
		
		
		if ("gameexit".equals(buttonId))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_QuitGame.png"));
		
		
		if ("gamedefault".equals(buttonId))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_MoreGame.png"));
		
		
		if ("gamegift".equals(buttonId))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Gift.png"));
		
		
		if ("gamepause".equals(buttonId))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Custom.png"));
		
		
		if ("gamedetail".equals(buttonId))
			image.setBackgroundDrawable(JoyAdUtils.GetPicFromFile(this,
					"AdDemo_Rate.png"));
	}



}
