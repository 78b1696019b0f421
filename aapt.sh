#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes into target/classes, and runs Debian's aapt once over the app's
# and the AARs' resources, giving R.java for each package and target/resources.apk for Robolectric.
# Argument: the target SDK version.
set -e
cd "$(dirname "$0")"
out=target; gen=$out/generated-sources/r
rm -rf $out/aar $gen; mkdir -p $out/aar $gen $out/classes
res=(); pkgs=()
for aar in $out/aars/*.aar; do
  d=$out/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d $out/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" --min-sdk-version 21 --target-sdk-version "$1" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $out/resources.apk
