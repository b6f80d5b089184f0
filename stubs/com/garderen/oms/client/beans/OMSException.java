/*
 * Stand-in for the campaign and visitor server's client bean of this name (see stubs/ in README.md).
 */
package com.garderen.oms.client.beans;

public class OMSException extends Exception {

    public OMSException(String message) {
        super(message);
    }
}
