#!/bin/sh
# Maven puts no AAR on a class path: this unpacks each AAR that copy-dependencies left in $T/aar-files,
# puts its classes into $T/classes, and has aapt make R (app and libraries) and the resource package
# that Robolectric loads ($T/resources.ap_), from src/main/res and the libraries' res/.
# Arguments: framework-res.apk, extra packages, build directory.
set -e
T=$(mkdir -p "$3" && cd "$3" && pwd)
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=""
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$f")
    # aapt reads an id in values only as <item type="id">
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
  fi
  case "$d" in *-28.0.0) continue;; esac   # the old support library: classes only, androidx holds its resources
  [ -d "$d/res" ] && res="$res -S $d/res"
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$1" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$2"
