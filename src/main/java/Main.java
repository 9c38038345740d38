/*
 * Dispatches on the first argument: train builds and saves a network, search calls
 * Perceptron.main, and anything else is read as X, Y and grab or put to move the arm.
 */
import java.io.IOException;

public class Main {

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.out.println("usage: train | search | X Y grab | X Y put");
		} else if (args[0].equals("train")) {
			Perceptron.main1().saveNet();
		} else if (args[0].equals("search")) {
			Perceptron.main();
		} else {
			// the serial reader thread never ends, so the move ends the program
			int status = 1;
			try {
				// A missing or non-numeric argument throws here and is caught below, so the
				// program exits with status 1.
				Navigation.main(Double.parseDouble(args[0]),
						Double.parseDouble(args[1]), args[2].equals("grab"));
				status = 0;
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				System.exit(status);
			}
		}
	}
}
