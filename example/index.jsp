<%@ taglib uri="http://garderen.com/taglib" prefix="g" %>
<html>
<body>
<p>Content id: <g:contentID/></p>
<p>URL: <g:insertCURL path="/news" contentID="42" extension="html"><g:queryString name="q" value="a b&c"/></g:insertCURL></p>
<p>Link: <g:insertCURL path="/news" contentID="42" extension="html"><g:queryString name="page" value="2"/>Next page</g:insertCURL></p>
<p>Personalised URL: <g:insertCURLPZN path="/offers" pznFunction="bestOffer"><g:queryString name="for" value="new visitor"/></g:insertCURLPZN></p>
<p>Personalised link: <g:insertCURLPZN path="/offers" pznFunction="bestOffer"><g:queryString name="n" value="1"/>Your offer</g:insertCURLPZN></p>
<p>Component: <g:insertComponent path="/parts" contentID="7" extension="html"/></p>
<p>Dynamic component: <g:insertComponentPZN path="/parts" pznFunction="teaser" extension="jsp" dynamic="true"/></p>
<g:ifBrowserSupports feature="java, frames"><p>Your browser supports frames or java.</p></g:ifBrowserSupports>
<g:campaignEvent name="pageView" visitorID="true"/>
<g:campaignLocation name="home" href="/index.jsp"/>
<g:personalize function="greeting" param="index"/>
<p>Profile mark: <g:profileMark category="sport" keyword="golf"/></p>
<g:clearDocumentCache path="/news, /offers"/>
</body>
</html>
