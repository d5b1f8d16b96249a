#!/usr/bin/env bash
# Run by the build: unpacks the aars in target/aars into target/classes, and compiles the app's
# resources, then the libraries', with Debian's aapt into target/resources.apk and target/r.
set -euo pipefail
T=target
rm -rf $T/aar $T/r
mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools
RES=()
PKGS=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
  done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=lwrb.hlyu.zsp\n' \
  "$PWD/$T/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
