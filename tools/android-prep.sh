#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has copied
# the AARs to target/aars/{main,test}.  It
#  1. unzips every AAR, puts classes.jar (+ libs/*.jar) classes into target/classes (main) or
#     target/test-classes (test-only AARs), so Maven's compilers and Surefire see them;
#  2. copies the app res/ for aapt v1 (tools/AaptHelper.java: navigation/ graphs become xml/);
#  3. runs aapt (v1) once: R.java for the app and every library package + the linked resource APK;
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
# Arguments: the project folder and the build's output folder (default <project>/target).
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/android"

libres=(); resdirs=(); pkgs=()
for f in "$T"/aars/test/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -q -o "$f" -d "$d"
    # aapt2-isms that aapt v1 rejects: <id name=.../> shorthand; a format on a redeclared android: attr
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  fi
  dest=$T/test-classes; [ -f "$T/aars/main/$n.aar" ] && dest=$T/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then libres+=(-S "$d/res"); resdirs+=("$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ] && pkgs+=("$p=$d/R.txt")
done

rm -rf "$T/android/res"
java "$B/tools/AaptHelper.java" res "$B/src/main/res" "$T/android/res"

# aapt v1 rejects forward references (@id/x before @+id/x), which aapt2 allows: declare every id up front
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$T/android/res" "${resdirs[@]}" --include='*.xml'  \
    | sed -E 's#@\+?id/##' | sort -u | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/android/res/values/zz_aapt1_ids.xml"

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$T/android/res" "${libres[@]}" "${assets[@]}" \
  -J "$T/generated-sources/aapt" --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"
# one R class per library package, holding the symbols of its R.txt with the app's final values
java "$B/tools/AaptHelper.java" lib-r "$T/android/R.txt" "$T/generated-sources/aapt" "${pkgs[@]}"
java "$B/tools/AaptHelper.java" patch-r "$T/generated-sources/aapt/${APP_PKG//.//}/R.java" \
  "$(cat "$T/android/navigation-graphs.txt")"
rm "$T/android/navigation-graphs.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
rm -rf "$T/aars"   # copy-dependencies never deletes: drop the copies so a version change leaves no stale AAR
echo "android-prep: ${#pkgs[@]} library packages, R.java in target/generated-sources/aapt, resources.ap_ linked"
