public class Convert {

	// angle in degrees from the servo's centre (1500 us) to the SSC-32 pulse width
	static long toPulse(double angle) {
		// 90 degrees adds 1000 us, so -90..90 maps to 500..2500 us.
		return Math.round(1500 + angle * 1000 / 90);
	}

	public static long toPulseWrist(double angle) {
		return toPulse(angle);
	}

	public static long toPulseElbow(double angle) {
		return toPulse(angle);
	}

	public static long toPulseShoulder(double angle) {
		return toPulse(angle);
	}
}
