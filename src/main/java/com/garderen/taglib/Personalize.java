/*
 * Custom JSP tag that calls Visitor.personalize with the function and param attributes when the
 * tag starts, writes nothing and skips its body. The attributes are passed as set, or as null when
 * absent. release() clears both, and OMS errors become a JspTagException.
 */
package com.garderen.taglib;

import com.garderen.oms.client.beans.OMSException;
import com.garderen.oms.client.beans.Visitor;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class Personalize extends TagSupport {

    private String function;
    private String param;

    public Personalize() {}

    public int doStartTag() throws JspException {
        try {
            Visitor visitor = new Visitor();
            // A fresh Visitor is made for each tag use, so the handler keeps no visitor state
            // between uses.
            visitor.personalize(function,param);
        } catch (OMSException omse){
            throw new JspTagException("OMSException in personalize Tag: " + omse.getMessage());
        }
        return SKIP_BODY;
    }

    public String getFunction() {
        return function;
    }

    public String getParam() {
        return param;
    }

    public void release() {
        super.release();
        function        = null;
        param           = null;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
