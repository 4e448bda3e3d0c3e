#!/usr/bin/env bash
# Runs a command while the stand-in server (stubs/server.py) answers on 127.0.0.1:8099 with the
# data file DATA (default stubs/data.json); the app's requests go there (pom.xml: api.server).
# Usage: [DATA=file.json] bash stubs/with-server.sh COMMAND...
set -u
cd "$(dirname "$0")/.."
python3 stubs/server.py "${DATA:-stubs/data.json}" 8099 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do
  (exec 3<>/dev/tcp/127.0.0.1/8099) 2>/dev/null && break
  sleep 0.2
done
"$@"
