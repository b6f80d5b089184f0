/*
 * Custom JSP tag that prints the result of Visitor.profileMark for a type, category and keyword
 * into the page. category and keyword must be given together or not at all, and this is checked
 * before anything is written. type defaults to "TEMPLATE", which release() restores while clearing
 * the other two.
 */
package com.garderen.taglib;

import com.garderen.oms.client.beans.OMSException;
import com.garderen.oms.client.beans.Visitor;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ProfileMark extends TagSupport {

    private String type                 = "TEMPLATE";
    private String category             = null;
    private String keyword              = null;

    public ProfileMark() {}

    public int doStartTag() throws JspException {
        // Both null passes, and so does both set. For example, category "sports" without a keyword
        // fails here, and nothing reaches the output.
        if ((category != null) && (keyword == null)) {
            throw new JspTagException("keyword cannot be null if category is specified");
        }
        else if ((category == null) && (keyword != null)) {
            throw new JspTagException("category cannot be null if keyword is specified");
        }

        JspWriter out = pageContext.getOut();

        try {
            Visitor visitor = new Visitor();
            // Whatever profileMark returns is written as is. OMS failures and write failures are
            // mapped to a JspTagException with different prefixes.
            out.print(visitor.profileMark(type, category, keyword));
        } catch (OMSException omse){
            throw new JspTagException("OMSException in profileMark Tag: " + omse.getMessage());
        } catch (IOException ioe){
            throw new JspTagException("I/O exception " + ioe.getMessage());
        }
        return SKIP_BODY;
    }

    public String getCategory() {
        return category;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getType() {
        return type;
    }

    public void release() {
        super.release();
        type            = "TEMPLATE";
        category        = null;
        keyword         = null;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(String type) {
        this.type = type;
    }
}
