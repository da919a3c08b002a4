#!/usr/bin/env bash
# Maven runs this in generate-sources (exec-maven-plugin), after dependency:build-classpath
# wrote the resolved AAR files, in Maven's resolution order, to target/aar.list. It
#  1. unpacks each AAR to target/aar/NN-name/ and its classes.jar (+ libs/*.jar) into
#     target/classes, which is on the class path of javac, surefire and Robolectric;
#  2. runs aapt (v1) over src/main/res (first, so it wins) + the AARs' res folders (overlays):
#     R.java with final ids for the app package and for every library whose code uses its own R,
#     and the binary resources apk target/resources.ap_ that Robolectric loads.
# Needs: aapt, /usr/share/android-framework-res/framework-res.apk, unzip
#   (apt-get install -y aapt android-framework-res unzip).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt or $FRAMEWORK_RES missing: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
aars=()
IFS=: read -r -a aars < "$T/aar.list" || true
res=() pkgs=() n=0
for aar in "${aars[@]}"; do
  n=$((n + 1))
  d="$T/aar/$(printf %02d "$n")-$(basename "$aar" .aar)"   # two AARs are called runtime-1.1.1
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # an R class is needed only for libraries whose code refers to <their package>/R$...
  if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then
    pkgs+=("$pkg")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"   # the libraries' manifests, not ours
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"); fi
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" "${extra[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
