#!/usr/bin/env bash
# Makes R.java (the app's and each library's) and the resource package with Debian's aapt.
# Usage: aapt.sh CLASSPATH-FILE TARGET-DIR R-OUTPUT-DIR
set -eu
cp_file=$1; target=$2; out=$3
cd "$(dirname "$0")/.."
rm -rf "$target/aar-res" "$out"; mkdir -p "$target/aar-res" "$out"
res_args=(); pkgs=()
# AARs named without <type>aar</type> stand on the class path as the jar beside them (prepare.sh).
for aar in $(tr ':' '\n' < "$cp_file" | sed 's/\.jar$/.aar/' | grep '\.aar$' | awk '!seen[$0]++'); do
  [ -f "$aar" ] || continue
  d="$target/aar-res/$(basename "$aar" .aar)"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$target/resources.ap_" \
  --extra-packages "$extra"
