/*
 * Abstract list adapter that only adds a protected image display options field for subclasses.
 */
package com.calnorix.app.ui;

import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public abstract class CommonBaseAdapter extends BaseAdapter {
    protected DisplayImageOptions displayImageOptions;
}
