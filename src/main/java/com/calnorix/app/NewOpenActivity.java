/*
 * Shows a full-screen dialog image and closes when the image is tapped. Each time it opens, it
 * stores true under the key new in the NewOpen preferences, whether or not the image is tapped.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NewOpenActivity extends Activity{

	LinearLayout dialogLayout;
	ImageView dialogImage;

	public void bindDialogClick(){
		dialogImage.setOnClickListener(new NewOpenClick(this));
	}
	  @Override 
      protected void onCreate(Bundle savedInstanceState) { 
               super.onCreate(savedInstanceState); 
               
               setContentView(R.layout.dialog); 
               
               dialogImage = (ImageView)findViewById(R.id.dialog_new);
               dialogLayout =(LinearLayout)findViewById(R.id.dialog_linelayout);
               SharedPreferences mySharePerferences = getSharedPreferences("NewOpen", 
                    MODE_PRIVATE); 
               SharedPreferences.Editor rs = mySharePerferences.edit(); 
               // commit writes synchronously before the click is bound, so the flag is stored by
               // the time the image can be tapped.
               rs.putBoolean("new", true);
               rs.commit();
               bindDialogClick();
   
      }   

	  /**
	   * 点图片关闭
	   */
	  static class NewOpenClick implements View.OnClickListener {
		  private final NewOpenActivity host;

		  NewOpenClick(NewOpenActivity host) {
			  this.host = host;
		  }

		  @Override
		  public void onClick(View v) {
			  host.finish();
		  }
	  }
}
