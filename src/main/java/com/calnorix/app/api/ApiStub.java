/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.calnorix.app.api;

public class ApiStub {
}
