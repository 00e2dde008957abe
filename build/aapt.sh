#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the support AARs that copy-dependencies left in
# target/aar, makes R.java (the app's and each AAR's) and target/resources.ap_ with aapt, and puts
# each AAR's classes.jar on the class path (target/classes, or target/test-classes for test AARs).
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
res=() packages=()
for scope in main test; do
    out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in $(find "$target/aar/$scope" -name '*.aar' 2>/dev/null | sort); do
        dir=$target/aar-unpacked/$scope/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out"
        fi
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
gen=$target/aapt-r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res[@]}" -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"
# Copy R.java files only when they changed, so a second build does not recompile everything.
(cd "$gen" && find . -name R.java) | while read -r f; do
    dest=$target/generated-sources/r/$f
    if ! cmp -s "$gen/$f" "$dest"; then mkdir -p "$(dirname "$dest")" && cp "$gen/$f" "$dest"; fi
done
