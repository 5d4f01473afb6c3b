#!/usr/bin/env bash
# The Android part of the Maven build, run at generate-sources (pom.xml):
#  1. target/app-src: src/main/java less the files named in $1 (pom.xml's app.excluded);
#  2. each AAR in target/aars unpacked to target/aar/<name>, its classes.jar into target/classes
#     (the tests' own AARs, in target/test-aars, into target/test-classes);
#  3. aapt: R.java for the app and for each library package, and target/resources.ap_,
#     the resource APK that Robolectric loads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
T=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/app-src"
mkdir -p "$T/app-src" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
excluded=" $(echo ${1:-}) "
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  case "$excluded" in *" $f "*) continue ;; esac
  mkdir -p "$T/app-src/$(dirname "$f")"
  ln -s "$root/src/main/java/$f" "$T/app-src/$f"
done

res_args=(-S src/main/res)
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 reads <item type="id"> where newer libraries write <id>.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    # Material's clock and time-picker layouts need ConstraintLayout, which is left out.
    if [ -d "$dir/res/layout" ]; then
      { grep -l -r -e constraintlayout -e layout_constraint "$dir"/res/layout* || true; } | xargs -r rm -f
      rm -f "$dir"/res/layout*/material_clock* "$dir"/res/layout*/material_time*
    fi
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$T/classes/.aar-$name" ]; then
    unzip -q -o "$dir/classes.jar" -d "$T/classes" && touch "$T/classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test): their classes go to the test class path.
for aar in "$T"/test-aars/*.aar; do
  name=$(basename "$aar")
  if [ ! -f "$T/aars/$name" ] && [ ! -f "$T/test-aars/$name.done" ]; then
    unzip -q -p "$aar" classes.jar > "$T/test-aars/$name.jar"
    unzip -q -o "$T/test-aars/$name.jar" -d "$T/test-classes"
    touch "$T/test-aars/$name.done"
  fi
done

if [ src/main/res -nt "$T/resources.ap_" ] || [ src/main/AndroidManifest.xml -nt "$T/resources.ap_" ] \
   || [ -n "$(find src/main/res -newer "$T/resources.ap_" 2>/dev/null | head -1)" ]; then
  rm -rf "$T/generated-sources/r"
  mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ralbelix.bbcradioplayer
EOF
