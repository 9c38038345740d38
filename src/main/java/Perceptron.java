/*
 * Implements a feed-forward network with two sigmoid hidden layers, a linear output layer, and
 * online backpropagation with momentum, trained on the samples Input loads. Each sample goes
 * through loadInput or loadTestInput, then propagate fills hid1, hid2 and out, then absError
 * scores it and learn adjusts the weights from those same activations, so learn must follow
 * propagate for the same sample. Weights and hyperparameters persist to pamat.txt through saveNet
 * and loadFile, in the same order.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import java.util.Scanner;

public class Perceptron {

	double alpha;

	double[] inp;
	double[] hid1;
	double[] hid2;
	double[] out;
	double[][] w_in;
	double[][] w_hid;
	double[][] w_out;
	/**
	 * Layer sizes; both hidden sizes include one extra constant unit, and n_in is 3 while only the
	 * first Input.n_i entries of inp are ever written.
	 */
	int n_in;
	int n_hid1;
	int n_hid2;
	int n_out;
	double momentum;
	/**
	 * Previous weight step for each weight, reused as the momentum term; all zero at construction.
	 */
	double[][] memory_in;
	double[][] memory_out;
	double[][] memory_hid;

	double target[];
	double err = 10;

	public Perceptron(int hid1Size, int hid2Size, double learningRate,
			double momentum) {
		// Each construction reloads data1.txt into the shared static arrays.
		Input.initialize();
		target = new double[Input.n_o];
		alpha = learningRate;
		this.momentum = momentum;
		n_in = 3;
		// The +1 adds the constant unit, so hid1Size = 30 gives n_hid1 = 31.
		n_hid1 = hid1Size+1;
		n_hid2 = hid2Size +1;
		n_out = Input.n_o;
		inp = new double[n_in];
		hid1 = new double[n_hid1];
		hid2 = new double[n_hid2];
		out = new double[n_out];
		w_in = new double[n_in][n_hid1];
		w_hid = new double[n_hid1][n_hid2];
		w_out = new double[n_hid2][n_out];
		random_w();
		memory_in = new double[n_in][n_hid1];
		memory_hid = new double[n_hid1][n_hid2];
		memory_out = new double[n_hid2][n_out];
	}

	public void random_w() {
		Random random = new Random();
		for (int n = 0; n < n_out; n++)
			for (int j = 0; j < n_hid2; j++)
				w_out[j][n] = 0.5 - random.nextDouble();

		for (int n = 0; n < n_hid1; n++)
			for (int j = 0; j < n_hid2; j++)
				w_hid[n][j] = 0.5 - random.nextDouble();

		for (int n = 0; n < n_in; n++)
			for (int j = 0; j < n_hid1; j++)
				w_in[n][j] = 0.5 - random.nextDouble();
	}

	public void loadInput(int in) {
		for (int n = 0; n < Input.n_i; n++)
			inp[n] = Input.data[n][in];
		for (int n = 0; n < Input.n_o; n++)
			target[n] = Input.answers[n][in];

	}
	public void loadTestInput(int in) {
		for (int n = 0; n < Input.n_i; n++)
			inp[n] = Input.test[n][in];
		for (int n = 0; n < Input.n_o; n++)
			target[n] = Input.testanswers[n][in];

	}
        public void loadNumber(double x, double y)
        {
            inp[0] = x;
            inp[1] = y;
        }
	public void actHid1() {
		for (int n = 0; n < n_hid1; n++)
			hid1[n] = 1 / (1 + Math.exp(-hid1[n]));

	};

	public void actHid2() {
		for (int n = 0; n < n_hid2; n++)
			hid2[n] = 1 / (1 + Math.exp(-hid2[n]));

	};

	// output layer is linear
	public void actOut() {
	};

	/**
	 * Sum of absolute output errors for the current sample; train and test accumulate this, not
	 * error().
	 */
	public double absError() {
		double e = 0.0;
		for (int n = 0; n < n_out; n++)
			e += Math.abs(target[n]- out[n]);
		return e ;
	}

	public double error() {
		double e = 0.0;
		for (int n = 0; n < n_out; n++)
			e += (target[n] - out[n]) * (target[n] - out[n]);
		e /= 2;
		return e;
	}

	public void learn() {
		double[] di;
		double[] dj;
		double[] dk;

		di = new double[n_out];
		for (int n = 0; n < n_out; n++) {
			// The output delta needs no derivative factor because actOut leaves outputs linear.
			di[n] = target[n] - out[n];
		}

		for (int i = 0; i < n_out; i++) {
			for (int k = 0; k < n_hid2; k++) {
				w_out[k][i] = w_out[k][i] + momentum * memory_out[k][i] + alpha
						* di[i] * hid2[k];
				// Stores the step just applied so the next call adds momentum times it.
				memory_out[k][i] = alpha * di[i] * hid2[k] + momentum
						* memory_out[k][i];

			}
		}
		dk = new double[n_hid2];

		for (int n = 0; n < n_hid2; n++) {
			dk[n] = 0.0;
			for (int i = 0; i < n_out; i++) {
				dk[n] += w_out[n][i] * di[i];
			}
			// Sigmoid derivative a(1 - a) taken on the stored activation.
			dk[n] = dk[n] * (1 - hid2[n]) * hid2[n];
		}

		for (int i = 0; i < n_hid1; i++) {
			for (int k = 0; k < n_hid2; k++) {
				w_hid[i][k] = w_hid[i][k] + alpha * dk[k] * hid1[i] + momentum
						* memory_hid[i][k];
				memory_hid[i][k] = alpha * dk[k] * hid1[i] + momentum
						* memory_hid[i][k];

			}
		}

		dj = new double[n_hid1];
		for (int n = 0; n < n_hid1; n++) {
			dj[n] = 0.0;
			for (int i = 0; i < n_in; i++) {

			}
			dj[n] = dj[n] * (1 - hid1[n]) * hid1[n];
		}

		for (int i = 0; i < n_in; i++) {
			for (int k = 0; k < n_hid1; k++) {
				w_in[i][k] = w_in[i][k] + alpha * dj[k] * inp[i]  + momentum
						*memory_in[i][k];
				memory_in[i][k] = alpha * dj[k] * inp[i] + momentum
						*memory_in[i][k] ;

			}
		}

	}

	public void propagate() {
		for (int n = 0; n < n_hid1; n++) {
			hid1[n] = 0.0;
			for (int i = 0; i < n_in; i++) {
				hid1[n] = hid1[n] + w_in[i][n] * inp[i];
			}
		}
		// last neuron acts as bias
		hid1[n_hid1-1] = -1;
		actHid1();

		for (int n = 0; n < n_hid2; n++) {
			hid2[n] = 0.0;
			for (int i = 0; i < n_hid1; i++) {
				hid2[n] = hid2[n] + w_hid[i][n] * hid1[i];
			}
		}
		hid2[n_hid2-1] = -1;
		actHid2();

		for (int n = 0; n < n_out; n++) {
			out[n] = 0.0;
			for (int i = 0; i < n_hid2; i++)
				out[n] = out[n] + w_out[i][n] * hid2[i];
		}
		actOut();
	}

	public void train() {
		// The order is drawn once and reused for all 300 epochs.
		int[] order = Input.returnShuffled(Input.n_s);

		for (int k = 0; k < 300; k++) {
			double e = 0.0;
			for (int n = 0; n < Input.n_s; n++) {
				loadInput(order[n]);
				propagate();
				e += absError();
				learn();
			}
			err = e;
			// When an epoch's summed absolute error exceeds 200000, weights are redrawn and
			// training continues from there.
			if (err > 200000) {
				random_w();
				System.out.println("resest");
			}

		}
	}
	public void train(int kolko) {
		int[] order = Input.returnShuffled(Input.n_s);

		for (int k = 0; k < kolko; k++) {
			double e = 0.0;
			for (int n = 0; n < Input.n_s; n++) {
				loadInput(order[n]);
				propagate();
				e += absError();
				learn();
			}
			err = e;
                        // Prints mean absolute error per output value, then the test set score.
                        System.out.print(err/(Input.n_s*Input.n_o)+";");
                        test();

		}
		// This final figure divides by samples only, so it is n_o times the per-output mean
		// printed above.
		System.out.println(err / Input.n_s);
	}
        
        public void test()
        {
            Input.returnShuffled(Input.n_t);
            double e = 0.0;
            // Scores test samples in file order; the result is summed absolute error over outputs,
            // averaged per test sample.
            for (int n = 0; n < Input.n_t; n++) {
                    loadTestInput(n);
                    propagate();
                    e += absError();
            }
            System.out.println(e/Input.n_t);
        }
	public double testOut()
        {
            Input.returnShuffled(Input.n_t);
            double e = 0.0;
            for (int n = 0; n < Input.n_t; n++) {
                    loadTestInput(n);
                    propagate();
                    e += absError();
            }
            return e/Input.n_t;
        }
	/**
	 * Joins each output followed by "; ", e.g. "1.0; 2.0; 3.0; ".
	 */
	public String getOut() {
		String res = "";
		for (int n = 0; n < Input.n_o; n++) {
			res += out[n] + "; ";
		}
		return res;

	}

	public static Perceptron loadFile() {
		Perceptron p = null;
		try {
			Scanner fileIn = new Scanner(new File("pamat.txt"));

			double hid1_temp = Double.parseDouble(fileIn.next());
			double hid2_temp = Double.parseDouble(fileIn.next());
			double m_temp = Double.parseDouble(fileIn.next());
			double a_temp = Double.parseDouble(fileIn.next());

			// Saved sizes include the constant unit, so one is subtracted and the constructor adds
			// it back: 31 becomes 30, then 31 again. The cast applies before the subtraction.
			p = new Perceptron((int) hid1_temp-1, (int) hid2_temp-1, a_temp, m_temp);

			// Weights must be read in the order saveNet writes them: w_out, w_hid, then w_in, each
			// row by row.
			for (int n = 0; n < p.n_hid2; n++)
				for (int j = 0; j < p.n_out; j++)
					p.w_out[n][j] = Double.parseDouble(fileIn.next());

			for (int n = 0; n < p.n_hid1; n++)
				for (int j = 0; j < p.n_hid2; j++)
					p.w_hid[n][j] = Double.parseDouble(fileIn.next());

			for (int i = 0; i < p.n_in; i++)
				for (int j = 0; j < p.n_hid1; j++)
					p.w_in[i][j] = Double.parseDouble(fileIn.next());

			fileIn.close();

		} catch (IOException e) {
			System.out.println("chybica");
			throw new UncheckedIOException(e);
		}
		return p;
	}

	public void saveNet() throws IOException {
		File test = new File("pamat.txt");
		if (!test.exists())
			test.createNewFile();
		FileWriter fw = new FileWriter(test.getAbsoluteFile());
		BufferedWriter bw = new BufferedWriter(fw);

		// Momentum precedes alpha here; loadFile reads them in this order and passes alpha first
		// to the constructor.
		bw.write(n_hid1 + " " + n_hid2 + " " + momentum + " " + alpha + " ");

		for (int n = 0; n < n_hid2; n++)
			for (int j = 0; j < n_out; j++)
				bw.write(w_out[n][j] + " ");

		for (int n = 0; n < n_hid1; n++)
			for (int j = 0; j < n_hid2; j++)
				bw.write(w_hid[n][j] + " ");

		for (int i = 0; i < n_in; i++)
			for (int j = 0; j < n_hid1; j++)
				bw.write(w_in[i][j] + " ");
		bw.close();
		fw.close();
	}

	public static void main() {
		Random r = new Random();

		for (int n = 0; n < 50; n++) {
			// Random remainders are folded by abs into 0..59 and 0..99, so hidden sizes fall in
			// 1..60 and 1..100 before the constant unit is added.
			Perceptron p = new Perceptron(Math.abs(r.nextInt() % 60) + 1,
					Math.abs(r.nextInt() % 100) + 1, 0.001, 0.007);
			System.out.println(p.n_hid1 + ";" + p.n_hid2 + ";");
			p.train();
		}
	}

        public static Perceptron main1() {
        	Random r = new Random();
                int cislo = 10;
        	double pole[] = new double[cislo];
       
        	Perceptron p[] = new Perceptron[cislo];
        	for (int n = 0; n < cislo; n++) {
			p[n] = new Perceptron(30,90, 0.001, 0.007);
			p[n].train();
                        pole[n] = p[n].testOut();
                        System.out.println(pole[n]);
			
		}
                double min = 100000;
                int pos = -1;
		// Strict comparison keeps the first network among equal test scores.
		for (int n = 0; n < cislo; n++) {
			if(min >pole[n])
                        {
                            min = pole[n];
                            pos = n;
                        }
		}

		return p[pos];

	}
}
