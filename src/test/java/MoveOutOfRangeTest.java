import org.junit.Test;

// a JVM of its own, as Navigation.main keeps the port; pamat.txt is saved by PerceptronTest
public class MoveOutOfRangeTest {

	@Test(expected = IllegalArgumentException.class, timeout = 60000)
	public void moveOutOfRangeFails() throws Exception {
		Process arm = new ProcessBuilder("python3", "stubs/ssc32.py").start();
		try {
			// Blocks until the stub prints, so the port is open first.
			arm.getInputStream().read();
			Navigation.main(40, 10, true);
		} finally {
			arm.destroy();
		}
	}
}
