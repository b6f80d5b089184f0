/*
 * Stand-in for the campaign and visitor server's client bean of this name (see stubs/ in
 * README.md): the visitor is the HTTP session of the request being served.
 */
package com.garderen.oms.client.beans;

import com.garderen.stubs.StandIns;

public class Client {

    public Client() {}

    public String getVisitorId() {
        return StandIns.request().getSession().getId();
    }
}
