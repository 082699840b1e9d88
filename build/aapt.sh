#!/usr/bin/env bash
# Link the app's resources with those of its AARs using Debian's aapt (v1) against Android 10's framework-res.
# usage: aapt.sh <aars.txt> <AndroidManifest.xml> <app res dir> <out dir> [<more packages for an R, :-separated>]
#   <aars.txt>: ':'-separated .aar paths (dependency:build-classpath -DincludeTypes=aar), highest priority first.
# Writes: <out>/r/**/R.java (app package + every AAR package that has resources), <out>/resources.apk,
#         <out>/aar/<name>/{res,AndroidManifest.xml} (unpacked AAR resources).
set -euo pipefail
list=$1 manifest=$2 appres=$3 out=$4 more=${5:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "aapt.sh: needs Debian's aapt and android-framework-res: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

[ -f "$list" ] || { echo "aapt.sh: no AAR list $list" >&2; exit 1; }
rm -rf "$out/r" "$out/aar"; mkdir -p "$out/r" "$out/aar"
res_args=(-S "$appres")
pkgs=()
IFS=: read -r -a aars < "$list" || true
i=0
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  i=$((i+1)); d="$out/aar/$(printf %03d $i)-$(basename "$aar" .aar)"; mkdir -p "$d"
  unzip -qq -o "$aar" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? -eq 11 ]
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    # aapt2-only syntax that aapt v1 rejects, rewritten to the equivalent v1 form:
    #  <id name="x"/>  ->  <item type="id" name="x"/>
    #  <attr format="dimension" name="android:foo"/> (re-declaring a framework attr's format) -> <attr name="android:foo"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr[^>]*name="android:/ s# format="[^"]*"##' {} +
    #  android:foo="@id/bar" where bar is declared nowhere else (aapt2 creates it) -> "@+id/bar"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  # an R class is needed for every library package whose R.txt is not empty
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" ${more//:/ } | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" \
  -I "$framework" \
  -J "$out/r" --extra-packages "$extra" \
  -F "$out/resources.apk"
echo "aapt.sh: linked $(( ${#res_args[@]} / 2 )) res dirs; R classes for app + ${#pkgs[@]} library packages"
