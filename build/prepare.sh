#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path,
# links the resources with Debian's aapt (v1) into target/resources.ap_ and R classes, copies the sources
# that are not listed in build/excluded.txt to target/src, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res $T/aars

# 1. AAR classes (and their bundled jars) into target/classes; resources and packages for aapt
res_args=() ; pkgs=()
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' -d "$d" 2>/dev/null || true
done
for d in $T/aars/*/; do
  n=$(basename "$d")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ]; then
    rm -rf "$T/aar-res/$n"; cp -r "$d/res" "$T/aar-res/$n"
    v="$T/aar-res/$n/values/values.xml"
    if [ -f "$v" ]; then
      sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g;
                 s#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g;
                 s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' "$v"
    fi
    res_args+=(-S "$T/aar-res/$n")
  fi
done

# 2. the project's own R packages (every R package that the code imports gets the same ids)
own=(com.zalnevan.uc com.zalnevan.usercenter com.zalnevan.feedback com.zalnevan.jbui com.zalnevan.permission com.selbera.video com.dordenia.common com.dordenia.database com.zalnevan.pay)
extra=$(printf '%s\n' "${pkgs[@]}" "${own[@]}" | sort -u | grep -vx com.selbera.antweather | paste -sd:)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$extra"

# 3. sources: everything under src/main/java but what build/excluded.txt lists (a file or a folder per line)
rm -rf $T/src && cp -r src/main/java $T/src
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r f; do rm -rf "$T/src/${f#src/main/java/}"; done

# 4. Robolectric: the linked resources and the manifest
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPS
