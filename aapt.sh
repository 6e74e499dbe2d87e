#!/bin/sh
# Builds an app module's Android parts, run by Maven from the module's folder with the app's package:
# unpacks the AARs that Maven copied to target/aar (their classes to target/classes, but not those of
# the androidx.test libraries: surefire adds monitor itself), makes R and target/resources.ap_ with
# aapt, and tells Robolectric where they are.
set -e
res= assets=
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $dir in
        *androidx.test.*) ;;
        *) [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*' ;;
    esac
    [ -z "$(ls -A "$dir/res" 2>/dev/null)" ] || res="$res -S $dir/res"
    [ ! -d "$dir/assets" ] || assets="$assets -A $dir/assets"
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets $assets \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" "$1" \
    > target/test-classes/com/android/tools/test_config.properties
