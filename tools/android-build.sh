#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Args: <basedir> <target dir> <app package>
#  1. installs aapt + framework-res from Debian if missing (needs root or sudo; runs once per machine)
#  2. copies each unpacked AAR's classes.jar and libs/*.jar into target/classes (main AARs) or
#     target/test-classes (test-only AARs), so kotlinc, javac and surefire all see them
#  3. aapt: app res + every AAR res dir -> target/generated-sources/r/**/R.java (app package and
#     every AAR package) and target/android/resources.ap_ (binary resources for Robolectric)
#  4. writes target/test-classes/com/android/tools/test_config.properties (what AGP writes)
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/android"

# ---- 1. tools ---------------------------------------------------------------------------
need=()
command -v aapt  >/dev/null || need+=(aapt)
[ -f "$FRAMEWORK" ]         || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  echo "[android-build] installing ${need[*]} from Debian"
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "${need[@]}" >/dev/null
fi

# ---- 2. unzip AARs, AAR classes onto the class path -----------------------------------------
# a different set of AARs (version change) invalidates everything extracted before
FP=$( (cd "$T/aars" 2>/dev/null && find . -name '*.aar' | sort) | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/android/aars.fingerprint" 2>/dev/null)" != "$FP" ]; then
  rm -rf "$T/aars-x" "$T/classes" "$T/test-classes" "$T/android"/*.stamp
  mkdir -p "$T/android"; echo "$FP" > "$T/android/aars.fingerprint"
fi
unpack_aars() {       # target/aars/<scope>/<repo layout>/x.aar -> target/aars-x/<scope>/<g_a_v>/
  local src=$T/aars/$1 dest=$T/aars-x/$1
  [ -d "$src" ] || return 0
  while IFS= read -r aar; do
    local rel; rel=$(realpath --relative-to="$src" "$aar")
    # copy-dependencies' includeScope=test also brings compile-scope AARs: keep those in main only
    if [ "$1" = test ] && [ -f "$T/aars/main/$rel" ]; then continue; fi
    local id; id=$(dirname "$rel" | tr '/' '_')
    local out="$dest/$id"
    if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"; unzip -q -o "$aar" -d "$out"; touch "$out/.done"
    fi
  done < <(find "$src" -name '*.aar' | sort)
}
unpack_aars main; unpack_aars test
extract_classes() {   # $1 = unpacked-AAR root, $2 = destination class dir, $3 = stamp
  local src=$1 dest=$2 stamp=$3
  [ -d "$src" ] || return 0
  if [ -f "$stamp" ] && [ -z "$(find "$src" -newer "$stamp" -name .done -print -quit)" ]; then return 0; fi
  mkdir -p "$dest"
  local n=0
  while IFS= read -r man; do
    local d; d=$(dirname "$man")
    local id; id=$(basename "$d")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      local tmp="$T/android/x/$id-$(basename "$j" .jar)"
      rm -rf "$tmp"; mkdir -p "$tmp"
      unzip -q -o "$j" -d "$tmp"
      # kotlinc reads every META-INF/*.kotlin_module; names collide across AARs, so make them unique
      for km in "$tmp"/META-INF/*.kotlin_module; do [ -f "$km" ] && mv "$km" "$tmp/META-INF/${id}__$(basename "$km")"; done
      rm -rf "$tmp/META-INF/MANIFEST.MF" "$tmp"/META-INF/*.SF "$tmp"/META-INF/*.RSA "$tmp"/META-INF/versions "$tmp/module-info.class"
      cp -a "$tmp"/. "$dest"/
      rm -rf "$tmp"; n=$((n+1))
    done
  done < <(find "$src" -name AndroidManifest.xml | sort)
  touch "$stamp"
  echo "[android-build] $n AAR jars -> $dest"
}
extract_classes "$T/aars-x/main" "$T/classes"      "$T/android/main-classes.stamp"
extract_classes "$T/aars-x/test" "$T/test-classes" "$T/android/test-classes.stamp"
# forget the classes of the previous compile (AAR classes are older than the stamps): a source that left the
# build must not leave its class behind
[ -f "$T/android/main-classes.stamp" ] && find "$T/classes" -name '*.class' -newer "$T/android/main-classes.stamp" -delete
[ -f "$T/android/test-classes.stamp" ] && find "$T/test-classes" -name '*.class' -newer "$T/android/test-classes.stamp" -delete

# ---- 3. resources -----------------------------------------------------------------------------
# skip when nothing that feeds aapt changed (keeps R.java's timestamps, so javac stays incremental)
IN_FP=$( { echo "$FP"; cat "$BASE/src/main/AndroidManifest.xml" "$BASE/build/r-packages.txt" "$BASE/tools/ResMerge.java" "$BASE/tools/RFilter.java" "$0";
          for d in "$BASE/src/main/res" "$BASE/src/main/assets"; do if [ -d "$d" ]; then find "$d" -type f -printf '%P %s %T@\n' | sort; fi; done; } | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/android/res-inputs.fingerprint" 2>/dev/null)" = "$IN_FP" ] && [ -f "$T/android/resources.ap_" ] && [ -d "$T/generated-sources/r" ]; then
  echo "[android-build] resources up to date"
else
RES=(); PKGS=(); declare -A RTXT=()
[ -d "$BASE/src/main/res" ] && RES+=("$BASE/src/main/res")
while IFS= read -r man; do
  d=$(dirname "$man")
  p=$(tr '\n' ' ' < "$man" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then
    PKGS+=("$p")
    [ -f "$d/R.txt" ] && RTXT[$p]="${RTXT[$p]:+${RTXT[$p]}:}$d/R.txt"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=("$d/res")
done < <(find "$T/aars-x/main" "$T/aars-x/test" -name AndroidManifest.xml 2>/dev/null | sort)
OWN=$(sed -e 's/#.*//' -e '/^[[:space:]]*$/d' "$BASE/build/r-packages.txt")
EXTRA=$(printf '%s\n' "${PKGS[@]}" $OWN | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# android:* attributes the API 29 framework-res knows (newer ones, e.g. android:lStar, get dropped)
KNOWN=$T/android/framework-attrs.txt
[ -s "$KNOWN" ] || aapt dump resources "$FRAMEWORK" | grep -o 'android:attr/[A-Za-z0-9_]*' | sed 's#android:attr/#android:#' | sort -u > "$KNOWN"
JAVA=java; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/java" ] && JAVA=$JAVA_HOME/bin/java
rm -rf "$T/android/res"
"$JAVA" "$BASE/tools/ResMerge.java" "$T/android/res" "$KNOWN" "$T/android/styleable-aliases.txt" "${RES[@]}"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$T/android/res" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/android/resources.ap_"
# library code still reads R.styleable.<S>_android_<attr> for the dropped attrs: alias them to the
# same-named app attribute of that styleable if there is one (androidx.core's lStar), else index 0
if [ -s "$T/android/styleable-aliases.txt" ]; then
  add=""
  while read -r sty attr; do
    f=$(find "$T/generated-sources/r" -name R.java -print -quit)
    if grep -q "int ${sty}_${attr}=" "$f"; then v="${sty}_${attr}"; else v=0; fi
    add+="        public static final int ${sty}_android_${attr}=${v};\n"
  done < "$T/android/styleable-aliases.txt"
  find "$T/generated-sources/r" -name R.java -exec sed -i "s/^\(    public static final class styleable {\)$/\1\n${add//\//\\/}/" {} +
fi
# shrink each library's R to the symbols in its R.txt (else javac compiles 135 copies of every id)
RARGS=(); for p in "${!RTXT[@]}"; do RARGS+=("$p=${RTXT[$p]}"); done
"$JAVA" "$BASE/tools/RFilter.java" "$T/generated-sources/r" "$PKG" "${RARGS[@]}"
echo "[android-build] aapt: ${#RES[@]} res dirs merged, R for $PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) AAR packages"
echo "$IN_FP" > "$T/android/res-inputs.fingerprint"
fi

# ---- 4. sources: src/main/java less build/excluded-sources.txt -> target/generated-sources/app (symlinks) ---
APP=$T/generated-sources/app
rm -rf "$APP"; mkdir -p "$APP"
EXCL=$T/android/excluded.txt
# one path a line (relative to src/main/java; a folder ends with /), then its reason after '#'
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build/excluded-sources.txt" > "$EXCL"
# INCLUDE_SOURCES=<file>: paths (same form) to build although the list excludes them, for work in progress
if [ -n "${INCLUDE_SOURCES:-}" ] && [ -f "$INCLUDE_SOURCES" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$INCLUDE_SOURCES" | grep -vxFf - "$EXCL" > "$EXCL.tmp" || true
  mv "$EXCL.tmp" "$EXCL"
fi
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) -printf '%P\n') | sort |
  awk -v ex="$EXCL" 'BEGIN { while ((getline l < ex) > 0) { if (l ~ /\/$/) dirs[++n] = l; else files[l] = 1 } }
       { if ($0 in files) next; for (i = 1; i <= n; i++) if (index($0, dirs[i]) == 1) next; print }' |
  while IFS= read -r f; do mkdir -p "$APP/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$APP/$f"; done
echo "[android-build] $(find "$APP" -type l | wc -l) sources in the build, $(wc -l < "$EXCL") exclude lines"

# ---- 5. Robolectric's build-system API file ------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
P
