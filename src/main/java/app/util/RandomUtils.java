/*
 * Builds random strings of a given length from java.util.Random: type 1 gives digits only, and any
 * other type mixes digits and letters.
 */
package app.util;

import java.util.Random;

public class RandomUtils {
    private static Random r=new Random();

    private static String randomLetter() {
        char[] cs=new char[2];
        cs[0]=(char)('a'+ r.nextInt(26));
        cs[1]=(char)('A'+r.nextInt(26));
        // Both cases are drawn on every call, then one is picked, so lower and upper case are
        // equally likely.
        return String.valueOf(cs[r.nextInt(2)]);
    }

    /**
     * A count of 0 or less returns "". In the default branch each character is a digit with
     * probability 1/2 and any one given letter with 1/104, so count 3 could give "7kQ".
     */
    public static String randomString(int type,int count){
        int size=count;
        String result="";
        switch (type){
            case 1:
                for (int i = 0; i < size; i++) {
                    result+=randomDigit();
                }
                break;
            default:
                for (int i = 0; i < size; i++) {
                    int which=r.nextInt(2);
                    result+=(which==0?randomDigit():randomLetter());
                }
                break;
        }
        return result;
    }

    private  static String randomDigit(){
        return String.valueOf((char)('0'+r.nextInt(10)));
    }
}
