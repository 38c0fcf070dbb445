/*
 * Lists the four shapes a tile can carry, each with its own texture.
 */
package com.lorrevio.objects;

public enum Shape {
	SQUARE, TRIANGLE, CIRCLE, PENTAGON
}
