#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes), and compiles the app's res/ with theirs through Debian's aapt: R for the app
# and every library package, and the resource apk and test_config.properties that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/assets" "$T/classes/com/android/tools"
res_args=() packages=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # What Debian's aapt (v1) rejects in these libraries' res/
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cyvelio.versebox
PROPS
