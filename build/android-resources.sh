#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs Debian's aapt and android-framework-res, and a JDK.
#  1. unzips every AAR that maven-dependency-plugin copied to target/aars/{main,test} and unzips its
#     classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test scope),
#     which are on the javac, kotlinc and surefire class paths;
#  2. rewrites the AARs' res/ into what aapt (Android 10) reads (AarResFix.java);
#  3. runs aapt over the app's res + every AAR's res:
#       R.java for the app package, every AAR package with resources, and the extra app packages
#         -> target/generated-sources/r
#       the linked resources (an APK without code), read by Robolectric via test_config.properties
#         -> target/resources.ap_
# usage: android-resources.sh BASEDIR TARGET_DIR [EXTRA_PACKAGES, ':'-separated]
set -euo pipefail
basedir=$1
target=$2
app_extra=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

aar_res=()
pkgs=()
for scope in main test; do
  [ -d "$target/aars/$scope" ] || continue
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  for f in "$target/aars/$scope"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}
    rm -rf "$aar"; unzip -qo "$f" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
    for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then aar_res+=("$aar/res"); fi
    # an AAR with an empty R.txt has no resources: its code reads no R class
    if [ -s "$aar/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done
[ -n "$app_extra" ] && pkgs+=(${app_extra//:/ })

res_args=(-S "$basedir/src/main/res")
if [ ${#aar_res[@]} -gt 0 ]; then
  # the public framework attrs aapt knows (API 29); AarResFix drops or stands in for newer ones
  aapt dump resources "$framework" \
    | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
    > "$target/aars/framework-attrs.txt"
  java "$(dirname "$0")/AarResFix.java" "$target/aars/framework-attrs.txt" "$target/aars/extra-res" "${aar_res[@]}"
  # the app's res first: with --auto-add-overlay the first -S that defines a resource wins
  for r in "${aar_res[@]}"; do res_args+=(-S "$r"); done
  res_args+=(-S "$target/aars/extra-res")
fi
assets=(); [ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
echo "android-resources: ${#aar_res[@]} AAR res folders linked; R classes for $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) extra packages"
