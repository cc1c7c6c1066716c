/*
 * Derives the password digest sent to the server: the fixed salt is put before the text, the UTF-8
 * bytes are hashed with SHA-256, and the 32-byte result is written as 64 lowercase hex digits.
 */
package com.evtador.client.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password is never sent as typed: login and registration send its salted hash.
 */
public class SaltedHasher {

    static final String SALT = "com.evtador.client:";

    /**
     * Hex SHA-256 of the salt followed by the text, so the same text always gives the same hash.
     */
    public static String hashWithSalt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((SALT + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A negative byte is formatted as its unsigned value, e.g. -1 as "ff", so every
                // byte gives exactly two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }

}
