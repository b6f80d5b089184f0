/*
 * Stand-in for the content delivery server's client bean of this name (see stubs/ in README.md):
 * it holds no documents, so clearing a path records it.
 */
package com.garderen.cds.client.beans;

import com.garderen.stubs.StandIns;

public class Cache {

    public Cache() {}

    public void clearDocumentCache(String[] paths) {
        for (String path : paths) {
            StandIns.record("cds Cache: cleared " + path);
        }
    }
}
