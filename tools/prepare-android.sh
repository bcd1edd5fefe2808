#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. Unpacks the AARs that maven-dependency-plugin copied
# under target/aar (classes into target/classes, test-only ones into target/test-classes), then
# builds target/resources.apk from the app's and the libraries' resources with Debian's aapt and
# compiles the libraries' R classes. The committed R.java stays the app's R.
set -euo pipefail
t=target
w=$t/aar/work
rm -rf "$w" "$t/r"
mkdir -p "$w" "$t/classes" "$t/test-classes" "$t/r"
pkgs=()
res=()
for aar in "$t"/aar/all/*.aar; do
  n=$(basename "$aar" .aar)
  d=$w/$n
  unzip -q -o "$aar" -d "$d"
  out=$t/test-classes
  [ -e "$t/aar/main/$n.aar" ] && out=$t/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) knows neither aapt2's <id name="x"/> shorthand nor the API 31 attribute lStar.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    res+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com\.example\.catlogdiary$' | sort -u | paste -sd:)
aapt package -f --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.apk" -m -J "$t/r" --extra-packages "$extra"
rm -f "$t/r/com/example/catlogdiary/R.java"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
