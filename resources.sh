set -e
cd target
res=""
packages=pl.wm.coreguide:pl.wm.mobilneapi
for aar in dependency/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    mkdir -p "$dir" classes gen
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -s "$dir/R.txt" ] || continue
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J gen --extra-packages "$packages"
