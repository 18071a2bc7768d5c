#!/bin/bash
set -e
cd target
mkdir -p classes gen
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir && (cd $dir && jar xf ../../$aar && cd ../../classes && jar xf ../$dir/classes.jar)
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
  [ -f $dir/res/values/values.xml ] || continue
  sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' $dir/res/values/values.xml
  libraries="$libraries -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $libraries -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk --extra-packages ${packages#:}
javac -d classes $(find gen -name '*.java')
