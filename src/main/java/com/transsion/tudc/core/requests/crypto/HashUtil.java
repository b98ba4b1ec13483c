/*
 * Hex-encodes digests: md5File streams a file through MD5 in 8 KB chunks, and toHex turns any byte
 * array, such as SignedRequest's HMAC, into two lower-case hex digits per byte.
 */
package com.transsion.tudc.core.requests.crypto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    /**
     * The lower-case hex MD5 of the file's bytes, or null when the file cannot be read.
     */
    public static String md5File(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the count actually read is fed to the digest, since the last chunk may fill
                // the buffer only in part.
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns a negative byte into 0 to 255, so that -1 prints as ff and not as a
            // sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
