/*
 * Custom JSP tag that checks whether a CMS connection exists and, if it does not, tries to connect
 * from a credentials cookie using a host and port read from local configuration. When that fails,
 * it forwards the request to a login page with the current template URL and the cookie name as
 * request attributes, and doEndTag then stops the rest of the page. The forwarded flag links the
 * two calls, and doStartTag resets it on every use.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.LocalConfig;
import com.garderen.cds.client.beans.TemplateContext;
import com.garderen.cms.client.beans.CMS;
import com.garderen.cms.client.beans.CMSSecurity;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class NeedsLogin extends TagSupport {
    private String cookieName = null;
    private String url      = null;
    // Set once the login forward is made, so that doEndTag skips the rest of the page.
    private boolean forwarded = false;

    public NeedsLogin() {}

    public int doStartTag() throws JspException {
        forwarded = false;
        // Missing attributes fall back to fixed defaults. These are stored in the fields, so they
        // stay until release() sets both back to null.
        if (cookieName == null)
            cookieName = "vgn_creds";
        if (url == null)
            url = "/vgn/jsp/login.jsp";
        CMS current = new CMS();
        if(!current.isConnected()){
            LocalConfig localConfig = new LocalConfig();
            String host = localConfig.getConfigValue("/cms/bob/PM_HOST");
            String port = localConfig.getConfigValue("/cms/bob/PM_PORT");
            CMSSecurity cmsSecurity = new CMSSecurity();
            try {
                // The port string is converted with new Integer, so a non-numeric or absent config
                // value throws here and takes the login path below, just like a failed cookie
                // login.
                current.connectFromCookie(cmsSecurity, host, new Integer(port), cookieName);
            }
            catch (Exception ex) {
                // Not logged in: forward to the login page, passing back the current template URL
                ServletRequest request = pageContext.getRequest();
                ServletResponse response = pageContext.getResponse();
                // Forwarding needs HTTP request and response objects; anything else ends in a
                // JspTagException instead.
                if (!(request instanceof HttpServletRequest) || !(response instanceof HttpServletResponse)) {
                    throw new JspTagException("Error in NeedsLogin Tag. " + "Not a valid HTTP request.");
                }

                HttpServletRequest httpReq = (HttpServletRequest)request;
                HttpServletResponse httpRes = (HttpServletResponse)response;
                try {
                    TemplateContext tempContext = new TemplateContext();
                    String referer = new StringBuffer("http://").append(tempContext.getWsHost()).append(":")
                                       .append(tempContext.getWsPort()).append(tempContext.getTemplatePath()).toString();
                    httpReq.setAttribute("Referer", referer);
                    httpReq.setAttribute("cookieName", cookieName);
                    httpReq.getRequestDispatcher(url).forward(httpReq, httpRes);
                    forwarded = true;
                }
                catch (Exception exception) {
                    throw new JspTagException("Error in NeedsLogin Tag. " + exception.getMessage());
                }
            }
        }
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        // The login page has already written the response, so the rest of the page must not run.
        return forwarded ? SKIP_PAGE : EVAL_PAGE;
    }

    public String getcookieName() {
        return cookieName;
    }

    public String geturl() {
        return url;
    }

    public void release() {
        super.release();
        cookieName = null;
        url = null;
    }

    public void setcookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public void seturl(String url) {
        this.url = url;
    }
}
