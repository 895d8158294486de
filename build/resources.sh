#!/usr/bin/env bash
# Android build step that Maven runs in generate-sources (pom.xml): unpacks the AARs' classes onto the
# class path, compiles and links the app's, the AARs' and stubs/' resources with aapt2 into one
# resource apk, generates R with final ids, and tells Robolectric where all of it is.
set -e
B=$(realpath "${1:-target}")
ROOT=$(pwd)
PKG=cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/res" "$B/generated-sources/r"
extra=com.huawei.hms.ads.base
libs=()
for aar in "$B"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$B/res/$name
  case $name in androidx.test*) out=$B/test-classes ;; *) out=$B/classes ;; esac
  if [ ! -f "$dir/.done" ]; then
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out"; fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then aapt2 compile --dir "$dir/res" -o "$dir/res.zip"; fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/res.zip" ]; then libs+=(-R "$dir/res.zip"); fi
  case $name in androidx.test*) ;; *) extra=$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1) ;; esac
done
rm -f "$B/res/app.zip" "$B/res/stubs.zip"
aapt2 compile --dir src/main/res -o "$B/res/app.zip"
aapt2 compile --dir stubs/res -o "$B/res/stubs.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  "$B/res/app.zip" "${libs[@]}" -R "$B/res/stubs.zip" --auto-add-overlay --warn-manifest-validation -A src/main/assets \
  -o "$B/resources.ap_" --java "$B/generated-sources/r" --custom-package $PKG --extra-packages "$extra"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=$PKG
PROPS
