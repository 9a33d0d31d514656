<html><body>
<a class="sign" href="/us/aries.html"><img src="/img/sign.png">Aries</a>
<a class="sign" href="/us/taurus.html"><img src="/img/sign.png">Taurus</a>
</body></html>
