#!/usr/bin/env bash
# Resource step of the Maven build: unpacks the AARs (their classes go on the class path, their
# res/ into the link), links all resources with aapt2 under the ids the committed R classes give,
# keeps aapt's R only for packages without a committed one, and tells Robolectric where it all is.
set -euo pipefail
target=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
aar=$target/aar comp=$target/res-compiled gen=$target/generated-sources/r
mkdir -p "$aar" "$comp" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

links=() pkgs=()
for f in "$target"/aars/*.aar; do
  n=$(basename "$f" .aar) d=$aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'; done
    rm -f "$comp/$n.zip"
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$comp/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$comp/$n.zip"
    links+=(-R "$comp/$n.zip")
  fi
done

for f in "$target"/test-aars/*.aar; do
  unzip -qo "$f" classes.jar -d "$target/test-aars/${f##*/}.d" && unzip -qo "$target/test-aars/${f##*/}.d/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done

# Ids of the committed R classes ("type/name id"), given to aapt2 as stable ids.
ids() { awk 'function num(h,  i,n) { if (h !~ /^0x/) return h+0; n=0
          for (i=3; i<=length(h); i++) n=n*16+index("0123456789abcdef", tolower(substr(h,i,1)))-1; return n }
        /static final class [a-z_]+ /{t=$5} t!="styleable" && /static final int [A-Za-z0-9_]+ *=/{
        l=$0; sub(/.*static final int /,"",l); sub(/;.*/,"",l); split(l,kv,/ *= */); v=num(kv[2])
        print t "/" kv[1], v }' "$1" | sort; }
committed=$(grep -rl --include=R.java '^public final class R ' src/main/java)
for r in $committed; do ids "$r"; done | sort -u | awk '{ n=$1; if (n ~ /^style\//) gsub(/_/,".",n)
  printf "com.evvevo:%s = 0x%08x\n", n, $2 }' > "$target/stable-ids.txt"

rm -f "$comp/app.zip"
aapt2 compile --dir src/main/res -o "$comp/app.zip"
rm -rf "$gen" && mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" com.gallebex.baselibrary | sort -u | paste -sd: -)
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  "${links[@]}" -R "$comp/app.zip" --auto-add-overlay --no-version-vectors \
  --stable-ids "$target/stable-ids.txt" --java "$gen" --extra-packages "$extra"
# The committed R classes are the ones compiled: each of their ids must be what aapt2 gave.
for r in $committed; do
  g=$gen/${r#src/main/java/}
  if [ -f "$g" ]; then
    bad=$(join <(ids "$r") <(ids "$g") | awk '$2 != $3')
    [ -z "$bad" ] || { echo "ids differ from $r:"; echo "$bad"; exit 1; }
  fi
  rm -f "$g"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evvevo
PROPS
