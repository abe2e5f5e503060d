#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts each AAR's classes on the class
# path, copies the sources less the pom's exclude list (and the stand-ins in stubs/java) into
# target/app-src, and runs Debian's aapt to make the R classes and the resource APK that Robolectric
# loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${2:-target}
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar (and libs/*.jar) unpacked into the output classes; res/ kept for aapt.
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: the jar holds nothing but META-INF (support-v4 is such an umbrella)
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# 2. Sources less the exclude list (one argument: paths relative to src/main/java, space-separated).
rm -rf "$target/app-src"
mkdir -p "$target/app-src"
cp -r src/main/java/. "$target/app-src/"
# stubs/java: the stand-ins for SDKs and servers that can't be had (see README)
[ -d stubs/java ] && cp -r stubs/java/. "$target/app-src/"
for f in ${1:-}; do
  rm -f "$target/app-src/$f"
done

# 3. aapt: com.qm.game.R, the km ui library's R and each AAR's R, and the resource APK.
extra=$(IFS=:; echo "com.km.ui${packages[*]:+:${packages[*]}}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/app-src" -F "$target/resources.apk" \
  --extra-packages "$extra"

# 4. Robolectric's test configuration.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.qm.game
PROPS
