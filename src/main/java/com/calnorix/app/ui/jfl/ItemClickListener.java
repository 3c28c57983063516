/*
 * Forwards a row click to the adapter's listener with the row view captured at bind time, passing
 * the position as both position and id and null as the parent.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

    GoodsLvAdapter adapter;
    int position;
    View clickedView;
    ItemClickListener(GoodsLvAdapter adapter,View clickView,int position){
        this.adapter = adapter;
        this.clickedView = clickView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onItemClick(null, clickedView, position, position);
    }
};
