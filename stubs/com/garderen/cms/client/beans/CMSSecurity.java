/*
 * Stand-in for the content management server's client bean of this name (see stubs/ in
 * README.md). The server's sign-in is not rebuilt: this only stands in the call.
 */
package com.garderen.cms.client.beans;

public class CMSSecurity {

    public CMSSecurity() {}
}
