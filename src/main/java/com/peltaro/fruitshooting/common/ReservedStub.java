/*
 * Declares an empty public class with no fields or methods.
 */
package com.peltaro.fruitshooting.common;

public class ReservedStub {
}
