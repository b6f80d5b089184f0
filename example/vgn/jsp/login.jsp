<%-- Stand-in for the content management server's login page, where needsLogin forwards by default. --%>
<html>
<body>
<p>Please sign in.</p>
<p>Back to: <%= request.getAttribute("Referer") %></p>
<p>Credentials cookie: <%= request.getAttribute("cookieName") %></p>
</body>
</html>
