/*
 * Custom JSP tag that prints the current content ID, as a string from TemplateContext, into the
 * page output and skips its body.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.TemplateContext;
import com.garderen.cds.client.beans.TemplateContextException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ContentID extends TagSupport {

    public ContentID() {}

    public int doStartTag() throws JspException {
        JspWriter out = pageContext.getOut();

        // The outer try turns a TemplateContext failure into a JspTagException, and the inner one
        // does the same for a failed write, each with its own message prefix.
        try {
            TemplateContext tempContext = new TemplateContext();
            try {
                out.print(tempContext.getContentIdAsString());
                return SKIP_BODY;
            } catch (IOException ioe) {
                throw new JspTagException("I/O exception " + ioe.getMessage());
            }
        } catch (TemplateContextException tce) {
            throw new JspTagException("TemplateContextException" + tce.getMessage());
        }
    }
}
