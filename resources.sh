#!/bin/bash
# Run by Maven: unpacks the AARs into target/classes, fits their resources to Debian's aapt 1,
# makes R for the app and each library, the resources apk and Robolectric's test_config.properties.
set -e
cd target
mkdir -p classes/com/android/tools gen
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir && (cd $dir && jar xf ../../$aar && cd ../../classes && jar xf ../$dir/classes.jar)
  [ -s $dir/R.txt ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
  [ -f $dir/res/values/values.xml ] || continue
  sed -i -e 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' -e '/android:lStar/d' $dir/res/values/values.xml
  libraries="$libraries -S $dir/res"
done
manifest=$(dirname $PWD)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $manifest -S ../src/main/res $libraries -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk --extra-packages ${packages#:}
javac -nowarn -d classes $(find gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.gallabex.jisuanqi\n' \
  $PWD/resources.apk $manifest > classes/com/android/tools/test_config.properties
