#!/usr/bin/env bash
# Starts the service's stand-in (stubs/StubServer.kt) on a free port of 127.0.0.1 with the data of
# stubs/data, runs example/Example.kt against it, and stops the stand-in.
# UW_TOKEN sets the token the example sends (default: the stand-in's own token).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
cp="target/classes:target/test-classes:$(cat target/classpath.txt)"
log=$(mktemp)
java -cp "$cp" stubs.StubServerKt 0 stand-in-token stubs/data >"$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do grep -q "listening on" "$log" && break; sleep 0.2; done
port=$(sed -n 's/.*listening on 127.0.0.1:\([0-9]*\).*/\1/p' "$log")
UW_BASE_URL="http://127.0.0.1:$port" UW_TOKEN="${UW_TOKEN:-stand-in-token}" java -cp "$cp" example.ExampleKt
