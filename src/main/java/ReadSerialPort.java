/*
 * Opens a serial port through the gnu.io API, starts a thread that echoes every received byte to
 * standard output, and sends carriage-return-terminated command strings to the device. main must
 * be called before print or initArm, since those use the reader it sets.
 */
import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadSerialPort {
	ReadSerialPort port;
	SerialReader reader;

	SerialReader connect(String portName) throws Exception {

		CommPortIdentifier portIdentifier = CommPortIdentifier
				.getPortIdentifier(portName);

		// A port owned by another process, or one that is not serial, yields null after a message.
		if (portIdentifier.isCurrentlyOwned()) {
			System.out.println("Error: Port is currently in use");
		} else {
			// Claims the port under this class name, waiting up to 2000 ms.
			CommPort commPort = portIdentifier.open(this.getClass().getName(),
					2000);

			if (commPort instanceof SerialPort) {
				SerialPort serialPort = (SerialPort) commPort;
				// 115200 baud, 8 data bits, 1 stop bit, no parity.
				serialPort.setSerialPortParams(115200, SerialPort.DATABITS_8,
						SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);

				InputStream in = serialPort.getInputStream();
				OutputStream out = serialPort.getOutputStream();

				SerialReader temp = new SerialReader(in, out);
				new Thread(temp).start();
				return temp;
			} else {
				System.out
						.println("Error: Only serial ports are handled by this example.");
			}
		}
		return null;
	}

	public static class SerialReader implements Runnable {
		InputStream in;
		OutputStream out;
		BufferedReader reader;

		public SerialReader(InputStream in, OutputStream out) {
			this.in = in;
			this.out = out;
		}

		@Override
		public void run() {

			System.out.println("reading serial");
			try {
				while (true) {
					System.out.print((char) in.read());
				}
			} catch (IOException e) {
				e.printStackTrace();

			}

		}

		void print(String s) throws IOException {
			out.write(s.getBytes());
			// Byte 13 is a carriage return, ending each command.
			out.write(13);
			out.flush();
		}

	}

	public void main() throws IOException {
		try {
			// Connects through a second instance; only its returned reader is kept here.
			port = new ReadSerialPort();
			reader = port.connect("/dev/ttyUSB0");
		} catch (Exception e) {
			throw new IOException(e);
		}
		if (reader == null)
			throw new IOException("/dev/ttyUSB0 is in use or not a serial port");
		reader.print("VER");
	}

	public void print(String s) throws IOException {
		reader.print(s);
	}
	public void initArm() throws IOException
	{
		reader.print("#0 P1500 #1 P1500 #2 P1500 #3 P1500 #4 P1500 T9000");
	}
}
