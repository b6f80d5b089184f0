package com.garderen.taglib;

import com.garderen.stubs.StandIns;

import java.io.PrintWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Before;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/**
 * Serves each test a page, with its request bound for the stand-ins as the example web app binds it.
 */
public abstract class TagTestSupport {

    protected MockHttpServletRequest    request;
    protected MockHttpServletResponse   response;
    protected MockPageContext           page;

    @Before
    public void servePage() {
        request = new MockHttpServletRequest("GET", "/page.jsp");
        response = new MockHttpServletResponse();
        page = new MockPageContext(null, request, response);
        StandIns.bind(request);
        StandIns.RECORDED.clear();
    }

    /** Hands the tag the page and its parent, as the container does before the setters. */
    protected <T extends Tag> T onPage(T tag, Tag parent) {
        tag.setPageContext(page);
        tag.setParent(parent);
        return tag;
    }

    /** Runs a URL tag as the container does, with its body text and nested queryString name, value pairs. */
    protected void runURLTag(BodyTagSupport tag, String body, String... pairs) throws JspException {
        tag.doStartTag();
        tag.setBodyContent(body(body));
        for (int i = 0; i < pairs.length; i += 2) {
            QueryString queryString = onPage(new QueryString(), tag);
            queryString.setName(pairs[i]);
            queryString.setValue(pairs[i + 1]);
            queryString.doStartTag();
        }
        tag.doAfterBody();
    }

    /** A body whose enclosing writer is the page's; a plain writer, as the mock's clearBody clears an enclosing JspWriter. */
    protected MockBodyContent body(String text) {
        return new MockBodyContent(text, new PrintWriter(page.getOut()));
    }

    protected String output() throws Exception {
        page.getOut().flush();
        return response.getContentAsString();
    }
}
