/*
 * Two shared color values, built from RGB components and kept as mutable static ints.
 */
package com.jalronex.checkers.config;

import android.graphics.Color;

public class Configuration {

	public static int LIGHT = Color.rgb(60, 120, 60);
	public static int DARK = Color.rgb(50, 255, 150);

}
