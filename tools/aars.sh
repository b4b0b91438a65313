#!/usr/bin/env bash
# Build step run by Maven (generate-sources): stands in for the Android Gradle plugin's resource work.
# Unzips each AAR that maven-dependency-plugin copied, puts its classes on the class path, runs Debian's
# aapt (v1) over the app's res and every library's res, writes a small R class for each library package,
# and writes Robolectric's test_config.properties.  Usage: tools/aars.sh <project dir> <build dir>
set -euo pipefail
root=$1; out=$2
x=$out/aar-x; gen=$out/generated-sources/r; tres=$out/generated-test-resources
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" "$out/classes" "$out/test-classes" "$tres/com/android/tools"

unzip_ok() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11: a pattern matched nothing

extract() {   # $1: aar, $2: classes dir
  local d=$x/$(basename "$1" .aar)
  [ -d "$d" ] && return 0
  mkdir -p "$d"
  unzip_ok "$1" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip_ok "$j" -x 'META-INF/*' -d "$2"
    unzip_ok "$j" 'META-INF/*.kotlin_module' -d "$2"   # Kotlin's index of top-level functions
  done
  if [ -d "$d/res" ]; then   # aapt v1 reads a few newer forms otherwise
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
}
for a in "$out"/aars/*.aar; do extract "$a" "$out/classes"; done
for a in "$out"/aars-test/*.aar; do [ -e "$out/aars/$(basename "$a")" ] || extract "$a" "$out/test-classes"; done

resdirs=(-S "$root/src/main/res")
for d in "$x"/*/; do [ -d "$d/res" ] && resdirs+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  "${resdirs[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"

# One R class a library package, holding that library's symbols with the app's final values.
for d in "$x"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.evvotia.android ] || continue
  f=$gen/${pkg//.//}/R.java
  [ -e "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next; t[$2] = t[$2] "    public static " ($1 == "int[]" ? "final int[] " : "int ") $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (c in t) print "  public static final class " c " {\n" t[c] "  }"
          print "}" }' "$out/R.txt" "$d/R.txt" > "$f"
done

cat > "$tres/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.evvotia.android
EOF
