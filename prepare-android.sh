#!/bin/bash
# Run by Maven (antrun) before compiling: Maven puts no AAR on a class path, so each AAR's classes go
# into target/classes, and Debian's aapt makes R for this library and the AARs that have resources.
set -e
t=target
rm -rf $t/aar $t/r
mkdir -p $t/classes $t/aar $t/r
res=() packages=() n=0
while IFS='=' read -r key path; do
  case $key in \#*) continue ;; esac
  n=$((n + 1)) # numbered folders: two AARs share the file name runtime-1.1.1
  unzip -qo "$path" -d $t/aar/$n
  if [ -f $t/aar/$n/classes.jar ]; then unzip -qo $t/aar/$n/classes.jar -d $t/classes; fi
  if [ -d $t/aar/$n/res ]; then
    res+=(-S $t/aar/$n/res)
    packages+=("$(grep -o 'package="[^"]*"' $t/aar/$n/AndroidManifest.xml | cut -d'"' -f2)")
  fi
done < $t/aars.properties
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J $t/r -F $t/ixvatro.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d $t/classes $(find $t/r -name R.java)
