#!/bin/sh
# Run by exec-maven-plugin in generate-sources: aapt.sh <basedir> <builddir>
# Unzips the AARs' classes into the class folders, makes R for the app and each library
# package with Debian's aapt, and packs the resources apk that Robolectric loads.
set -eu
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
MANIFEST=$B/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
GEN=$T/generated-sources/r
rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
RES="-S $B/src/main/res"        # aapt: the first -S wins over later ones
PKGS=""
for scope in main test; do
  [ "$scope" = main ] && OUT=$T/classes || OUT=$T/test-classes
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$OUT"
    done
    [ "$scope" = main ] || continue
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS${PKGS:+:}$p"
  done
done
ASSETS=""; [ -d "$B/src/main/assets" ] && ASSETS="-A $B/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" $RES $ASSETS -I "$FW" \
  -J "$GEN" --extra-packages "$PKGS" -F "$T/resources.ap_"
# com.gardavik.lib.http keeps its checked-in R
rm -rf "$GEN/com/gardavik/lib/http"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
