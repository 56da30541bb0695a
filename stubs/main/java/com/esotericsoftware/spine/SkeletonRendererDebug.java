// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Only a field type in this project; never instantiated.
package com.esotericsoftware.spine;

public class SkeletonRendererDebug {
}
