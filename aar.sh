# Unpacks one AAR for the build: its classes into target/classes and, from its R.txt, the R class of its package into target/r.
set -e
t=$PWD/target; d=$t/aar/${1##*/}
mkdir -p $d $t/classes
cd $d && jar xf $1 classes.jar R.txt AndroidManifest.xml
cd $t/classes && jar xf $d/classes.jar
[ -s $d/R.txt ] || exit 0
p=$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
mkdir -p $t/r/$p
awk -v p=$p 'BEGIN { print "package " p "; public final class R {" }
    $2 != t { if (t) print "}"; t = $2; print "public static final class " t " {" }
    { ty = $1; n = $3; $1 = $2 = $3 = ""; print "public static " ty " " n " =" $0 ";" }
    END { if (t) print "}"; print "}" }' $d/R.txt > $t/r/$p/R.java
