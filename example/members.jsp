<%@ taglib uri="http://garderen.com/taglib" prefix="g" %><g:needsLogin/>
<html>
<body>
<p>Members only: you are signed in to the content server.</p>
</body>
</html>
