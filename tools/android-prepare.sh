#!/bin/bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks
# the AARs that maven-dependency-plugin copied, puts their classes on the class path, and makes R
# and the resource package with Debian's aapt. It also tells Robolectric where the package is.
set -e
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
pkgs=()
unpack() { # aar, class output
    local d="$T/aar/$(basename "$1" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
}
for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/test-aars/*.aar; do [ -f "$aar" ] && unzip -q -o "$aar" classes.jar -d "$T/test-aar" && unzip -q -o "$T/test-aar/classes.jar" -d "$T/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixbenex.xiaglobaltool
PROPS
