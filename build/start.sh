#!/usr/bin/env bash
# The app's start command: builds, then runs com.renratro.solutohome.AppStart (src/test/java) on the test class
# path, reading one event a line from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.renratro.solutohome.AppStart
