package com.stark.downloader;

/**
 * Stand-in for the downloader's failure cause: what went wrong, as text.
 */
public class FailCause {
    private final String message;

    public FailCause(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
