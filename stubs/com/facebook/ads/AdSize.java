package com.facebook.ads;

/** Stand-in for Audience Network's AdSize: the banner sizes the app names. */
public enum AdSize {
    BANNER_HEIGHT_50,
    RECTANGLE_HEIGHT_250
}
