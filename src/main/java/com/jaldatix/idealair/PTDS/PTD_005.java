/*
 * Declares an empty public class with no members of its own.
 */
package com.jaldatix.idealair.PTDS;

public class PTD_005 {}
