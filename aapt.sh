#!/usr/bin/env bash
# Unpacks the aar dependencies that Maven copied to target/, then makes R and the resources apk with aapt.
set -e
cd "$(dirname "$0")/target"
res=(); pkgs=()
for aar in aars/*.aar test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    case $aar in test-*) out=test-classes ;; *) out=classes ;; esac
    mkdir -p $out; [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out -x 'META-INF/*'
    if [ $out = classes ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
    fi
done
app=$(cd .. && pwd)/src/main
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $app/AndroidManifest.xml -S $app/res "${res[@]}" -A $app/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$app/AndroidManifest.xml
android_merged_assets=$app/assets
android_resource_apk=$PWD/resources.ap_
android_custom_package=ce.keyboardaksarajawa
PROPS
