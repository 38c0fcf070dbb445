/*
 * Checks that buttonToString gives every colour drawn from a seeded generator one of four names.
 */
package com.lorrevio.utils;

import static org.junit.Assert.assertEquals;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.lorrevio.objects.Shape;

public class UtilsTest {
	@Test
	public void buttonToStringNamesEveryRandomColor () {
		// Fixed seed: the same 200 draws every run.
		Utils.rand = new Random(1);
		// Sorted, so the expected string ignores draw order.
		Set<String> names = new TreeSet<String>();
		for (int i = 0; i < 200; i++)
			names.add(Utils.buttonToString(Utils.randomColor(), Shape.CIRCLE));
		assertEquals("[blue circle, green circle, red circle, yellow circle]", names.toString());
	}
}
