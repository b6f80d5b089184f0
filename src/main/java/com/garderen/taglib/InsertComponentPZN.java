/*
 * Custom JSP tag that prints component include markup built by TemplateContext.makeComponent,
 * passing the path, the pznFunction attribute, the extension and the dynamic flag in that order.
 * It writes only that markup, skips any body, and maps build and write failures to a
 * JspTagException.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.TemplateContext;
import com.garderen.cds.client.beans.TemplateContextException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class InsertComponentPZN extends TagSupport {

    private String              path            = null;
    private String              pznFunction     = null;
    private String              extension       = null;
    private boolean             dynamic         = false;

    public InsertComponentPZN() {}

    /**
     * Creates its TemplateContext for each call and prints the returned string through
     * pageContext.getOut(), so the markup appears where the tag sits.
     */
    public int doStartTag() throws JspException {
        try {
            TemplateContext tempContext = new TemplateContext();

            String htmlInclude = tempContext.makeComponent(path, pznFunction, extension, dynamic);

            JspWriter out = pageContext.getOut();
            out.print(htmlInclude);
        } catch (TemplateContextException tce) {
            throw new JspTagException("TemplateContextException " + tce.getMessage());
        } catch (IOException ioe) {
            throw new JspTagException("I/O exception " + ioe.getMessage());
        }

        return SKIP_BODY;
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

    public String getPznFunction() {
        return pznFunction;
    }

    /**
     * Restores path, pznFunction and extension to null and dynamic to false, matching the field
     * initialisers, so a pooled handler carries no attribute over.
     */
    public void release() {
        super.release();
        path            = null;
        pznFunction     = null;
        extension       = null;
        dynamic         = false;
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

    public void setPznFunction(String pznFunction) {
        this.pznFunction = pznFunction;
    }
}
