/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.evvotia.android;

public class DataBindingTriggerClass {
}
