/*
 * Hook run once on each newly inflated list row view.
 */
package com.ys.androidutils.view;

import android.view.View;

public interface ViewHolderInitializer {
    void initViewHolder(View ViewHolder);
}
