/*
 * Stand-in for the content management server's client bean of this name (see stubs/ in
 * README.md). It contacts no server: a connection is the host, port and credentials cookie value,
 * kept in the visitor's session.
 */
package com.garderen.cms.client.beans;

import com.garderen.stubs.StandIns;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class CMS {

    private static final String     CONNECTION  = CMS.class.getName() + ".connection";

    public CMS() {}

    public boolean isConnected() {
        HttpSession session = StandIns.request().getSession(false);
        return session != null && session.getAttribute(CONNECTION) != null;
    }

    /** Connects with the value of the named cookie; without a non-empty one it fails. */
    public void connectFromCookie(CMSSecurity security, String host, Integer port, String cookieName) {
        HttpServletRequest request = StandIns.request();
        Cookie[] cookies = request.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            if (cookies[i].getName().equals(cookieName) && cookies[i].getValue().length() != 0) {
                request.getSession().setAttribute(CONNECTION, host + ":" + port + " " + cookies[i].getValue());
                return;
            }
        }
        throw new IllegalStateException("no " + cookieName + " cookie");
    }
}
