/*
 * GridView that measures itself at the full height of all its rows, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//不能滚动的gridview  
public class NoScrollGridView extends GridView {  
	
	public NoScrollGridView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Shifting right by two keeps the size out of the two mode bits of the MeasureSpec;
        // AT_MOST then lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
        		MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }
    
}
