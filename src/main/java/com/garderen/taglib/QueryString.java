package com.garderen.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag that adds a name=value pair to an enclosing insertCURL tag or, failing that, an
 * insertCURLPZN tag.
 */
public class QueryString extends TagSupport {

    private String name = null;
    private String value = null;

    public  QueryString() {}

    public int doStartTag() throws JspException {
        InsertCURL curlTag = null;
        try {
            // insertCURL is searched for first, so when both tags enclose this one the insertCURL
            // ancestor receives the pair, even if insertCURLPZN is closer.
            curlTag = (InsertCURL) TagSupport.findAncestorWithClass(this, Class.forName("com.garderen.taglib.InsertCURL"));
            if (curlTag != null) {
                // This runs during the parent's body evaluation, before the parent's doAfterBody
                // builds the URL.
                curlTag.updateQueryString(name, value);
                return SKIP_BODY;
            } else {
                InsertCURLPZN pznTag = null;
                pznTag = (InsertCURLPZN) TagSupport.findAncestorWithClass(this, Class.forName("com.garderen.taglib.InsertCURLPZN"));
                if (pznTag != null) {
                    pznTag.updateQueryString(name, value);
                    return SKIP_BODY;
                }
            }

            // A missing ancestor is signalled as ClassNotFoundException so that it shares the
            // catch, and the nesting error message, with a failed Class.forName.
            throw new ClassNotFoundException("invalid class usage");
        } catch (ClassNotFoundException ex) {
            throw new JspException("queryString tag must be nested inside insertCURL or insertCURLPZN tag.");
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void release() {
        name = null;
        value = null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
