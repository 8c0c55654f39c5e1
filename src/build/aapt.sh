#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: unpacks each AAR of the app in $1, puts its classes
# into target/classes (as an APK carries its libraries) and runs Debian's aapt over the app's and
# the libraries' resources, writing R.java for every package and the resource package Robolectric
# loads. The classes of the test-only AARs in $3 go into target/test-classes.
set -euo pipefail
aars=$1 target=$2 test_aars=$3
root=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() {  # unpack <aar> <classes dir>: sets dir to the AAR's folder
  dir=$target/aar/$(basename "$1" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  (cd "$2" && jar xf "$dir/classes.jar")
}
res=() packages=com.yalantis.ucrop
for aar in "$aars"/*.aar; do
  unpack "$aar" "$target/classes"
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
for aar in "$test_aars"/*.aar; do
  unpack "$aar" "$target/test-classes"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
