#!/usr/bin/env python3
# A stand-in for the Lynxmotion SSC-32 servo controller on /dev/ttyUSB0, not the controller:
# a pseudo-terminal linked as /dev/ttyUSB0 that answers VER, takes "#<channel> P<pulse> ... T<time>"
# commands and prints each command with the positions of all channels set so far. Runs until stopped.
import os, pty, re, signal, sys, tty

PORT = "/dev/ttyUSB0"

if os.path.exists(PORT) and not os.path.islink(PORT):
	sys.exit(PORT + " is a real device: the stand-in is not started")
master, slave = pty.openpty()
tty.setraw(slave)
if os.path.islink(PORT):
	os.remove(PORT)
os.symlink(os.ttyname(slave), PORT)
signal.signal(signal.SIGTERM, lambda *args: sys.exit(0))
print("SSC-32 stand-in ready on " + PORT, flush=True)

positions = {}
pending = b""
try:
	while True:
		pending += os.read(master, 1024)
		while b"\r" in pending:
			line, pending = pending.split(b"\r", 1)
			command = line.decode("ascii", "replace").strip()
			if command == "VER":
				os.write(master, b"SSC32-STANDIN\r")
			for channel, pulse in re.findall(r"#(\d+)\s*P(\d+)", command):
				positions[int(channel)] = int(pulse)
			print(command, "|", " ".join("#%d P%d" % item for item in sorted(positions.items())), flush=True)
finally:
	os.remove(PORT)
