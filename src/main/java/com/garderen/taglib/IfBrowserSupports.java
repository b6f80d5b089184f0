/*
 * Conditional JSP tag that includes its body when the browser supports at least one feature from a
 * comma-separated list, asking TemplateContext about each trimmed name in turn. With no match, or
 * with a list of only commas, the body is skipped.
 */
package com.garderen.taglib;

import com.garderen.cds.client.beans.TemplateContext;
import com.garderen.cds.client.beans.TemplateContextException;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class IfBrowserSupports extends TagSupport {

    private String              feature         = null;

    public IfBrowserSupports() {}

    public int doStartTag() throws JspException {
        try {
            if (feature.length() == 0) {
                throw new Exception("invalid length of the feature parameter");
            }

            TemplateContext tempContext = new TemplateContext();
            StringTokenizer st = new StringTokenizer(feature, ",");
            while (st.hasMoreTokens()) {
                // Stops at the first supported feature, so for "frames, css" the check on css runs
                // only when frames is not supported.
                if (tempContext.isBrowserSupported(st.nextToken().trim()) == true) {
                    return EVAL_BODY_INCLUDE;
                }
            }
            return SKIP_BODY;

        } catch (TemplateContextException tce) {
            throw new JspTagException("TemplateContextException " + tce.getMessage());
        } catch (Exception ex) {
            throw new JspTagException("Exception " + ex.getMessage());
        }
    }

    public String getFeature() {
        return feature;
    }

    public void release() {
        super.release();
        feature = null;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}
