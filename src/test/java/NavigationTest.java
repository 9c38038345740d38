/*
 * Tests how Navigation turns angles into a command, how it gets angles for a point from the
 * network, and a full move against a Python stub of the SSC-32, reading back the lines the stub
 * prints. A saved network is made first if none exists.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.BeforeClass;
import org.junit.Test;

public class NavigationTest {

	// Navigation loads pamat.txt once, when it is first used
	@BeforeClass
	public static void saveANetwork() throws Exception {
		if (!new File("pamat.txt").exists())
			Perceptron.main1().saveNet();
	}

	@Test
	public void sendPulseConvertsAngles() {
		assertEquals("#1 P1500 #2 P2500 #3 P500 T9000",
				Navigation.sendPulse(new double[] { 0, 90, -90 }));
		// Each angle is rounded after scaling: 28.6 gives 1500 + 317.8, so 1818, and -29.1 gives
		// 1176.7, so 1177.
		assertEquals("#1 P1818 #2 P1177 #3 P1506 T9000",
				Navigation.sendPulse(new double[] { 28.6, -29.1, 0.5 }));
	}

	@Test
	public void getAnglesOfARowOfData1() {
		// row 701, the first test row: 19 14 0 0 17 -25 7 0 0
		double[] angles = Navigation.getAngles(19, 14);
		// A delta of 10 degrees, as the network only approximates the data row.
		assertEquals(17, angles[0], 10);
		assertEquals(-25, angles[1], 10);
		assertEquals(7, angles[2], 10);
		// A point out of reach gives null instead of angles.
		assertNull(Navigation.getAngles(40, 10));
	}

	@Test(timeout = 60000)
	public void moveJobDrivesTheArm() throws Exception {
		Process arm = new ProcessBuilder("python3", "stubs/ssc32.py").redirectErrorStream(true).start();
		try {
			BufferedReader received = new BufferedReader(new InputStreamReader(arm.getInputStream()));
			// Waits until the stub is listening before the move opens the port.
			assertTrue(received.readLine().contains("ready"));
			// row 306: 20 10 0 0 29 -29 0 0 0, that is pulses 1822 1178 1500
			Navigation.main(20, 10, true);
			assertTrue(received.readLine().startsWith("VER |"));
			String[] pulses = received.readLine().split(" ");
			long[] expected = { 1822, 1178, 1500 };
			for (int n = 0; n < 3; n++) {
				assertEquals("#" + (n + 1), pulses[2 * n]);
				// Within 100 us, since the angles come from the network.
				assertEquals(expected[n], Long.parseLong(pulses[2 * n + 1].substring(1)), 100);
			}
			// Channel 4 is set to 2000 us after the three joints, then the arm goes home.
			assertTrue(received.readLine().startsWith("#4 P2000 "));
			assertTrue(received.readLine().startsWith(Navigation.goHome() + " |"));
		} finally {
			arm.destroy();
		}
	}

	// with no stub on /dev/ttyUSB0, or the port still held by moveJobDrivesTheArm
	@Test(expected = IOException.class)
	public void moveWithoutTheArmFails() throws Exception {
		Navigation.main(20, 10, true);
	}
}
