#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put every
# AAR in target/aar/. Unpacks each one, puts its classes.jar into target/classes (Maven puts no AAR
# on a class path), then links the app's and the AARs' res/ with Debian's aapt v1 against API 29
# framework-res.apk into target/resources.ap_ plus R.java for the app and for every library.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
S=; P=
for f in $T/aar/*.aar; do
  a=${f%.aar}; rm -rf $a; unzip -qo $f -d $a
  for j in $a/classes.jar $a/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
  if [ -d $a/res ]; then S="$S -S $a/res"; fi
  if [ -s $a/R.txt ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml | head -n1)"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J $T/generated-sources/r -F $T/resources.ap_
