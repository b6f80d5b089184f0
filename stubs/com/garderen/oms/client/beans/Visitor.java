/*
 * Stand-in for the campaign and visitor server's client bean of this name (see stubs/ in
 * README.md): it records each personalisation and builds the profile mark from its arguments.
 */
package com.garderen.oms.client.beans;

import com.garderen.stubs.StandIns;

public class Visitor {

    public Visitor() {}

    public void personalize(String function, String param) throws OMSException {
        refuseEmpty("function", function);
        StandIns.record("oms Visitor: personalize " + function + "(" + param + ")");
    }

    /** The mark as an HTML comment; category and keyword are left out when null. */
    public String profileMark(String type, String category, String keyword) throws OMSException {
        refuseEmpty("profile mark type", type);
        return "<!-- profileMark type=\"" + type + "\""
               + (category == null ? "" : " category=\"" + category + "\"")
               + (keyword == null ? "" : " keyword=\"" + keyword + "\"") + " -->";
    }

    static void refuseEmpty(String what, String value) throws OMSException {
        if (value == null || value.length() == 0) {
            throw new OMSException("no " + what);
        }
    }
}
