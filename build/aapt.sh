#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (classes onto the class path, res/ for aapt),
# then makes R.java for the app and each library package, the resource APK and Robolectric's config.
set -e
t=target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
packages=""
for kind in main test; do
  out="$t/classes"
  if [ "$kind" = test ]; then out="$t/test-classes"; fi
  for aar in "$t/aar/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    if [ "$kind" = test ] && [ -f "$t/aar/main/$name.aar" ]; then continue; fi
    dir="$t/aar/x/$name"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$kind" = main ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ "$kind" = main ] && [ -s "$dir/R.txt" ]; then
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "${packages#:}" -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tordelix\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
