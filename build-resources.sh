#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path, makes R
# with Debian's aapt from the app's and the libraries' resources, and tells Robolectric where the
# manifest and the packaged resources are.
set -e
cd "$(dirname "$0")"
base=$(pwd)
out=target/aars-unpacked
rm -rf "$out" && mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res=""
packages=""
for aar in target/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  unzip -q -o "$aar" -d "$dir"
  classes=target/classes
  case "$aar" in target/aars/test/*) classes=target/test-classes ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "$packages" -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.beldario.earnvilla
PROPS
