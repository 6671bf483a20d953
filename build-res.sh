#!/bin/bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aars: classes into target/classes,
# res/ to aapt, which writes R.java and the resource APK that Robolectric loads.
set -eu
T=target APP=glxx.sjztbz.sjtks; rm -rf $T/aar $T/r; mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
RES=(-S src/main/res); PKGS=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar); mkdir -p $d; unzip -q -o $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -q -o $j -d $T/classes
  done
  [ -d $d/res ] && RES+=(-S $d/res)
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
# aapt v1 rejects a format on framework attrs and forward @id references in the AARs' resources
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' $T/aar/*/res/values*/*.xml
sed -i 's/"@id\//"@+id\//g' $T/aar/*/res/layout*/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_
# AARs ship no R classes: each library package gets R classes that extend the app's.
A=$T/r/${APP//.//}/R.java; sed -i 's/public static final class/public static class/' $A
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  mkdir -p $T/r/${p//.//}
  { echo "package $p; public final class R {"
    sed -n "s/.*public static class \([a-z]*\) {.*/public static final class \1 extends $APP.R.\1 {}/p" $A
    echo "}"; } > $T/r/${p//.//}/R.java
done
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" $APP > $T/test-classes/com/android/tools/test_config.properties
