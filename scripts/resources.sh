#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved onto the class path and makes R and the resources APK with Debian's aapt.
# Called by exec-maven-plugin in generate-sources with the target directory.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=()
packages=()
for scope in main test; do
  classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  n=0
  tr ':' '\n' < "$target/aar/$scope.path" | while read -r aar; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir=$target/aar/$scope/$(printf '%02d' "$n")-$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; done
    # aapt v1 does not know <id name="x"/> (aapt2 output)
    for xml in "$dir"/res/values*/*.xml; do [ -f "$xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$xml"; done
    true
  done
done
for dir in "$target"/aar/main/*/; do
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_dirs[@]}" -A "$root/src/main/assets" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=flix.pro.tv
PROPS
