/*
 * Declares a public class with no fields or methods of its own.
 */
package com.jaltenor.videomaker.humvideo.Retrofit;

public class Option_Model {
}
