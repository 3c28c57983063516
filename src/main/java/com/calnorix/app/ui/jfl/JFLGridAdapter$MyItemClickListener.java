/*
 * Row-tap callback given the tapped view and that row's adapter position.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

public interface JFLGridAdapter$MyItemClickListener {
        void onItemClick(View v, int position);
    }
