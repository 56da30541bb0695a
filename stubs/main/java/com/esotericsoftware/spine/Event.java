// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Only the type of the listener's event parameter; the stand-in never fires events.
package com.esotericsoftware.spine;

public class Event {
}
