/*
 * Stand-in for the campaign and visitor server's client bean of this name (see stubs/ in
 * README.md): it records each event and location instead of sending it.
 */
package com.garderen.oms.client.beans;

import com.garderen.stubs.StandIns;

public class Campaign {

    public Campaign() {}

    public void event(String name) throws OMSException {
        event(null, name);
    }

    public void event(String visitorId, String name) throws OMSException {
        Visitor.refuseEmpty("event name", name);
        StandIns.record("oms Campaign: event " + name + (visitorId == null ? "" : " visitor " + visitorId));
    }

    public void location(String name, String href) throws OMSException {
        Visitor.refuseEmpty("location name", name);
        StandIns.record("oms Campaign: location " + name + " href " + href);
    }
}
