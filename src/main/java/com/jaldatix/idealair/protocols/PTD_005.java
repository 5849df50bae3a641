package com.jaldatix.idealair.protocols;

/**
 * Declares no members, so it builds no train of its own.
 */
public class PTD_005 {}
