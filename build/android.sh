#!/usr/bin/env bash
# Unpacks each AAR's classes into the class path and compiles the app's res with the AARs' res
# through Debian's aapt: R for each package, the resources apk and Robolectric's test_config.
set -e
t=target
res=()
for kind in aar aar-test; do
    out=$t/classes; [ $kind = aar-test ] && out=$t/test-classes
    mkdir -p "$out"
    for a in "$t"/$kind/*.aar; do
        [ -e "$a" ] || continue
        d="$t/$kind/$(basename "$a" .aar)"
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
        [ $kind = aar ] && [ -d "$d/res" ] && res+=(-S "$d/res")
    done
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.core:androidx.recyclerview \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.soltetro.allkeysinone
PROPS
