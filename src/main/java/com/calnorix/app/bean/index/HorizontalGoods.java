/*
 * Empty class that declares no fields, methods or annotations.
 */
package com.calnorix.app.bean.index;

public class HorizontalGoods {
}
