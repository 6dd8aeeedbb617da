/* Stand-in for AndEngine GLES1, written for this project: only what its code calls; nothing is drawn or heard. */
package org.anddev.andengine.input.touch.controller;

/**
 * How the engine takes touches from the surface.
 */
public interface ITouchController {
}
