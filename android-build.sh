#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR into target/aar/main (compile+runtime scope) and target/aar/test (test scope).
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes
#     (or target/test-classes for test-scope AARs), which puts them on javac's and surefire's class path;
#  2. compiles the app's res/ plus every AAR's res/ with aapt2 against framework-res.apk into
#     target/android/resources.ap_, and generates R.java for the app and for every library package;
#  3. writes com/android/tools/test_config.properties so Robolectric finds manifest + resource apk.
# Usage: android-build.sh <basedir> <build dir> <app package> <min sdk> <target sdk>
set -euo pipefail

BASEDIR=$1
TARGET=$2
APP_PACKAGE=$3
MIN_SDK=$4
TARGET_SDK=$5
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT2" >/dev/null || { echo "android-build.sh: '$AAPT2' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-build.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

OUT=$TARGET/android
GEN=$TARGET/generated-sources/aapt
mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

extract() { # extract <zip> <dir>
  local zip=$1 dir=$2
  if command -v unzip >/dev/null; then
    unzip -qo "$zip" -d "$dir"
  else
    (cd "$dir" && jar xf "$zip")
  fi
}

# ---- 1. unpack AARs (skipped when already unpacked from the same file) ----
# Only AARs in the current dependency tree count: copy-dependencies never deletes the file of a
# version that is no longer used. When the set changes, start over from empty class dirs.
sed -n 's/^[-+|\\ ]*\([^: ]*\):\([^: ]*\):aar:\([^: ]*\):\([a-z]*\).*/\1.\2-\3 \4/p' "$TARGET/aar/tree.txt" |
  awk '{ print ($2 == "test" ? "test" : "main") "/" $1 ".aar" }' | sort > "$OUT/aar-list.new"
if ! cmp -s "$OUT/aar-list.new" "$OUT/aar-list.txt"; then
  [ -f "$OUT/aar-list.txt" ] && echo "android-build.sh: AAR set changed, re-extracting into empty class dirs"
  [ -f "$OUT/aar-list.txt" ] && rm -rf "$TARGET/classes" "$TARGET/test-classes" "$OUT/aars" "$OUT/.aapt-stamp"
  mkdir -p "$TARGET/classes" "$TARGET/test-classes"
  mv "$OUT/aar-list.new" "$OUT/aar-list.txt"
fi
unpack() { # unpack <main|test>/<file>.aar
  local scope=${1%%/*} name classes dir
  local aar=$TARGET/aar/$1
  name=$(basename "$aar" .aar)
  dir=$OUT/aars/$scope/$name
  if [ "$scope" = test ]; then classes=$TARGET/test-classes; else classes=$TARGET/classes; fi
  [ -f "$aar" ] || { echo "android-build.sh: $aar missing" >&2; exit 1; }
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
    touch "$dir/.unpacked"
  fi
}
while read -r entry; do unpack "$entry"; done < "$OUT/aar-list.txt"

# ---- 2. resources ----
# Skip when nothing that feeds aapt2 changed since the last run (keeps R.java unchanged, so javac
# has nothing to recompile on a second `mvn test`).
STAMP=$OUT/.aapt-stamp
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -z "$(find "$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" \
     "$OUT/aar-list.txt" "$BASEDIR/android-build.sh" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-build.sh: resources up to date"
else
  # aapt2 (not aapt v1, which cannot pin attrs at type 0x7f03): each res/ dir is compiled to flat
  # files, then linked. Library res/ dirs come in the order Maven's dependency tree lists them
  # (dependents before their dependencies); in aapt2 a later overlay wins, so the list is linked
  # in reverse, the app's res/ last.
  AAR_PACKAGES=()   # "package dir" of AARs with an R.txt: R limited to that library's symbols
  ASSETS=$OUT/assets FLAT=$OUT/flat
  rm -rf "$ASSETS" "$FLAT"; mkdir -p "$ASSETS" "$FLAT"
  [ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ASSETS/"
  manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
  ORDER=$(sed -n 's/^[-+|\\ ]*\([^: ]*\):\([^: ]*\):aar:\([^: ]*\):\([a-z]*\).*/\1.\2-\3 \4/p' "$TARGET/aar/tree.txt" | awk '$2 != "test" { print $1 }')
  for name in $ORDER; do echo "$name"; done | awk '!seen[$0]++' > "$OUT/aar-order.txt"
  LINK_ARGS=()
  while read -r name; do
    dir=$OUT/aars/main/$name
    [ -d "$dir" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$FLAT/$name.zip"
      LINK_ARGS=(-R "$FLAT/$name.zip" "${LINK_ARGS[@]}")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$ASSETS/"
    if [ -s "$dir/R.txt" ]; then
      pkg=$(manifest_package "$dir/AndroidManifest.xml")
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && AAR_PACKAGES+=("$pkg $dir")
    fi
  done < "$OUT/aar-order.txt"
  "$AAPT2" compile --dir "$BASEDIR/src/main/res" -o "$FLAT/app.zip"

  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT2" link --auto-add-overlay --no-version-vectors \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
    --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    "${LINK_ARGS[@]}" -R "$FLAT/app.zip" \
    -A "$ASSETS" \
    --java "$GEN" \
    --output-text-symbols "$OUT/R.txt" \
    -o "$OUT/resources.ap_"

  # R class of each AAR package: the symbols its R.txt names, with the ids the app got (what the
  # Android Gradle plugin does). AARs sharing a package get the union of their R.txt.
  printf '%s\n' "${AAR_PACKAGES[@]}" | awk '{a[$1] = a[$1] " " $2 "/R.txt"} END {for (p in a) print p a[p]}' |
  while read -r pkg rtxts; do
    out=$GEN/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" -v app="$OUT/R.txt" '
      { want[$2 " " $3] = 1 }
      END {
        while ((getline line < app) > 0) {
          split(line, f, " ")
          if (!((f[2] " " f[3]) in want)) continue
          if (f[1] == "int[]") decl = "int[] " f[3] " = " substr(line, index(line, "{"))
          else decl = "int " f[3] " = " f[4]
          body[f[2]] = body[f[2]] "    public static final " decl ";\n"
        }
        print "/* Generated by android-build.sh from the library R.txt and the app R.txt. */"
        print "package " pkg ";\n\npublic final class R {"
        for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
        print "}"
      }' $rtxts > "$out"
  done
  touch "$STAMP"
  echo "android-build.sh: $(grep -c . "$OUT/aar-order.txt") AARs; R for $APP_PACKAGE and ${#AAR_PACKAGES[@]} AAR libraries"
fi

# ---- 3. tell Robolectric where manifest and compiled resources are ----
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
