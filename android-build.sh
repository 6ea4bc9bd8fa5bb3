#!/usr/bin/env bash
# Android build steps Maven has no plugin for here (needs bash, unzip and Debian's aapt):
#  1. unpacks every AAR copied to target/aars: its classes.jar and libs/*.jar into target/classes,
#     its res/ (rewritten for aapt1) into target/aar-res;
#  2. runs aapt once over src/main/res and every AAR's res: R.java for the app, a resources apk;
#  3. writes each library package's R from its R.txt with the app's values;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
classes=$t/classes; unpacked=$t/aar-unpacked; gen=$t/generated-sources/r; cfg=$t/test-config
stamp=$t/android-build.stamp
inputs=$(cat "$base/src/main/AndroidManifest.xml"; find "$base/src/main/res" "$base/src/main/assets" "$t/aars" -type f 2>/dev/null -printf '%p %s %T@\n' | sort; true)
sum=$(printf '%s' "$inputs" | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$t/resources.apk" ]; then
  echo "android-build: resources up to date"; exit 0
fi
rm -rf "$unpacked" "$gen" "$cfg" "$t/resources.apk"
mkdir -p "$classes" "$unpacked" "$gen" "$cfg/com/android/tools"

resdirs=(); packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 spellings: ids in values, no format on android: attrs, forward @id references
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg:$dir/R.txt")
  fi
done
rm -f "$classes"/module-info.class

# strings with several non-positional substitutions
find "$unpacked" -path '*/values*' -name '*.xml' -exec sed -i -E \
  '/<string [^>]*formatted=/!s#<string name="([^"]*)">([^<]*%[sd][^<]*%[sd][^<]*)</string>#<string name="\1" formatted="false">\2</string>#' {} +

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
appres=(); [ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${appres[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$t" -F "$t/resources.apk"

# each library's R: the symbols its R.txt names, with the values aapt gave the app
for entry in "${packages[@]}"; do
  pkg=${entry%%:*}; rtxt=${entry#*:}
  [ "$pkg" = com.mimerix.junyu ] && continue
  out=$gen/${pkg//.//}; mkdir -p "$out"
  sort -k2,2 -k3,3 "$rtxt" | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); val[key] = $0; next }
    !(($2 " " $3) in val) { next }
    $2 != type { if (type != "") print "    }"; type = $2; print "    public static final class " type " {" }
    { v = val[$2 " " $3]
      if ($1 == "int[]") { sub(/^\{ */, "", v); sub(/ *\}$/, "", v); print "        public static final int[] " $3 " = { " v " };" }
      else print "        public static final int " $3 " = " v ";" }
    BEGIN { print "package " pkg ";\n\npublic final class R {" }
    END { if (type != "") print "    }"; print "}" }' "$t/R.txt" - > "$out/R.java"
done

cat > "$cfg/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.mimerix.junyu
CFG
echo "$sum" > "$stamp"
