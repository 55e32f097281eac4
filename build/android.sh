#!/bin/bash
# Android build steps Maven has no plugin for; run by maven-antrun-plugin (<exec executable="bash">).
#
#   android.sh unpack <module target dir>
#       For android-libs and android-test-libs: unpack every AAR that maven-dependency-plugin copied to
#       <target>/aar-files/*.aar into <target>/aar/<file name>/, make its res/ readable by aapt v1, and
#       extract classes.jar + libs/*.jar into <target>/classes. The app module depends on these modules:
#       in the reactor their target/classes are on app's class paths. (AAR classes must not be put into
#       app's own target/classes: kotlinc then fails on their nested classes, "Cannot access ...".)
#
#   android.sh aapt <repo root> <app target dir> <R package> <libs target dir> [<app res dir>]
#       For app: Debian's aapt (v1) over the app's res/ + every AAR's res/ (overlays), linked against
#       Debian's framework-res.apk (API 29). The manifest's package is the application id; R goes to
#       <R package>. Writes <target>/generated-sources/r (R for the app and for
#       every AAR package whose classes read an R class), <target>/resources.ap_ (compiled resources),
#       <target>/test-classes/com/android/tools/test_config.properties (read by Robolectric).
#
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

aapt1_compat() { # AAR res/ is written for aapt2; rewrite what aapt v1 rejects
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

cmd_unpack() { # cmd_unpack <module target dir>
  local out=$1 f d j n=0
  mkdir -p "$out/classes"
  for f in "$out"/aar-files/*.aar; do
    [ -e "$f" ] || continue
    n=$((n+1)); d=$out/aar/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; aapt1_compat "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; fi
      done
      touch "$d/.done"
    fi
  done
  echo "android.sh unpack: $n AARs -> $out/classes"
}

cmd_aapt() {
  local base=$1 out=$2 pkg=$3 libs=$4 res=${5:-$1/src/main/res} f d p i
  command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
  local res_args=(-S "$res")     # leftmost -S wins on duplicates: app first
  local pkgs=()
  for f in "$libs"/aar-files/*.aar; do
    d=$libs/aar/$(basename "$f" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    # AARs ship no R classes (the app build makes them): one R per AAR package whose classes read it
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$pkg" ] && [ -f "$d/classes.jar" ] \
       && { unzip -p "$d/classes.jar" '*.class' 2>/dev/null || true; } | grep -aq "${p//.//}/R\\$"; then
      pkgs+=("$p")
    fi
  done
  # aapt v1 rejects forward references (@id/x before the @+id/x that makes it; aapt2 allows them):
  # declare every @+id/ of every res dir up front, in a values file given as the last overlay
  local ids=$out/aapt-ids/values; mkdir -p "$ids"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for ((i=1; i<${#res_args[@]}; i+=2)); do grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_args[$i]}" || true; done \
      | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > "$ids/aapt1-ids.xml"
  res_args+=(-S "$out/aapt-ids")
  local extra; extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  local assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" \
    -J "$out/generated-sources/r" --custom-package "$pkg" --extra-packages "$extra" \
    -F "$out/resources.ap_"
  # drop aapt's javadoc from the R classes (~10x smaller sources: faster kotlinc/javac)
  find "$out/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -e '/^ *\/\*\*/,/\*\//d'
  mkdir -p "$out/test-classes/com/android/tools"
  cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOT
  echo "android.sh aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $pkg + ${#pkgs[@]} AAR packages: $extra"
}

case "${1:-}" in
  unpack) shift; cmd_unpack "$@" ;;
  aapt)   shift; cmd_aapt "$@" ;;
  *) echo "usage: android.sh unpack <module target> | aapt <app basedir> <app target> <package> <libs target> [<res dir>]" >&2; exit 2 ;;
esac
