/*
 * Adds nothing to BaseActivity; subclasses get its behavior unchanged.
 */
package com.calnorix.app.ui;

public abstract class BaseFragmentActivity extends BaseActivity {

}
