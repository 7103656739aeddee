/*
 * Static methods with capitalized names that forward to java.lang.Math.
 */
package CS.System;

public class Math {
	public static double Sqrt(double value) {
		return java.lang.Math.sqrt(value);
	}
	
	public static double Floor(double value) {
		return java.lang.Math.floor(value);
	}
	
	public static double Abs(double value) {
		return java.lang.Math.abs(value);
	}

	public static double Ceiling(double value) {
		return java.lang.Math.ceil(value);
	}

	public static int Max(int a, int b) {
		return java.lang.Math.max(a, b);
	}

	public static float Min(float a, float b) {
		return java.lang.Math.min(a, b);
	}

	public static int Min(int a, int b) {
		return java.lang.Math.min(a, b);
	}

	public static int Pow(int value, int exponent) {
		// Computes in double and truncates on the cast; Pow(2, 10) gives 1024, and results beyond
		// int range clamp to its limits.
		return (int)java.lang.Math.pow(value, exponent);
	}
}
