/*
 * Custom JSP tag that asks TemplateContext.makeComponent for the markup that includes a component,
 * given a path, a content ID, an extension and a dynamic flag. It prints that markup into the page
 * where the tag sits. The tag does nothing with a body except skip it, and release() returns all
 * four attributes to null or false.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.TemplateContext;
import com.garderen.cds.client.beans.TemplateContextException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class InsertComponent extends TagSupport {

    private String              path            = null;
    private String              contentID       = null;
    private String              extension       = null;
    /**
     * Passed unchanged as the last argument to makeComponent; it defaults to false.
     */
    private boolean             dynamic         = false;

    public InsertComponent() {}

    /**
     * A new TemplateContext is made for each call. Failures to build the markup and failures to
     * write it both become a JspTagException, each with its own message prefix.
     */
    public int doStartTag() throws JspException {
        try {
            TemplateContext tempContext = new TemplateContext();

            String htmlInclude = tempContext.makeComponent(path, contentID, extension, dynamic);

            JspWriter out = pageContext.getOut();
            out.print(htmlInclude);
        } catch (TemplateContextException tce) {
            throw new JspTagException("TemplateContextException " + tce.getMessage());
        } catch (IOException ioe) {
            throw new JspTagException("I/O exception " + ioe.getMessage());
        }

        return SKIP_BODY;
    }

    public String getContentID() {
        return contentID;
    }

    public boolean getDynamic() {
        return dynamic;
    }

    public String getExtension() {
        return extension;
    }

     public String getPath() {
            return path;
    }

    public void release() {
        super.release();
        path            = null;
        contentID       = null;
        extension       = null;
        dynamic         = false;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
