# Unpacks the AARs, runs aapt and makes the stand-in site's key.
set -e
T=target
rm -rf $T/aar $T/gen
mkdir -p $T/aar $T/gen $T/classes
RES= PACKAGES=
for f in $T/aars/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $T/classes
    if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
        RES="$RES -S $d/res"
        PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -J $T/gen \
    -F $T/app.apk --extra-packages "${PACKAGES#:}" -I /usr/share/android-framework-res/framework-res.apk
[ -f $T/standin.p12 ] || keytool -genkeypair -keystore $T/standin.p12 -storetype PKCS12 -storepass changeit \
    -alias standin -keyalg RSA -validity 3650 -dname CN=standin -ext san=dns:www.horoscope.com,dns:play.google.com
