/*
 * Body tag that writes a URL built by TemplateContext.makeCURLPZN from a path, a pznFunction,
 * collected query pairs and output options, either bare or as an anchor around the tag body.
 * Nested QueryString tags add pairs through updateQueryString during body evaluation, after
 * doStartTag has emptied queryString and before doAfterBody reads it. release() restores every
 * attribute's default.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.TemplateContext;
import com.garderen.cds.client.beans.TemplateContextException;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class InsertCURLPZN extends BodyTagSupport {

    private String              path            = null;
    private String              pznFunction     = null;
    /**
     * Collects the name=value pairs for the URL. It is reset on every doStartTag and filled only
     * by updateQueryString.
     */
    private String              queryString     = "";
    private String              extension       = null;
    private String              scheme          = null;
    private String              domain          = null;
    private boolean             noResponse      = false;

    public InsertCURLPZN() {}

    /**
     * Reads the evaluated body and clears it so it is not copied to the page, then prints to the
     * enclosing writer. Returning SKIP_BODY ends the tag after one pass.
     */
    public int doAfterBody() throws JspException {
        BodyContent bodyCont = getBodyContent();
        String link = bodyCont.getString();
        bodyCont.clearBody();

        try {
            TemplateContext tempContext = new TemplateContext();
            String curl = tempContext.makeCURLPZN(path, pznFunction, queryString, extension, scheme, domain, noResponse);
            // A whitespace-only body means there is no link text, so only the URL is printed.
            // Otherwise, body "Buy" and URL u give <a href="u">Buy</a>.
            if (link.trim().length() != 0) {
              String anchor = new StringBuffer("<a href=\"").append(curl).append("\">").append(link).append("</a>").toString();
              getPreviousOut().print(anchor);
            } else {
              getPreviousOut().print(curl);
            }
        } catch (TemplateContextException tce) {
            throw new JspTagException("TemplateContextException" + tce.getMessage());
        } catch (IOException ioe) {
            throw new JspTagException("I/O exception " + ioe.getMessage());
        }

        return SKIP_BODY;
    }

    public int doStartTag() throws JspException {
        // A pooled handler is reused without release(), so each use starts with no pairs.
        queryString = "";
        return EVAL_BODY_TAG;
    }

    public String getDomain() {
        return domain;
    }


    public String getExtension() {
        return extension;
    }

    public boolean getNoResponse() {
        return noResponse;
    }

    public String getPath() {
        return path;
    }

    public String getPznFunction() {
        return pznFunction;
    }

    public String getScheme() {
        return scheme;
    }


    /**
     * Restores the defaults when the container discards the handler; doStartTag empties queryString.
     */
    public void release() {
        super.release();
        path            = null;
        pznFunction     = null;
        queryString     = "";
        extension       = null;
        scheme          = null;
        domain          = null;
        noResponse      = false;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPznFunction(String pznFunction) {
        this.pznFunction = pznFunction;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Appends one pair with the value URL-encoded and the name as given. Starting empty,
     * ("id","7") then ("t","x&y") yields "id=7&t=x%26y".
     */
    public void updateQueryString(String name, String value) {
        if (queryString.length() != 0) {
            queryString += "&";
        }
        queryString+= name + "=" + URLEncoder.encode(value);
    }
}
