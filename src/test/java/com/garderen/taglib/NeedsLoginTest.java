/*
 * Tests the tag that forwards visitors who are not logged in. The CMS bean counts a visitor as
 * connected once their session holds an attribute set from a named cookie with a non-empty value.
 * Without that cookie or session, the tag is expected to forward to a login page, set request
 * attributes for it and end the page.
 */
package com.garderen.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

public class NeedsLoginTest extends TagTestSupport {

    @Test
    public void visitorWithTheCookieStaysOnThePage() throws Exception {
        // The default cookie name is vgn_creds. A non-empty value lets connectFromCookie succeed,
        // so nothing is forwarded.
        request.setCookies(new Cookie("vgn_creds", "secret"));
        onPage(new NeedsLogin(), null).doStartTag();
        assertNull(response.getForwardedUrl());
    }

    @Test
    public void visitorWithoutTheCookieIsForwardedToTheLoginPage() throws Exception {
        request.setServerName("shop.example.com");
        request.setServerPort(8080);
        NeedsLogin forwarding = onPage(new NeedsLogin(), null);
        forwarding.doStartTag();
        assertEquals(Tag.SKIP_PAGE, forwarding.doEndTag());
        assertEquals("/vgn/jsp/login.jsp", response.getForwardedUrl());
        // The Referer is rebuilt from the scheme, server name, port and URI of the mock request.
        assertEquals("http://shop.example.com:8080/page.jsp", request.getAttribute("Referer"));
        assertEquals("vgn_creds", request.getAttribute("cookieName"));

        // servePage replaces the request, response and page and rebinds, so the second half starts
        // with no forward. The setters then override the cookie name and the login URL.
        servePage();
        NeedsLogin tag = onPage(new NeedsLogin(), null);
        tag.setcookieName("creds");
        tag.seturl("/signin.jsp");
        tag.doStartTag();
        assertEquals("/signin.jsp", response.getForwardedUrl());
        assertEquals("creds", request.getAttribute("cookieName"));
    }

    @Test
    public void connectedVisitorIsLeftAlone() throws Exception {
        request.setCookies(new Cookie("vgn_creds", "secret"));
        onPage(new NeedsLogin(), null).doStartTag();
        HttpSession session = request.getSession();

        servePage();
        // The second request reuses the first one's session, which already holds the connection.
        // isConnected is true without any cookie, and the page goes on.
        request.setSession(session);
        NeedsLogin staying = onPage(new NeedsLogin(), null);
        staying.doStartTag();
        assertNull(response.getForwardedUrl());
        assertEquals(Tag.EVAL_PAGE, staying.doEndTag());
    }
}
