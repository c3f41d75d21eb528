#!/usr/bin/env bash
# Android inputs for a plain Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs:
#   target/android/aars/main/*.aar  (compile/runtime scope AARs)
#   target/android/aars/test/*.aar  (test scope AARs, e.g. androidx.test:monitor from Robolectric)
# It
#   1. explodes every AAR into target/android/exploded/<groupId.artifactId-version>/
#   2. unzips each AAR's classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test),
#      so that kotlinc, javac and surefire see them (Maven itself never puts an .aar on a class path)
#   3. rewrites the few aapt2-only constructs in the AAR resources that aapt 1 rejects
#   4. links app + AAR resources with aapt 1 against framework-res.apk (API 29):
#        target/generated-sources/aapt/**/R.java  (app package + every library package that has resources)
#        target/android/resources.ap_             (binary resources for Robolectric)
#        target/android/R.txt
#   0. (every run) mirrors src/main/java as links into target/included-sources, less the files that
#      build/excluded.txt lists (first-commit files that do not compile yet); that mirror is the source root
# Usage: android-prep.sh <project.basedir> <project.build.directory> [extra R packages, a:b:c]
#   (env: PREP_MODE, see below). The extra packages get an R class that is a copy of the app's: the code
#   looks up ids of its own layouts through them (com.kwad.sdk.R.id.title, ...).
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_R_PACKAGES=${3:-}
MANIFEST=${ANDROID_MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${ANDROID_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${ANDROID_ASSETS:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$BUILD/android
GEN=$BUILD/generated-sources/aapt
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes

log() { echo "[android-prep] $*"; }

# --- 0: the source root: src/main/java less build/excluded.txt ('#' starts a comment) ------------
INCLUDED=$BUILD/included-sources
rm -rf "$INCLUDED"
mkdir -p "$BUILD"
cp -as "$(cd "$BASEDIR/src/main/java" && pwd)" "$INCLUDED"
n_out=0
while read -r f; do
  [ -n "$f" ] || continue
  [ -e "$INCLUDED/$f" ] || [ -L "$INCLUDED/$f" ] || { echo "[android-prep] build/excluded.txt: no such file: $f" >&2; exit 1; }
  rm -f "$INCLUDED/$f"; n_out=$((n_out + 1))
done < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASEDIR/build/excluded.txt" 2>/dev/null)
log "source root: src/main/java less $n_out excluded files"

# --- tools: aapt 1 and framework-res.apk come from Debian (packages aapt, android-framework-res) ---
missing=()
command -v aapt >/dev/null 2>&1 || missing+=(aapt)
[ -f "$FRAMEWORK_RES" ] || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing ${missing[*]} with apt-get"
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
  else
    echo "[android-prep] missing: ${missing[*]}; run: sudo apt-get install ${missing[*]}" >&2
    exit 1
  fi
fi

# unzip: exit code 11 and "caution: excluded filename not matched" only mean a pattern matched nothing
unz() {
  local rc=0
  unzip -qq -o "$@" 2>"$OUT/unzip.err" || rc=$?
  grep -v 'excluded filename not matched' "$OUT/unzip.err" >&2 || true
  [ $rc -eq 0 ] || [ $rc -eq 11 ]
}

# --- up-to-date check: same AAR set, nothing newer than the last successful run -------------------
STAMP=$OUT/prep.stamp
fingerprint() { ls -l "$OUT/aars/main" "$OUT/aars/test" 2>/dev/null || true; sha1sum "$0" "$MANIFEST"; echo "$APP_R_PACKAGES"; }
MODE=${PREP_MODE:-single}
if [ "$MODE" = single ] && [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] && [ -d "$CLASSES/androidx" ] \
   && [ "$(fingerprint)" = "$(cat "$STAMP")" ] \
   && [ -z "$(find "$APP_RES" "$APP_ASSETS" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  log "up to date (delete $STAMP to force)"
  exit 0
fi
rm -f "$STAMP"
mkdir -p "$OUT"

rm -rf "$OUT/exploded" "$GEN"
mkdir -p "$OUT/exploded" "$GEN" "$CLASSES" "$TEST_CLASSES"

# --- 1+2: explode AARs, merge their classes ---------------------------------------------------
explode() { # <dir with .aar files> <class output dir> -> prints exploded dirs
  local src=$1 dest=$2 aar name x jar
  shopt -s nullglob
  for aar in "$src"/*.aar; do
    name=$(basename "$aar" .aar)
    x=$OUT/exploded/$name
    mkdir -p "$x"
    unz "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -s "$jar" ] || continue
      # an AAR stub (Kotlin Multiplatform root artifact) may carry an empty classes.jar
      unzip -Z1 "$jar" >/dev/null 2>&1 || continue
      unz "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
        'module-info.class' 'META-INF/versions/*'
    done
    echo "$x"
  done
}
# PREP_MODE=single (default): this module holds the AARs and the app.
# PREP_MODE=libs / app: two-module layout (variants/reactor-k1): a helper module holds the AARs and
#   exposes their classes as its own target/classes; the app module links against $LIBS_EXPLODED.
if [ "$MODE" = app ]; then
  mapfile -t MAIN_LIBS < <(find "$LIBS_EXPLODED" -mindepth 1 -maxdepth 1 -type d | sort)
else
  mapfile -t MAIN_LIBS < <(explode "$OUT/aars/main" "$CLASSES")
fi
mapfile -t TEST_LIBS < <(explode "$OUT/aars/test" "$TEST_CLASSES")
if [ "$MODE" = libs ]; then
  log "exploded ${#MAIN_LIBS[@]} AARs; their classes are this module's classes"
  exit 0
fi
if [ "$MODE" = app ]; then
  log "using ${#MAIN_LIBS[@]} AARs exploded in $LIBS_EXPLODED; merged ${#TEST_LIBS[@]} test AARs into $TEST_CLASSES"
else
  log "merged classes of ${#MAIN_LIBS[@]} main AARs into $CLASSES and ${#TEST_LIBS[@]} test AARs into $TEST_CLASSES"
fi

# --- 3: aapt2-only syntax in AAR resources -> aapt 1 syntax -------------------------------------
#  <id name="x"/>                              -> <item type="id" name="x"/>          (aapt 1: "Found tag id where item is expected")
#  <attr format=".." name="android:x"/>       -> <attr name="android:x"/>            (aapt 1: "Attribute android:x has already been defined")
#  "@id/x" in layouts/xml before its "@+id/x" -> "@+id/x"                            (aapt 1: "No resource found that matches the given name")
S_ARGS=()
PKGS=()
for x in "${MAIN_LIBS[@]}"; do
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    find "$x/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S_ARGS+=(-S "$x/res")
  fi
  # a library needs its own R class if it has resources or an R.txt with symbols
  if { [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; } || [ -s "$x/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
[ -n "$APP_R_PACKAGES" ] && IFS=: read -r -a more <<< "$APP_R_PACKAGES" && PKGS+=("${more[@]}")
EXTRA_ARGS=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")

# --- 4: link ------------------------------------------------------------------------------------
APP_S=()
[ -d "$APP_RES" ] && APP_S=(-S "$APP_RES")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
log "aapt package: app + ${#PKGS[@]} library packages"
aapt package -f --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${APP_S[@]}" "${S_ARGS[@]}" "${ASSET_ARGS[@]}" \
  "${EXTRA_ARGS[@]}" \
  -J "$GEN" -m \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
log "wrote $OUT/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
fingerprint > "$STAMP"
