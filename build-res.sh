#!/usr/bin/env bash
# Called by the pom (generate-sources): unpacks the AARs, runs aapt, writes Robolectric's config.
# Arguments: framework-res.apk, the R source folder, the main AARs, the test AARs (space-separated).
set -e
framework=$1 rdir=$2 main_aars=$3 test_aars=$4
unpack() {
  out=target/aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")").$(basename "$1" .aar)
  rm -rf "$out"; mkdir -p "$out" "$2"; unzip -qo "$1" -d "$out"
  for j in "$out"/classes.jar "$out"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
  done
}
for a in $main_aars; do unpack "$a" target/classes; done
for a in $test_aars; do unpack "$a" target/test-classes; done
res=()
for d in target/aars/*/res; do res+=(-S "$d"); done
mkdir -p "$rdir" target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout \
  -J "$rdir" -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=apps.tim.pomos.base\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
