#!/bin/bash
# Stand-in for the touch-panel device, not a driver: makes /dev/ts a FIFO and writes one 8-byte
# record per screen point, in the layout CaptureThread reads (y in bytes 2-3, x in bytes 4-5, low
# byte first, high byte weighted by 0xff, CaptureThread's scaling undone).
# Usage: stubs/touchpanel.sh X,Y X,Y / X,Y ...   ("/" is a one-second pause: a new stroke)
# It holds the FIFO open until it is stopped; CaptureThread does not look for end of file.
[ -p /dev/ts ] || mkfifo /dev/ts || exit 1
exec 3>/dev/ts
for p in "$@"; do
  if [ "$p" = / ]; then
    sleep 1
    continue
  fi
  x=$(( (65536 * ${p%,*} - 63116 + 67962) / 67963 ))
  y=$(( (65536 * ${p#*,} + 497570 + 70389) / 70390 ))
  printf "$(printf '\\x00\\x00\\x%02x\\x%02x\\x%02x\\x%02x\\x00\\x00' \
    $((y % 255)) $((y / 255)) $((x % 255)) $((x / 255)))" >&3
  sleep 0.02
done
exec sleep infinity
