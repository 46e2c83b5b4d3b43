#!/usr/bin/env bash
# Unpacks the Android libraries that maven-dependency-plugin copied (AARs, the apklib), puts their classes
# beside the app's, and has Debian's aapt make R and the resource package that Robolectric reads.
set -euo pipefail
out=${1:-target}
top=$(cd "$(dirname "$0")/.." && pwd)
libs=$out/android-libs
work=$out/android-unpacked
mkdir -p "$work" "$out/classes" "$out/generated-sources/r" "$out/generated-sources/apklib" "$out/android-res/com/android/tools"
res_args=() packages=()
for lib in "$libs"/*; do
  name=$(basename "$lib"); dir=$work/${name%.*}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$out/classes" && unzip -qo "$dir/classes.jar"); fi
    if [ -d "$dir/src" ]; then cp -r "$dir/src/." "$out/generated-sources/apklib/"; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/android-res/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_custom_package=com.pelratro.futurespace
android_merged_manifest=$top/src/main/AndroidManifest.xml
PROPS
