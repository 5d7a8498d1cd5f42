/*
 * Produces random strings of a given length, drawing each character independently with
 * SecureRandom from an alphabet the static block builds out of the ranges a-z, A-Z and 0-9.
 */
package app.random;

import app.chat2.ViewStyleUtils;

import java.security.SecureRandom;

public abstract class RandomStrings {
    public static final String alphabet;

    public static final SecureRandom random;

    /**
     * A length of zero or less skips the loop and returns an empty string.
     */
    public static String randomString(final int length) {
        final StringBuilder val = new StringBuilder();
        
        for (int i = 0; i < length; ++i) val.append(alphabet.charAt(random.nextInt(alphabet.length())));
        
	    return val.toString();
	}

    public static String charRange(char first, char last) {
        StringBuilder val = new StringBuilder();

        for (char current = first; current <= last; ++current) val.append(current);
        
        return val.toString();
    }
    
    static {
        // charRange includes both ends, so 'a' to 'z' gives 26 characters.
        String alpha = charRange('a', 'z');
	    alphabet = ViewStyleUtils.INSTANCE.plusStrings(ViewStyleUtils.INSTANCE.plusStrings(alpha, 
	        charRange('A', 'Z')), charRange('0', '9'));
	    random = new SecureRandom();
    }
}
