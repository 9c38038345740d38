/*
 * Tests training through Main's train job, checks that five epochs lower the training error
 * printed to standard output, and checks that a missing data or network file raises an exception.
 * The first test deletes pamat.txt so the network it loads is freshly trained.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UncheckedIOException;

import org.junit.Test;

public class PerceptronTest {

	@Test
	public void trainJobSavesALearnedNetwork() throws Exception {
		new File("pamat.txt").delete();
		Main.main(new String[] { "train" });
		Perceptron p = Perceptron.loadFile();
		// mean over the test rows of the three angles' errors summed, in degrees
		assertTrue(p.testOut() < 10);
	}

	@Test
	public void trainingErrorFalls() {
		Perceptron p = new Perceptron(30, 90, 0.001, 0.007);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures the lines train prints; the finally block restores System.out even when
		// training fails.
		System.setOut(new PrintStream(printed));
		try {
			p.train(5);
		} finally {
			System.setOut(out);
		}
		// a line an epoch, "training error;test error", then the last error
		String[] lines = printed.toString().trim().split("\n");
		assertEquals(6, lines.length);
		double first = Double.parseDouble(lines[0].split(";")[0]);
		double last = Double.parseDouble(lines[4].split(";")[0]);
		assertTrue(first + " -> " + last, last < first);
	}

	@Test
	public void missingFilesAreErrors() {
		File data = new File("data1.txt"), net = new File("pamat.txt"), hidden = new File("hidden.txt");
		// Asserting the rename ensures data1.txt existed, so moving it back in finally restores
		// it.
		assertTrue(data.renameTo(hidden));
		try {
			Input.initialize();
			fail("no data1.txt");
		} catch (RuntimeException e) {
		} finally {
			hidden.renameTo(data);
		}
		// Unchecked, since if pamat.txt is absent the load below fails all the same.
		net.renameTo(hidden);
		try {
			Perceptron.loadFile();
			fail("no pamat.txt");
		} catch (UncheckedIOException e) {
		} finally {
			hidden.renameTo(net);
		}
	}
}
