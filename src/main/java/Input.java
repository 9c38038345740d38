/*
 * Loads a fixed-layout whitespace-separated sample file into static arrays and builds random index
 * permutations used to walk those samples. initialize must run before any array is read; it fills
 * the training arrays from the first n_s rows, then the test arrays from the next n_t rows. Arrays
 * are indexed [column][sample], so data[k][n] is input k of sample n.
 */
import java.io.File;
import java.util.Random;
import java.util.Scanner;

public class Input {
	
	public static double data[][];
	public static double answers[][];
        
        public static double test[][];
	public static double testanswers[][];
	
        /**
         * Counts used by initialize and by Perceptron: outputs per row, inputs per row, training
         * rows and test rows.
         */
        static int n_o = 3;
        static int n_i = 2;
        static int n_s = 700;
        static int n_t = 100;
	public Input()
	{
             
             
	}
        public static void initialize()
        {
             data = new double[n_i][n_s];
	     answers = new double[n_o][n_s];
             test = new double[n_i][n_t];
             testanswers = new double[n_o][n_t];
             try
             {
    		 // The file is read relative to the working directory; any missing-file or parse error
    		 // prints a message and is rethrown unchecked.
    		 Scanner fileIn = new Scanner(new File("data1.txt"));
                 for(int n=0;n<n_s;n++)
                 {
                     for(int k=0;k<n_i;k++)
                            data[k][n] = Double.parseDouble(fileIn.next());
                    // skip two unused columns
                    fileIn.next();
                    fileIn.next();
                    for(int k=0;k<n_o;k++)
                    {
                    	answers[k][n] = Double.parseDouble(fileIn.next());
                    }
                    // With n_o = 3 this skips 2 trailing tokens, so every row has 2 + 2 + 3 + 2 =
                    // 9 tokens; changing n_o shifts this count so rows stay n_i + 7 tokens long.
                    for(int k=0;k<(6-n_o-1);k++)
                            fileIn.next();
                 }

                 for(int n=0;n<n_t;n++)
                 {

                     for(int k=0;k<n_i;k++)
                            test[k][n] = Double.parseDouble(fileIn.next());
                    
                  
                
                
                    fileIn.next();
                    fileIn.next();
                    
                 
                    for(int k=0;k<n_o;k++)
                    {
                    	testanswers[k][n] = Double.parseDouble(fileIn.next());
                    	
                    }
                    for(int k=0;k<(6-n_o-1);k++)
                            fileIn.next();
                    
                 }
                 fileIn.close();
             }
             catch(Exception e)
             {
                 System.out.println("nevytvoril");
                 throw new RuntimeException(e);
             }
	}


    /**
     * Returns a permutation of 0..number-1 by swapping each position in turn with a uniformly
     * chosen position; number = 0 yields an empty array.
     */
    public static int[] returnShuffled(int number)
	{
            int shuffled[] = new int[number];
            for(int n=0; n<number; n++)
                    shuffled[n]=n;
            Random random = new Random();
            int swap, temp;
            for(int n=0; n<number; n++)
            {
                    swap = shuffled[n];
                    temp = random.nextInt(number);
                    shuffled[n] = shuffled[temp];
                    shuffled[temp] = swap;
            }
            return shuffled;
	}
        
        /**
         * Permutes the fixed range 0..799 like returnShuffled while leaving one block in place:
         * for skip = 2, positions 160 through 240 inclusive are never visited by the loop and
         * never picked as swap targets, so they keep their own index.
         */
        public static int[] returnShuffledAround(int skip)
        {
            int shuffled[] = new int[800];
            for(int n=0; n<800; n++)
                    shuffled[n]=n;
            Random random = new Random();
            int swap, temp;
            for(int n=0; n<800; n++)
            {
                // indices inside the skipped block stay in place
                if(n>=skip*80 && n<=(skip+1)*80)
                    continue;
                swap = shuffled[n];
                temp = random.nextInt(800);
                while(temp >= (skip*80) && temp<= ((skip+1)*80 ))
                    temp = random.nextInt(800);
                shuffled[n] = shuffled[temp];
                shuffled[temp] = swap;
            }
            return shuffled;
        }
}
