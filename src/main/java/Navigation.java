/*
 * Turns a target point into arm servo commands: the trained network maps (x, y) to three joint
 * values, which are converted to pulse strings and sent over the serial link, followed by a
 * gripper action and a return move. The network is loaded from pamat.txt when the class
 * initializes, which also reads data1.txt through the Perceptron constructor.
 */
import java.io.IOException;

public class Navigation {
    static Perceptron perceptron = Perceptron.loadFile();
    

    /**
     * Accepts only 5 <= x <= 35 and 0 <= y <= 26; the returned array is the network's own output
     * buffer, overwritten by the next call.
     */
    public static double[] getAngles(double x, double y)
    {
        if(x>35 || x<5 || y>26 || y<0)
        {
            System.out.println("out of range");
            return null;
        }
        perceptron.loadNumber(x, y);
        perceptron.propagate();
        return perceptron.out;
    }
    public static String sendPulse(double[] out)
    {
        String result = "#1 P" + Convert.toPulseWrist(out[0]);
        result = result + " #2 P" + Convert.toPulseElbow(out[1]);
        result = result + " #3 P" +  Convert.toPulseShoulder(out[2]) + " T9000";

        return result;
    } 
    public static String grab()
    {
        return "#4 P2000 T2000";
    }
    public static String put()
    {
        return "#4 P1100 T2000";
    }
    public static String initializeArm()
    {
        return "#0 P1500 #1 P1500 #2 P1500 #3 P1500 #4 P1500";
    }
    public static String goHome()
    {
    	return "#0 P1500 #1 P1500 #2 P1500 #3 P1500 T9000";
    }
    public static void main(double x,double y, boolean grab) throws IOException
    {
        
        ReadSerialPort arm = new ReadSerialPort();
        arm.main();
        System.out.println("The Arm is Ready");
        double[] angles = getAngles(x,y);
        if (angles == null)
            throw new IllegalArgumentException("out of range");
        arm.print(sendPulse(angles));
		try {
			// Waits 10 s so the 9000 ms move ends before the gripper command is sent.
			Thread.sleep(10000);
		} catch (Exception e) {
		}
        if (grab) {
			arm.print(grab());
		} else {
			arm.print(put());
		}
		try {
			Thread.sleep(3000);
		} catch (Exception e) {
		}
		arm.print(goHome());
        
        
    }
}
