package com.jaldatix.idealair.IRTS;

// The source gives no timings for this profile: they are the template's.
public class IRT_23 extends IRT_Template {}
