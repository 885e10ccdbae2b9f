#!/usr/bin/env bash
# Makes the AAR dependencies usable by Maven: each AAR's classes.jar is put beside it as the jar that
# POMs without <type>aar</type> ask for, then merged into the AAR itself so compilers read it.
set -eu
cd "$(dirname "$0")/.."
bash scripts/jar-beside-aar.sh
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/prepare-classpath.txt
bash scripts/fat-aar.sh target/prepare-classpath.txt
