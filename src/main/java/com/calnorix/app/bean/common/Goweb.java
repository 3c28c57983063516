/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.calnorix.app.bean.common;

public class Goweb {
}
