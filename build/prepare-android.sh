#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, and aapt links their res/ with the app's into R.java (for the app and each
# library package) and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
gen=$out/generated-sources/android
mkdir -p $out/classes $gen
res=(-S src/main/res)
packages=()
for aar in $out/aars/*.aar $out/aars/*.apklib; do
    dir=$out/aar/$(basename "$aar")
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # An apklib's libs/ holds an old support-v4: only AARs bring classes.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && [[ $aar == *.aar ]] && unzip -qqo "$jar" -d $out/classes -x 'META-INF/*'
    done
    case "$(basename "$aar")" in androidx.*|com.google.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# ViewPagerIndicator comes as sources: the app needs only its page indicators.
vpi=$out/aar/com.viewpagerindicator.library-2.4.1.apklib/src/com/viewpagerindicator
mkdir -p $gen/com/viewpagerindicator
cp $vpi/PageIndicator.java $vpi/CirclePageIndicator.java $vpi/LinePageIndicator.java $gen/com/viewpagerindicator/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $out/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
