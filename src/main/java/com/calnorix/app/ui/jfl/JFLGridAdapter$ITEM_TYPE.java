/*
 * Row kinds whose ordinals JFLGridAdapter uses as RecyclerView view types.
 */
package com.calnorix.app.ui.jfl;

public enum JFLGridAdapter$ITEM_TYPE {
    ITEM1, ITEM2, FOOTER, HEADER
}
