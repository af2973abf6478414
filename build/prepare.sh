#!/usr/bin/env bash
# Build steps Maven has no plugin for: puts the classes of each unpacked AAR on the class path,
# makes R with Debian's aapt from the app's and the AARs' resources, writes the config Robolectric
# reads, and builds the native player stand-in (stubs/native) with gcc.
# $1 = Maven's target folder. Run from the project folder.
set -euo pipefail
target=$1
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"

res_args=() packages=()
for file in "$aar"/*.aar; do
  name=$(basename "$file" .aar) dir=$aar/$name
  [ "$dir" -nt "$file" ] || { rm -rf "$dir"; unzip -qo "$file" 'classes.jar' AndroidManifest.xml R.txt 'res/*' -d "$dir" || true; }
  case $name in monitor|espresso-*) test=1 dest=$target/test-classes ;; *) test=0 dest=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$dest"
  [ $test = 1 ] && continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/fufuapp.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(readlink -f "$target/fufuapp.ap_")
android_merged_manifest=$(readlink -f src/main/AndroidManifest.xml)
android_custom_package=com.ixvelor.fufuapp
PROPS

if [ -f stubs/native/vsplayer.c ]; then
  java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libvsplayer.so" stubs/native/vsplayer.c
fi
