#!/usr/bin/env bash
# Android steps Maven has no plugin for: copy the sources that compile (less build/excluded.txt),
# unpack the AARs (classes onto the class path, resources for aapt), run Debian's aapt (v1) to make
# R for the app and every library package plus the resource apk, and write Robolectric's test config.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"

# 1. sources
rm -rf "$target/java"
mkdir -p "$target/java"
cp -a src/main/java/. "$target/java/"
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r f; do
    rm -rf "$target/java/$f"
done

# 2. AARs
aar_dir=$target/aar
mkdir -p "$aar_dir" "$target/classes"
packages=()
res_args=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aar_dir/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads what aapt2 writes with three rewrites
            find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -pi -e \
                's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
                 s#<attr(\s+name="android:[^"]*")\s+format="[^"]*"#<attr$1#g;
                 s#<attr\s+format="[^"]*"(\s+name="android:[^"]*")#<attr$1#g'
            find "$dir/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
        fi
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null || true
        # Kotlin finds a library's top-level functions (lifecycleScope ...) through its module file
        [ -f "$jar" ] && unzip -qq -o "$jar" "META-INF/*.kotlin_module" -d "$target/classes" 2>/dev/null || true
    done
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
done

# 3. aapt: R classes and the resource apk
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.zenlavo.zenrazo$' | paste -sd: -)
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

# 4. Robolectric finds the app's resources through this file on the test class path
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenlavo.zenrazo
PROPS
