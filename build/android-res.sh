#!/bin/bash
# Run by the pom at generate-sources (after dependency:copy-dependencies put the AARs in target/aar/<scope>/).
# 1. target/built-src = src/main/java minus build/not-built.txt
# 2. AARs: classes.jar + libs/*.jar -> target/classes (test scope: target/test-classes)
# 3. AARs' res (fixed for aapt 1) + src/main/res -> aapt -> R sources, resources.ap_, Robolectric's test_config
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target A=$T/aar X=$T/aar-x RES=$T/android/res GEN=$T/generated-sources/r AP=$T/android/resources.ap_
MAN=$PWD/src/main/AndroidManifest.xml

# 1. sources
rm -rf "$T/built-src" && mkdir -p "$T/built-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
  awk 'FILENAME == ARGV[1] { sub(/#.*/, ""); gsub(/^[ \t]*(\.\/)?|[ \t]*$/, ""); if ($0 != "") skip[$0] = 1; next }
       { p = $0; while (1) { if (p in skip || (p "/") in skip) next; if (p !~ /\//) break; sub(/\/[^\/]*$/, "", p) } print }' \
    build/not-built.txt - | (cd src/main/java && xargs -r cp -p --parents -t "$T/built-src")
# stand-ins for outside code (README): always built
[ -d stubs/java ] && cp -r stubs/java/. "$T/built-src/"
echo "built-src: $(find "$T/built-src" -type f | wc -l) files"

# 2. AAR classes
changed=
for f in "$A"/*/*.aar; do
  d=$X/${f#$A/}; d=${d%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d"; changed=1
  fi
done
if [ -n "$changed" ] || [ ! -e "$X/.merged" ] || [ ! -d "$T/classes/androidx" ]; then
  for d in "$X"/*/*/; do
    out=$T/classes; [[ $d == "$X/test/"* ]] && out=$T/test-classes
    mkdir -p "$out"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
  rm -rf "$T"/{test-,}classes/{META-INF/MANIFEST.MF,META-INF/versions,module-info.class}
  touch "$X/.merged"
fi

# 3. resources: copies of the AARs' res, with the fixes aapt 1 needs
if [ -n "$changed" ] || [ ! -d "$RES" ]; then
  rm -rf "$RES"; mkdir -p "$RES"
  for d in "$X"/compile/*/; do
    [ -n "$(ls -A "$d"res 2>/dev/null)" ] && cp -r "$d"res "$RES/$(basename "$d")"
  done
  # framework-res is API 29: drop v30+ folders
  find "$RES" -mindepth 2 -maxdepth 2 -type d -regextype egrep -regex '.*-v([3-9][0-9]|[0-9]{3})' -exec rm -rf {} +
  export RES
  find "$RES" -name '*.xml' -print0 | xargs -0 perl -0777 -pi -e '
    BEGIN { for my $f (glob("$ENV{RES}/*/values*/*.xml")) { open my $h, "<", $f; local $/; my $t = <$h>;
      $::m{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
    s{[ \t]*<macro name="[^"]+">[^<]*</macro>\n?}{}g;
    1 while s{\@macro/(\w+)}{$::m{$1}}g;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr (?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?}{<attr $1}g;
    s{[ \t]*<attr name="android:lStar"\s*/>\n?}{}g;
    s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout[^/]*/};'
fi
sres=()
[ -d src/main/res ] && sres+=(-S src/main/res)
[ -d src/main/assets ] && sres+=(-A src/main/assets)
for d in "$RES"/*/; do sres+=(-S "$d"); done
if [ ! -e "$AP" ] || [ -n "$(find src/main/res src/main/assets "$MAN" "$RES" -newer "$AP" -print -quit 2>/dev/null)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay -M "$MAN" "${sres[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$GEN" -F "$AP" --output-text-symbols "$T/android"
  # each AAR's R: the symbols its R.txt names, with the app's ids (as Gradle does). core reads
  # ColorStateListItem_android_lStar (attr dropped above): it gets lStar's index.
  for d in "$X"/compile/*/; do
    [ -s "$d"R.txt ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    mkdir -p "$GEN/${p//.//}"
    awk -v p="$p" 'FILENAME == ARGV[1] { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
      { k = $2 " " $3; if (!(k in id)) { k2 = k; sub(/_android_lStar$/, "_lStar", k2); if (k2 in id) k = k2; else { miss++; next } }
        c[$2] = c[$2] "    public static final " $1 " " $3 " = " id[k] ";\n" }
      END { printf "package %s;\n\npublic final class R {\n", p
        for (t in c) printf "  public static final class %s {\n%s  }\n", t, c[t]; print "}"
        if (miss) print p ": " miss " symbols not in the app resources" > "/dev/stderr" }' \
      "$T/android/R.txt" "$d"R.txt > "$GEN/${p//.//}/R.java"
  done
fi

# Robolectric finds the app's resources through this file on the test class path
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAN" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$MAN" "$AP" "$pkg" \
  > "$T/test-classes/com/android/tools/test_config.properties"
