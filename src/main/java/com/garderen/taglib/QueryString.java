/*
 * Child tag that adds one name/value pair to the query string of the enclosing InsertCURL or,
 * failing that, the enclosing InsertCURLPZN, by calling its updateQueryString. It writes nothing
 * itself, and used outside both tags it fails with a JspException.
 */
package com.garderen.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class QueryString extends TagSupport {

    private String name = null;
    private String value = null;

    public  QueryString() {}

    public int doStartTag() throws JspException {
        try {
            // InsertCURL is searched first, so when both kinds enclose this tag, the InsertCURL
            // ancestor receives the pair even if an InsertCURLPZN is nearer.
            InsertCURL curlTag = (InsertCURL) TagSupport.findAncestorWithClass(this, InsertCURL.class);
            if (curlTag != null) {
                // The pair is added while the parent's body is being evaluated, which is before
                // the parent's doAfterBody builds the URL.
                curlTag.updateQueryString(name, value);
                return SKIP_BODY;
            } else {
                InsertCURLPZN pznTag = (InsertCURLPZN) TagSupport.findAncestorWithClass(this, InsertCURLPZN.class);
                if (pznTag != null) {
                    pznTag.updateQueryString(name, value);
                    return SKIP_BODY;
                }
            }

            // A missing ancestor is signalled as ClassNotFoundException, which the catch turns
            // into the nesting error message.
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
