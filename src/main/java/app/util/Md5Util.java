/*
 * Computes the MD5 digest of a string's bytes and returns it as hex text through
 * StringUtils.toHex. A null input is hashed as the empty string, and a missing MD5 provider
 * surfaces as a RuntimeException.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final String digestHex(String input, String algorithm) throws NoSuchAlgorithmException {
        // getBytes() uses the platform default charset, so non-ASCII input gives the same hash
        // only where that charset matches.
        return StringUtils.toHex(digest(input.getBytes(), algorithm));
    }

    public static final String md5(String input) {
        if (input == null)
            input = "";
        try {
            return digestHex(input, "MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static final byte[] digest(byte[] input, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.reset();
        md.update(input);
        return md.digest();
    }



}
