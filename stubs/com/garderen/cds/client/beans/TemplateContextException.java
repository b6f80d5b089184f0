/*
 * Stand-in for the content delivery server's client bean of this name (see stubs/ in README.md).
 */
package com.garderen.cds.client.beans;

public class TemplateContextException extends Exception {

    public TemplateContextException(String message) {
        super(message);
    }
}
