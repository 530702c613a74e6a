/*
 * Declares an empty class with no fields or methods.
 */
package com.jaltenor.videomaker.humvideo;

public class Ads {
}
