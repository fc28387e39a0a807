#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the AARs' classes on the class paths, links the app's resources
# with the libraries' through Debian's aapt into R classes and a resource package for Robolectric, and
# copies src/main/java and stubs/ together to <build dir>/main-src, the one source root.
# Arguments: the app package, the build directory.
set -euo pipefail
pkg=$1; t=$2; shift 2
cd "$(dirname "$0")/.."
mkdir -p $t/aar $t/classes $t/aar-test-classes $t/generated-sources/r $t/test-classes/com/android/tools

unpack() { # $1 = aar file, $2 = where its classes go
  local d=$t/aar/$(basename "$1" .aar)
  [[ -d $d ]] && return 0
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [[ -f $d/classes.jar ]] && unzip -q -o "$d/classes.jar" -d "$2" -x META-INF/MANIFEST.MF 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [[ -f $j ]] && unzip -q -o "$j" -d "$2" -x META-INF/MANIFEST.MF 2>/dev/null || true; done
  # aapt1 reads resources written for aapt2 once these are rewritten
  if [[ -d $d/res ]]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  return 0
}
for a in $t/aar-files/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar-test-files/*.aar; do [[ -f $a ]] && unpack "$a" $t/aar-test-classes; done

# R classes and the resource package
res=(); extra=()
for d in $t/aar/*/; do
  [[ -d $d/res ]] && res+=(-S "$d/res")
  if [[ -f $d/AndroidManifest.xml && ! $d == *$t/aar/monitor* ]]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [[ -n $p ]] && extra+=("$p")
  fi
done
assets=(); [[ -d src/main/assets ]] && assets=(-A src/main/assets)
rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -m -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $t)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$pkg
P

# the sources: the app's and the stand-ins'
rm -rf $t/main-src; mkdir -p $t/main-src
cp -r src/main/java/. stubs/. $t/main-src/
