/*
 * Declares an empty public class with no fields or methods.
 */
package com.torterex.kewuyou.fast;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
