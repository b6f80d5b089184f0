/*
 * Body tag that writes a URL built by TemplateContext.makeCURL, either bare or wrapped in an
 * anchor around the tag body. Nested QueryString tags call updateQueryString while the body is
 * evaluated, so by the time doAfterBody runs, the queryString field holds every name=value pair
 * joined with "&". doStartTag empties that field first, the other attributes come from tag
 * setters, and release() restores all of them.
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

public class InsertCURL extends BodyTagSupport {

    private String              path            = null;
    private String              contentID       = null;
    private String              queryString     = "";
    private String              extension       = null;
    private String              scheme          = null;
    private String              domain          = null;
    private boolean             noURLTracking   = false;
    private boolean             noSSI           = false;
    private boolean             noResponse      = false;

    public InsertCURL() {}

    /**
     * Runs once after the body. The body text is read and then cleared so it does not reach the
     * page directly, and returning SKIP_BODY stops any further body evaluation.
     */
    public int doAfterBody() throws JspException {
      BodyContent bodyCont = getBodyContent();
      String link = bodyCont.getString();
      bodyCont.clearBody();

      try {
          TemplateContext tempContext = new TemplateContext();
          String curl = tempContext.makeCURL(path, contentID, queryString, extension, scheme, domain, noURLTracking, noSSI);
          // A body of only whitespace counts as empty, so the URL is printed alone. Otherwise, for
          // body "Home" and URL u, the output is <a href="u">Home</a>, with the body inserted as
          // written.
          if (link.trim().length() != 0) {
            String anchor = new StringBuffer("<a href=\"").append(curl).append("\">").append(link).append("</a>").toString();
            // Writes to the enclosing writer, because the page's current writer inside the body is
            // this tag's own buffered body content.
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

    public String getContentID() {
        return contentID;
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

    public boolean getNoSSI() {
        return noSSI;
    }

    public boolean getNoURLTracking() {
        return noURLTracking;
    }

    public String getPath() {
            return path;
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
        contentID       = null;
        queryString     = "";
        extension       = null;
        scheme          = null;
        domain          = null;
        noURLTracking   = false;
        noSSI           = false;
        noResponse      = false;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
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

    public void setNoSSI(boolean noSSI) {
        this.noSSI = noSSI;
    }

    public void setNoURLTracking(boolean noURLTracking) {
        this.noURLTracking = noURLTracking;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Called by nested QueryString tags. Each value is URL-encoded, but the name is appended as
     * given. For example, ("q","a b") then ("n","1") leaves "q=a+b&n=1"; the "&" is added only
     * when a pair is already present.
     */
    public void updateQueryString(String name, String value) {
        if (queryString.length() != 0) {
            queryString += "&";
        }
        queryString += name + "=" + URLEncoder.encode(value);
    }
}
